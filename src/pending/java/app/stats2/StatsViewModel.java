package app.stats2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.config.DateAndTimeSettings;
import app.data.converters.DateRangeDates;
import app.data.smoke.SettingsCompanion;
import app.prefs.ServiceLocator;

import base.LazyValue;

import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.DeltaFormat;

import flow.FlowFactory;
import flow.FlowSource;
import flow.MutableFlow;

import java.time.LocalDate;

import chart.ChartDependencyProvider;

import runtime.KtUtils;

import scope.DataStoreUtils;

import settings.SmokeSettings;

import state.LoadState;

/**
 * The flows below are created by LazyValue providers that receive this view model. All fields are
 * assigned before the first getValue() call, so a provider that reads another field does not find
 * it null.
 */
public final class StatsViewModel extends AndroidViewModel {
    public static final SettingsCompanion PAGING_CONFIG = new SettingsCompanion(16, 0);
    public static final DateRange[] DATE_RANGES = {DateRange.SevenDays, DateRange.ThirtyDays, DateRange.NinetyDays, DateRange.All};
    public static final DeltaFormat[] DELTA_FORMATS = DeltaFormat.values();

    public final LazyValue summaryFlow;
    public final LazyValue rangeFlow;
    public final LazyValue totalsFlow;
    public final LazyValue countsFlow;
    public final LazyValue averagesFlow;
    public final LazyValue loadingFlow;
    public final MutableFlow selectionState;
    public final LazyValue chartFlow;
    public final LazyValue dataSource;
    public final LazyValue goalFlow;
    public final MutableFlow resultState;
    public final MutableFlow busyState;

    // Live adapters derived off the flows above
    public final LiveData summaryLive;
    public final LiveData rangeLive;
    public final LiveData countsLive;
    public final LiveData averagesLive;
    public final LiveData selectionLive;
    public final LiveData chartLive;
    public final LiveData goalLive;
    public final LiveData resultLive;
    public final LiveData busyLive;

    public StatsViewModel(Application application) {
        super(application);
        // Each StatsFlowProvider gets its own index, 0 to 7. Reusing an index would make two
        // fields build the same kind of flow.
        summaryFlow = new LazyValue(new StatsFlowProvider(this, 0));
        rangeFlow = new LazyValue(new StatsFlowProvider(this, 1));
        totalsFlow = new LazyValue(new StatsFlowProvider(this, 2));
        countsFlow = new LazyValue(new StatsFlowProvider(this, 3));
        averagesFlow = new LazyValue(new StatsFlowProvider(this, 4));
        loadingFlow = new LazyValue(new StatsFlowProvider(this, 5));
        selectionState = FlowFactory.create(SmokeSettings.DEFAULT);
        chartFlow = new LazyValue(new StatsFlowProvider(this, 6));
        dataSource = new LazyValue(new ChartDependencyProvider(application, 3));
        goalFlow = new LazyValue(new StatsFlowProvider(this, 7));
        resultState = FlowFactory.create(LoadState.INITIAL);
        busyState = FlowFactory.create(Boolean.FALSE);

        // These getValue() calls create the lazy flows while the view model is being built.
        // totalsFlow and loadingFlow have no LiveData, and the collectors below create them
        // instead.
        summaryLive = DataStoreUtils.toLiveData((FlowSource) summaryFlow.getValue());
        rangeLive = DataStoreUtils.toLiveData((FlowSource) rangeFlow.getValue());
        countsLive = DataStoreUtils.toLiveData((FlowSource) countsFlow.getValue());
        averagesLive = DataStoreUtils.toLiveData((FlowSource) averagesFlow.getValue());
        selectionLive = DataStoreUtils.toLiveData(selectionState);
        chartLive = DataStoreUtils.toLiveData((FlowSource) chartFlow.getValue());
        goalLive = DataStoreUtils.toLiveData((FlowSource) goalFlow.getValue());
        resultLive = DataStoreUtils.toLiveData(resultState);
        busyLive = DataStoreUtils.toLiveData(busyState);

        // React to changes of the selected range
        KtUtils.collectIn(
                KtUtils.onEachValue((FlowSource) rangeFlow.getValue(), new DateRangeChangeCollector(this, null)),
                DataStoreUtils.getScope(this)
        );
        // React to changes of the boolean flag
        KtUtils.collectIn(
                KtUtils.onEachValue((FlowSource) loadingFlow.getValue(), new ChartFlagCollector(this, null)),
                DataStoreUtils.getScope(this)
        );

        // Every collector runs in the scope returned for this view model, so it lives exactly as
        // long as that scope. Changes to totalsFlow trigger a summaries load.
        KtUtils.collectIn(
                KtUtils.onEachValue(
                        (FlowSource) totalsFlow.getValue(),
                        new SummariesLoadCoroutine(this, null)
                ),
                DataStoreUtils.getScope(this)
        );
    }

    /** Start and end dates of the range, ending today or, if today is excluded, yesterday. */
    public static final DateRangeDates rangeDates(StatsViewModel viewModel, DateRange range, boolean includeToday) {
        // The end is getOffsetDate(), or the day before it when includeToday is false. The range
        // then counts back from that end, so excluding today shifts the whole window back by one
        // day.
        LocalDate end = ((DateAndTimeSettings) ServiceLocator.get(viewModel, DateAndTimeSettings.class)).getOffsetDate()
                .minusDays(includeToday ? 0L : 1L);
        LocalDate start = range.getStartDate(end);
        return new DateRangeDates(start, end);
    }

    public final DateRange getSelectedRange() {
        // The provider for rangeFlow must produce a MutableFlow holding a DateRange, or this cast
        // throws.
        return (DateRange) ((MutableFlow) rangeFlow.getValue()).getValue();
    }

    public final boolean isLoading() {
        // The cast unboxes a Boolean, so a null value in the loading flow throws
        // NullPointerException.
        return (Boolean) ((MutableFlow) loadingFlow.getValue()).getValue();
    }
}
