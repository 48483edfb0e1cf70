/*
 * Holds the time chart's state in MutableStateFlows created lazily by ChartSourceFactory and
 * exposes several of them to the UI as LiveData. The constructor forces most lazies while building
 * that LiveData, then attaches collectors in viewModelScope. The date range flow feeds
 * TimeChartRangeCollector. The range dates, start date and end date flows each write a new
 * ChartParameters into chartParameters, and every value of that flow runs HourlyChartRefresher.
 * Collection ends when viewModelScope is cancelled as the view model is cleared.
 */
package app.chart2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.data.converters.DateRangeDates;
import app.prefs.ServiceLocator;
import app.state.LoadState;
import chart.ChartDependencyProvider;
import com.dalrimex.lifecycle.LiveEvent;
import com.dalrimex.smokinglog.models.DateRange;

import java.time.LocalDate;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ChartViewModel extends AndroidViewModel {
    public static final Object Companion = new Object();
    public static final DateRange[] RANGE_OPTIONS = {DateRange.SevenDays, DateRange.ThirtyDays, DateRange.NinetyDays, DateRange.Custom, DateRange.All};
    /**
     * Starts from a ChartData over an empty list, so observers see an empty chart before any data
     * is set.
     */
    public final MutableStateFlow<ChartData> chartData = StateFlowKt.MutableStateFlow(new ChartData(kotlin.collections.EmptyList.INSTANCE));
    public final Lazy chartParameters;
    public final androidx.lifecycle.LiveData chartDataLive;
    public final androidx.lifecycle.LiveData chartParametersLive;
    public final Lazy dataSetsSource;
    public final androidx.lifecycle.LiveData dataSetsLive;
    public final Lazy dateRangeDates;
    public final Lazy dateRangeSource;
    public final Lazy dayCountSource;
    public final androidx.lifecycle.LiveData dayCountLive;
    public final Lazy endDateSource;
    public final androidx.lifecycle.LiveData endDateLive;
    public final LiveEvent lifecycleHelper;
    public final LiveEvent lifecycleHelperLive;
    public final Lazy settingsSource;
    public final Lazy startDateSource;
    public final androidx.lifecycle.LiveData startDateLive;
    public final MutableStateFlow<LoadState> uiState;
    public final androidx.lifecycle.LiveData uiStateLive;
    public final MutableStateFlow<Boolean> loadingFlag;
    public final androidx.lifecycle.LiveData loadingLive;

    public ChartViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // Each lazy runs its ChartSourceFactory once, on the first getValue, and the index picks
        // the initial value: 0 parameters, 1 date formatter, 2 stored range, 3 range dates, 4 end
        // date, 5 start date, 6 time formatter.
        this.chartParameters = LazyKt.lazy(new ChartSourceFactory(this, 0));
        this.dataSetsSource = LazyKt.lazy(new ChartSourceFactory(this, 1));
        this.dateRangeSource = LazyKt.lazy(new ChartSourceFactory(this, 2));
        this.dateRangeDates = LazyKt.lazy(new ChartSourceFactory(this, 3));
        this.endDateSource = LazyKt.lazy(new ChartSourceFactory(this, 4));
        this.lifecycleHelper = new LiveEvent(0);
        this.settingsSource = LazyKt.lazy(new ChartDependencyProvider(application, 2));
        this.startDateSource = LazyKt.lazy(new ChartSourceFactory(this, 5));
        this.dayCountSource = LazyKt.lazy(new ChartSourceFactory(this, 6));
        this.uiState = StateFlowKt.MutableStateFlow(LoadState.LOADING);
        this.loadingFlag = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.chartDataLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData(this.chartData);
        // Each flow is fetched here, which forces its lazy now. By index, chartParametersLive
        // carries the date formatter flow, dataSetsLive carries the stored range, and dayCountLive
        // carries the time formatter. asLiveData collects only while the LiveData has active
        // observers.
        this.chartParametersLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData((kotlinx.coroutines.flow.MutableStateFlow) this.dataSetsSource.getValue());
        this.dataSetsLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData((kotlinx.coroutines.flow.MutableStateFlow) this.dateRangeSource.getValue());
        this.endDateLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData((kotlinx.coroutines.flow.MutableStateFlow) this.endDateSource.getValue());
        this.lifecycleHelperLive = this.lifecycleHelper;
        this.startDateLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData((kotlinx.coroutines.flow.MutableStateFlow) this.startDateSource.getValue());
        this.dayCountLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData((kotlinx.coroutines.flow.MutableStateFlow) this.dayCountSource.getValue());
        this.uiStateLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData(this.uiState);
        this.loadingLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData(this.loadingFlag);
        // A StateFlow gives its current value to each new collector first, so every collector
        // attached here also runs once with the initial value.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.MutableStateFlow) this.dateRangeSource.getValue(), new TimeChartRangeCollector(this, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.MutableStateFlow) this.dateRangeDates.getValue(), new DateRangeCollector(this, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));
        // The end date flow goes to StartDateCollector and the start date flow goes to
        // EndDateCollector. Both rebuild chartParameters from the current range, so the pairing
        // does not change the result.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.MutableStateFlow) this.endDateSource.getValue(), new StartDateCollector(this, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.MutableStateFlow) this.startDateSource.getValue(), new EndDateCollector(this, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));
        // Every chart parameters value reloads the hourly counts (HourlyChartRefresher).
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.MutableStateFlow) this.chartParameters.getValue(), (Function2<Object, Continuation<? super Unit>, Object>) (parameters, continuation) -> new HourlyChartRefresher(this, application).run((ChartParameters) parameters, continuation)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));
    }

    /**
     * Reads the current DateRange, turns it into dates with rangeDates and wraps them; this
     * creates dateRangeSource if it does not exist yet.
     */
    public static ChartParameters buildChartParameters(ChartViewModel chartViewModel) {
        DateRangeDates rangeDates = chartViewModel.rangeDates((DateRange) ((MutableStateFlow) (kotlinx.coroutines.flow.MutableStateFlow) chartViewModel.dateRangeSource.getValue()).getValue());
        chartViewModel.getClass();
        return new ChartParameters(rangeDates);
    }

    /**
     * For Custom, the window is the current start and end holder values. For any other range, the
     * window ends today and starts at dateRange.startDate(today), so ThirtyDays on day D gives
     * ThirtyDays.startDate(D) to D. A null range throws when startDate is called.
     */
    public final DateRangeDates rangeDates(DateRange dateRange) {
        return DateRange.Custom == dateRange ? new DateRangeDates(getStartDate(), getEndDate()) : new DateRangeDates(dateRange.startDate(((TimeChartSettings) ServiceLocator.get(this, TimeChartSettings.class)).getToday()), ((TimeChartSettings) ServiceLocator.get(this, TimeChartSettings.class)).getToday());
    }

    /**
     * Returns the end holder's current value; on the first call the holder is created from the
     * saved end date or today.
     */
    public final LocalDate getEndDate() {
        return (LocalDate) ((MutableStateFlow) (kotlinx.coroutines.flow.MutableStateFlow) this.endDateSource.getValue()).getValue();
    }

    /**
     * Returns the start holder's current value; on the first call the holder is created from the
     * saved start date or from one derived from the stored range.
     */
    public final LocalDate getStartDate() {
        return (LocalDate) ((MutableStateFlow) (kotlinx.coroutines.flow.MutableStateFlow) this.startDateSource.getValue()).getValue();
    }
}
