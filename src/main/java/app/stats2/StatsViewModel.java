/*
 * View model for the statistics screen that wires lazily created flows into LiveData and into
 * collectors running in the view model scope. Eight lazies come from DashboardFlowSupplier, told
 * apart by the indices 0 to 7, and the constructor forces all eight. Three MutableStateFlows hold
 * the selection, the load result and a busy flag. Changes of the range flow, the loading flow and
 * the totals flow each drive a collector; the last loads summaries for each emitted date window,
 * and buildDateWindow turns a DateRange into such a window.
 */
package app.stats2;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.FlowLiveDataConversions;
import kotlinx.coroutines.flow.StateFlowKt;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.config.DateAndTimeSettings;
import app.data.converters.DateRangeDates;
import app.prefs.ServiceLocator;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.DeltaFormat;


import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.time.LocalDate;

import chart.ChartDependencyProvider;



import kotlin.collections.CollectionsKt;

import app.state.LoadState;

public final class StatsViewModel extends AndroidViewModel {
    public static final Object PAGING_CONFIG = new Object();
    /**
     * Four ranges listed by hand, unlike DELTA_FORMATS, which takes every enum constant.
     */
    public static final DateRange[] DATE_RANGES = {DateRange.SevenDays, DateRange.ThirtyDays, DateRange.NinetyDays, DateRange.All};
    public static final DeltaFormat[] DELTA_FORMATS = DeltaFormat.values();

    public final Lazy summaryFlow;
    public final Lazy rangeFlow;
    public final Lazy totalsFlow;
    public final Lazy countsFlow;
    public final Lazy averagesFlow;
    public final Lazy loadingFlow;
    public final MutableStateFlow selectionState;
    public final Lazy chartFlow;
    public final Lazy dataSource;
    public final Lazy goalFlow;
    public final MutableStateFlow resultState;
    public final MutableStateFlow busyState;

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
        summaryFlow = LazyKt.lazy(new DashboardFlowSupplier(this, 0));
        rangeFlow = LazyKt.lazy(new DashboardFlowSupplier(this, 1));
        totalsFlow = LazyKt.lazy(new DashboardFlowSupplier(this, 2));
        countsFlow = LazyKt.lazy(new DashboardFlowSupplier(this, 3));
        averagesFlow = LazyKt.lazy(new DashboardFlowSupplier(this, 4));
        loadingFlow = LazyKt.lazy(new DashboardFlowSupplier(this, 5));
        // The selection starts as an empty list, the result as LOADING and busy as false, until
        // collectors or callers change them.
        selectionState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        chartFlow = LazyKt.lazy(new DashboardFlowSupplier(this, 6));
        // dataSource is the only lazy here that the constructor does not force; it is created on
        // first use.
        dataSource = LazyKt.lazy(new ChartDependencyProvider(application, 3));
        goalFlow = LazyKt.lazy(new DashboardFlowSupplier(this, 7));
        resultState = StateFlowKt.MutableStateFlow(LoadState.LOADING);
        busyState = StateFlowKt.MutableStateFlow(Boolean.FALSE);

        // Every lazy and state flow is assigned above before any getValue runs, so a supplier
        // handed this finds those fields set. getValue runs each supplier now, not on first
        // observation.
        summaryLive = FlowLiveDataConversions.asLiveData((Flow) summaryFlow.getValue());
        rangeLive = FlowLiveDataConversions.asLiveData((Flow) rangeFlow.getValue());
        countsLive = FlowLiveDataConversions.asLiveData((Flow) countsFlow.getValue());
        averagesLive = FlowLiveDataConversions.asLiveData((Flow) averagesFlow.getValue());
        selectionLive = FlowLiveDataConversions.asLiveData(selectionState);
        chartLive = FlowLiveDataConversions.asLiveData((Flow) chartFlow.getValue());
        goalLive = FlowLiveDataConversions.asLiveData((Flow) goalFlow.getValue());
        resultLive = FlowLiveDataConversions.asLiveData(resultState);
        busyLive = FlowLiveDataConversions.asLiveData(busyState);

        // React to changes of the selected range
        FlowKt.launchIn(
                FlowKt.onEach((Flow) rangeFlow.getValue(), new DateRangeChangeCollector(this, null)),
                ViewModelKt.getViewModelScope(this)
        );
        // React to changes of the boolean flag
        FlowKt.launchIn(
                FlowKt.onEach((Flow) loadingFlow.getValue(), new ChartFlagCollector(this, null)),
                ViewModelKt.getViewModelScope(this)
        );

        // Each DateRangeDates from totalsFlow is passed to summariesLoad. onEach waits for that
        // suspend call to finish before handling the next value, and all three collectors stop
        // when viewModelScope is cancelled.
        FlowKt.launchIn(
                FlowKt.onEach(
                        (Flow) totalsFlow.getValue(),
                        (Function2) (dates, cont) -> SummariesLoadCoroutineKt.summariesLoad(this, (DateRangeDates) dates, (Continuation) cont)
                ),
                ViewModelKt.getViewModelScope(this)
        );
    }

    /** Start and end dates of the range, ending today or, if today is excluded, yesterday. */
    public static final DateRangeDates buildDateWindow(StatsViewModel viewModel, DateRange range, boolean includeToday) {
        // Example: with offset date D, includeToday false gives an end of D minus one day, and
        // true keeps the end at D. The settings are looked up through ServiceLocator on every
        // call.
        LocalDate end = ((DateAndTimeSettings) ServiceLocator.get(viewModel, DateAndTimeSettings.class)).getOffsetDate()
                .minusDays(includeToday ? 0L : 1L);
        // The range itself computes the start, from the already shifted end.
        LocalDate start = range.startDate(end);
        return new DateRangeDates(start, end);
    }

    public final DateRange getSelectedRange() {
        // The provider for rangeFlow must produce a MutableStateFlow holding a DateRange, or this cast
        // throws.
        return (DateRange) ((MutableStateFlow) rangeFlow.getValue()).getValue();
    }

    /**
     * The loading flow must be a MutableStateFlow holding a Boolean; a null value throws
     * NullPointerException when unboxed.
     */
    public final boolean isLoading() {
        return (Boolean) ((MutableStateFlow) loadingFlow.getValue()).getValue();
    }
}
