/*
 * Holds the state of the history chart screen as a graph of state flows: settings flows, a
 * date-range flow, a derived dates flow, a parameters flow and the chart data, with LiveData views
 * for the screen. Most sources are created lazily by ChartSourceSupplier or
 * ChartDependencyProvider. The constructor starts one collector per source in the view-model
 * scope. The date-range collector writes fresh dates, the other setting collectors rebuild
 * ChartParameters, and a last collector hands parameters to HistoryChartLoader. A range change
 * therefore travels from dateRange to dateRangeDates, then to the parameters, then to the loader.
 */
package app.chart.history;

import android.app.Application;

import com.dalrimex.lifecycle.LiveEvent;
import com.dalrimex.smokinglog.models.DateRange;

import java.time.LocalDate;

import androidx.lifecycle.AndroidViewModel;

import app.data.converters.DateRangeDates;
import app.prefs.ServiceLocator;
import app.state.LoadState;

import chart.ChartDependencyProvider;


import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ChartViewModel extends AndroidViewModel {

    /**
     * Lazy holding the MutableStateFlow of ChartParameters; read it through getParametersFlow.
     */
    public final Lazy parametersFlow;

    public final Lazy startDate;
    public final Lazy endDate;
    public final Lazy dataSets;
    public final Lazy showCount;
    public final Lazy showTime;
    public final Lazy smoothing;
    public final LiveEvent clearEvents;
    public final Lazy dateRangeOptions;
    public final Lazy dateRangeDates;
    public final Lazy dateRange;
    public final Lazy drawFilled;

    /**
     * Starts with an empty data set list and a null first date, both of which ChartData accepts.
     */
    public final MutableStateFlow chartData = StateFlowKt.MutableStateFlow(new ChartData(kotlin.collections.EmptyList.INSTANCE, null));
    public final MutableStateFlow loadingState;
    public final MutableStateFlow loading;
    public final androidx.lifecycle.LiveData chartDataLive;
    public final androidx.lifecycle.LiveData dataSetsLive;
    public final androidx.lifecycle.LiveData dateRangeLive;

    public final androidx.lifecycle.LiveData endDateLive;
    public final LiveEvent events;
    public final androidx.lifecycle.LiveData startDateLive;
    public final androidx.lifecycle.LiveData loadingStateLive;
    public final androidx.lifecycle.LiveData loadingLive;

    public ChartViewModel(Application application) {
        super(application);
        this.parametersFlow = LazyKt.lazy(new ChartSourceSupplier(this, 0));
        this.dataSets = LazyKt.lazy(new ChartSourceSupplier(this, 1));
        this.dateRange = LazyKt.lazy(new ChartSourceSupplier(this, 2));
        this.dateRangeDates = LazyKt.lazy(new ChartSourceSupplier(this, 3));
        this.drawFilled = LazyKt.lazy(new ChartSourceSupplier(this, 4));
        this.endDate = LazyKt.lazy(new ChartSourceSupplier(this, 5));
        this.clearEvents = new LiveEvent(0);
        this.dateRangeOptions = LazyKt.lazy(new ChartDependencyProvider(application, 1));
        this.showCount = LazyKt.lazy(new ChartSourceSupplier(this, 6));
        this.showTime = LazyKt.lazy(new ChartSourceSupplier(this, 7));
        this.smoothing = LazyKt.lazy(new ChartSourceSupplier(this, 8));
        this.startDate = LazyKt.lazy(new ChartSourceSupplier(this, 9));
        this.loadingState = StateFlowKt.MutableStateFlow(LoadState.LOADING);
        this.loading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.chartDataLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData(this.chartData);
        // Converting these flows to LiveData calls getValue on their lazies. The formatter, date
        // range, end date and start date sources are therefore all created here in the constructor
        // rather than on first use.
        this.dataSetsLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData((kotlinx.coroutines.flow.MutableStateFlow) this.dataSets.getValue());
        this.dateRangeLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData((kotlinx.coroutines.flow.MutableStateFlow) this.dateRange.getValue());
        this.endDateLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData((kotlinx.coroutines.flow.MutableStateFlow) this.endDate.getValue());
        // events and clearEvents refer to the same object.
        this.events = this.clearEvents;
        this.startDateLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData((kotlinx.coroutines.flow.MutableStateFlow) this.startDate.getValue());
        this.loadingStateLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData(this.loadingState);
        this.loadingLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData(this.loading);
        // Collecting a state flow delivers its current value first. Each collector launched here
        // therefore runs once right away with the initial value, and again on each later change of
        // value.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.MutableStateFlow) this.dateRange.getValue(), new DateRangeCollector(this, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));


        // Each collector below runs in androidx.lifecycle.ViewModelKt.getViewModelScope(this) and pushes fresh ChartParameters into the
        // parameters flow. Its own setting comes from the emitted value.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.MutableStateFlow) this.dateRangeDates.getValue(), new DateRangeDatesCollector(this, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));


        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.MutableStateFlow) this.drawFilled.getValue(), new DrawFilledCollector(this, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));


        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.MutableStateFlow) this.endDate.getValue(), new EndDateCollector(this, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));


        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.MutableStateFlow) this.showCount.getValue(), new ShowCountCollector(this, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));


        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.MutableStateFlow) this.showTime.getValue(), new ShowTimeCollector(this, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));


        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.MutableStateFlow) this.smoothing.getValue(), new SmoothingCollector(this, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));


        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.MutableStateFlow) this.startDate.getValue(), new StartDateCollector(this, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));


        // getParametersFlow forces kind 0 of ChartSourceSupplier, which reads all current values,
        // and HistoryChartLoader then receives the parameters values. Because the state flow drops
        // a value equal to the current one, a collector that rebuilds an unchanged set triggers no
        // new load.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(this.getParametersFlow(), new HistoryChartLoader(this, application, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));


    }

    /**
     * Each bit set in n takes the current value in place of the matching argument:
     * 1 dates, 2 draw filled, 4 show count, 8 show time, 16 smoothing.
     */
    public static ChartParameters createParameters(final ChartViewModel viewModel, final DateRangeDates dateRangeDates, final boolean drawFilled,
                                                   final boolean showCount, final boolean showTime, final boolean smoothing, final int n) {
        // Masks used by the collectors: 30 keeps the passed dates and reads the rest, and 29, 27,
        // 23 and 15 keep drawFilled, showCount, showTime and smoothing in turn. 31 reads
        // everything, so the null dates passed with it are never used. With bit 1 clear, the dates
        // argument must be non-null, since ChartParameters dereferences it.
        return new ChartParameters((n&1)==0 ? dateRangeDates :
                viewModel.datesFor((DateRange) ((MutableStateFlow) (kotlinx.coroutines.flow.MutableStateFlow) viewModel.dateRange.getValue()).getValue()),
                (n&2)==0 ? drawFilled :
                        (Boolean) ((MutableStateFlow) (kotlinx.coroutines.flow.MutableStateFlow) viewModel.drawFilled.getValue()).getValue(),
                (n&4)==0 ? showCount:
                        viewModel.getShowCount(),
                (n&8)==0 ? showTime:
                        viewModel.getShowTime(),
                (n&16)==0 ? smoothing :
                        (Boolean) ((MutableStateFlow) (kotlinx.coroutines.flow.MutableStateFlow) viewModel.smoothing.getValue()).getValue());

    }

    /**
     * Custom uses the stored start and end date flows as they are. Every other range runs from
     * range.startDate(today) to today, with today taken from HistoryChartSettings. Editing the
     * start or end date therefore only changes the result while the range is Custom.
     */
    public final DateRangeDates datesFor(DateRange dateRange) {
        DateRangeDates dateRangeDates;
        if (DateRange.Custom==dateRange) {
            dateRangeDates = new DateRangeDates(
                    getStartDate(),
                    getEndDate());
        }
        else {
            dateRangeDates = new DateRangeDates(
                    dateRange.startDate(
                            ((HistoryChartSettings) ServiceLocator.get(
                                    this,
                                    HistoryChartSettings.class)).getToday()),
                    ((HistoryChartSettings) ServiceLocator.get(
                            this,
                            HistoryChartSettings.class)).getToday());
        }
        return dateRangeDates;
    }

    /**
     * These getters read the current value of a lazily created flow, creating the flow on the
     * first call.
     */
    public final LocalDate getEndDate() {
        return (LocalDate) ((MutableStateFlow) (kotlinx.coroutines.flow.MutableStateFlow) this.endDate.getValue()).getValue();
    }

    public final boolean getShowCount() {
        return (Boolean) ((MutableStateFlow) (kotlinx.coroutines.flow.MutableStateFlow) this.showCount.getValue()).getValue();
    }

    public final boolean getShowTime() {
        return (Boolean) ((MutableStateFlow) (kotlinx.coroutines.flow.MutableStateFlow) this.showTime.getValue()).getValue();
    }
    public final LocalDate getStartDate() {
        return (LocalDate) ((MutableStateFlow) (kotlinx.coroutines.flow.MutableStateFlow) this.startDate.getValue()).getValue();
    }

    /**
     * The five date ranges offered as choices.
     */
    public static final DateRange[] RANGE_CHOICES = new DateRange[]{DateRange.SevenDays,
            DateRange.ThirtyDays,
            DateRange.NinetyDays,
            DateRange.Custom,
            DateRange.All};

    /**
     * The first call forces the parameters lazy, which builds the initial ChartParameters from
     * every current source.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow getParametersFlow() {
        return (kotlinx.coroutines.flow.MutableStateFlow) this.parametersFlow.getValue();
    }

    public static final Object Companion = new Object();
}
