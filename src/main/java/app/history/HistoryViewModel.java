package app.history;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import app.config.DateAndTimeSettings;
import app.data.converters.DateRangeDates;
import app.state.LoadState;
import app.stats.SummaryStatistics;
import app.summary.SummaryRepository;
import app.prefs.ServiceLocator;

import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.ListDensity;

import java.time.LocalDate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * History screen state: the chosen date range, whether today is included, the list density, and
 * the summaries of the days in range with their load state. HistoryCollector, started here, reloads
 * the summaries whenever the range or the include-today flag changes.
 */
public final class HistoryViewModel extends AndroidViewModel {
    /** The ranges offered in the date range dialog; Custom has no start date of its own. */
    private static final DateRange[] dateRanges =
            new DateRange[] {DateRange.SevenDays, DateRange.ThirtyDays, DateRange.NinetyDays, DateRange.All};
    private static final ListDensity[] listDensities =
            new ListDensity[] {ListDensity.Compact, ListDensity.Comfortable, ListDensity.Default};

    // The four flows are built by HistoryFlowFactory with the kinds 0 to 3.
    public final Lazy<MutableStateFlow<DateRange>> dateRange;
    public final Lazy<MutableStateFlow<DateRangeDates>> dates;
    public final Lazy<MutableStateFlow<Boolean>> includeToday;
    public final Lazy<MutableStateFlow<ListDensity>> listDensity;
    public final Lazy<SummaryRepository> repositoryFlow;
    public final MutableStateFlow<Boolean> loadingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow<SummaryStatistics> summaryFlow = StateFlowKt.MutableStateFlow(new SummaryStatistics());
    public final MutableStateFlow<LoadState> loadStateFlow = StateFlowKt.MutableStateFlow(LoadState.LOADING);
    public final LiveData dateRangeLiveData;
    public final LiveData listDensityLiveData;
    public final LiveData summaryLiveData;
    public final LiveData loadStateLiveData;
    public final LiveData loadingLiveData;

    public HistoryViewModel(Application application) {
        super(application);
        this.dateRange = LazyKt.lazy(new HistoryFlowFactory(this, 0));
        this.dates = LazyKt.lazy(new HistoryFlowFactory(this, 1));
        this.includeToday = LazyKt.lazy(new HistoryFlowFactory(this, 2));
        this.listDensity = LazyKt.lazy(new HistoryFlowFactory(this, 3));
        this.repositoryFlow = LazyKt.lazy(() -> new SummaryRepository(application));
        this.dateRangeLiveData = FlowLiveDataConversions.asLiveData((Flow) dateRange.getValue());
        this.listDensityLiveData = FlowLiveDataConversions.asLiveData((Flow) listDensity.getValue());
        this.summaryLiveData = FlowLiveDataConversions.asLiveData(summaryFlow);
        this.loadStateLiveData = FlowLiveDataConversions.asLiveData(loadStateFlow);
        this.loadingLiveData = FlowLiveDataConversions.asLiveData(loadingFlow);
        // The collectors live as long as this view model; the first emissions load the summaries.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new HistoryCollector(this, null));
    }

    public static DateRange[] dateRangeIdentifiers() {
        return dateRanges;
    }

    public static ListDensity[] densityIdentifiers() {
        return listDensities;
    }

    public final boolean getIncludeToday() {
        return includeToday.getValue().getValue();
    }

    /**
     * The first and last day of range. The last day is today (after the day start offset), or
     * yesterday when today is left out; the range then ends on that day. All has no first day.
     */
    public static DateRangeDates buildDates(HistoryViewModel viewModel, DateRange range, boolean includeToday) {
        LocalDate today = ServiceLocator.get(viewModel, DateAndTimeSettings.class).getOffsetDate();
        LocalDate end = includeToday ? today : today.minusDays(1);
        return new DateRangeDates(range.startDate(end), end);
    }
}
