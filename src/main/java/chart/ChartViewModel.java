/*
 * Holds the goals chart state as state flows, each exposed to the view as LiveData: date range,
 * its dates, goal type, chart parameters, chart data, load state and a loading flag. Most flows
 * and the repository are lazy, built by ChartFlowSupplier and ChartDependencyProvider codes, and
 * the constructor forces the date range and goal type flows so their stored settings are read at
 * once. It then launches four collectors in the view model scope that react to those flows, and
 * dates are computed from today shifted by the configured offset minutes.
 */
package chart;

import android.app.Application;

import com.dalrimex.lifecycle.LiveEvent;
import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.GoalType;

import java.time.LocalDate;
import java.time.ZonedDateTime;

import androidx.lifecycle.AndroidViewModel;

import app.config.DateAndTimeSettings;
import app.config.SettingValues;
import app.data.converters.DateRangeDates;
import app.prefs.ServiceLocator;
import app.state.LoadState;
import helpers.AndroidHelpers;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Defines the view model for the goals chart.
 */
public final class ChartViewModel extends AndroidViewModel {

    public static final Object Companion = new Object();
    /**
     * The four selectable ranges, shortest first, then All.
     */
    public static final DateRange[] dateRanges = {DateRange.SevenDays, DateRange.ThirtyDays, DateRange.NinetyDays, DateRange.All};
    public final MutableStateFlow chartData;
    public final androidx.lifecycle.LiveData chartDataLive;
    public final LiveEvent events;
    /**
     * Each Lazy holds a MutableStateFlow, so callers cast getValue() before reading or setting its
     * value.
     */
    public final Lazy chartParameters$delegate;
    public final Lazy colors$delegate;
    public final Lazy dateRangeDatesFlow$delegate;
    public final Lazy dateRangeFlow$delegate;
    public final androidx.lifecycle.LiveData dateRangeLive;
    public final Lazy goalTypeFlow$delegate;
    public final androidx.lifecycle.LiveData goalTypeLive;
    public final MutableStateFlow isLoading;
    public final androidx.lifecycle.LiveData isLoadingLive;
    /**
     * Built on first access by ChartDependencyProvider code 0, which yields a SummaryRepository.
     */
    public final Lazy repository$delegate;
    public final MutableStateFlow uiState;
    public final androidx.lifecycle.LiveData uiStateLive;

    public ChartViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        ChartFlowSupplier chartParametersSupplier = new ChartFlowSupplier(this, 0);
        this.chartParameters$delegate = LazyKt.lazy(chartParametersSupplier);
        ChartFlowSupplier dateRangeSupplier = new ChartFlowSupplier(this, 1);
        this.dateRangeFlow$delegate = LazyKt.lazy(dateRangeSupplier);
        ChartFlowSupplier dateRangeDatesSupplier = new ChartFlowSupplier(this, 2);
        this.dateRangeDatesFlow$delegate = LazyKt.lazy(dateRangeDatesSupplier);
        LiveEvent events = new LiveEvent(0);
        ChartFlowSupplier goalTypeSupplier = new ChartFlowSupplier(this, 3);
        this.goalTypeFlow$delegate = LazyKt.lazy(goalTypeSupplier);
        ChartDependencyProvider repositoryProvider = new ChartDependencyProvider(application, 0);
        this.repository$delegate = LazyKt.lazy(repositoryProvider);
        // Starts with an empty pie; the ChartData constructor calls notifyDataChanged on it.
        this.chartData = StateFlowKt.MutableStateFlow(new ChartData(new com.github.mikephil.charting.data.PieData()));
        // The screen starts in LOADING while isLoading starts false.
        this.uiState = StateFlowKt.MutableStateFlow(LoadState.LOADING);
        this.isLoading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.chartDataLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData(this.chartData);
        // Calling getValue here creates the date range flow, reading the stored range, before any
        // collector starts.
        this.dateRangeLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData((kotlinx.coroutines.flow.MutableStateFlow) this.dateRangeFlow$delegate.getValue());
        this.goalTypeLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData((kotlinx.coroutines.flow.MutableStateFlow) this.goalTypeFlow$delegate.getValue());
        this.events = events;
        this.uiStateLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData(this.uiState);
        this.isLoadingLive = androidx.lifecycle.FlowLiveDataConversions.asLiveData(this.isLoading);
        ChartFlowSupplier colorsSupplier = new ChartFlowSupplier(this, 4);
        this.colors$delegate = LazyKt.lazy(colorsSupplier);
        // A StateFlow gives its current value to a new collector, so each handler runs once with
        // the initial value and then on every change, until the view model scope is cancelled when
        // the model is cleared.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.MutableStateFlow) this.dateRangeFlow$delegate.getValue(), new GoalsChartDateRangeHandler(this, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));
        // Reading this delegate builds the dates flow from the date range flow created above.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.MutableStateFlow) this.dateRangeDatesFlow$delegate.getValue(), new GoalsChartSummaryHandler(this, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.MutableStateFlow) this.goalTypeFlow$delegate.getValue(), new GoalsChartTypeHandler(this, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));
        // Launched last; creating the parameters flow reads both the date range and goal type
        // flows.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.MutableStateFlow) this.chartParameters$delegate.getValue(), new ChartParametersHandler(this, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));
    }

    /**
     * Creates chart parameters; bit 1 of {@code defaults} takes the current date range,
     * bit 2 the current goal type instead of the given values.
     */
    public static ChartParameters createChartParameters(ChartViewModel chartViewModel, DateRangeDates dateRangeDates, GoalType goalType, int defaults) {
        // With defaults 1, dates come from the current range while the goalType argument is kept;
        // a null left in place fails the not-null check in ChartParameters.
        DateRangeDates dates = (defaults & 1) != 0 ? chartViewModel.toDateRangeDates((DateRange) ((MutableStateFlow) chartViewModel.dateRangeFlow$delegate.getValue()).getValue()) : dateRangeDates;
        GoalType type = (defaults & 2) != 0 ? (GoalType) ((MutableStateFlow) chartViewModel.goalTypeFlow$delegate.getValue()).getValue() : goalType;
        return new ChartParameters(dates, type);
    }

    public final DateRangeDates toDateRangeDates(DateRange dateRange) {
        // Start is the range's start date for today and end is today, each from its own
        // currentDate() call.
        return new DateRangeDates(
                dateRange.startDate(
                currentDate()),
                currentDate()
    );
    }

    public final LocalDate currentDate() {
        GoalsChartSettings goalsChartSettings = ServiceLocator.get(this, GoalsChartSettings.class);
        // Reading this static field initialises DateAndTimeSettings.
        Lazy dateAndTimeDefaults = DateAndTimeSettings.defaultSleepDuration;
        String key = (String) DateAndTimeSettings.offsetMinutesKey.getValue();
        Intrinsics.checkNotNullExpressionValue(key, "DateAndTimeSettings.KEY_OFFSET_MINUTES");
        // The offset is stored as a string under the DateAndTimeSettings key and falls back to
        // SettingValues.getOffsetMinutes(); parseInt throws NumberFormatException for a
        // non-numeric stored value.
        int offsetMinutes = Integer.parseInt(goalsChartSettings.getString(key, String.valueOf(SettingValues.getOffsetMinutes())));
        // Uses the system clock in the default time zone.
        ZonedDateTime now = ZonedDateTime.now();
        Intrinsics.checkNotNullExpressionValue(now, "now()");
        LocalDate date = AndroidHelpers.atStartOfDayWithOffset(now, offsetMinutes).toLocalDate();
        Intrinsics.checkNotNullExpressionValue(date, "ZonedDateTimes.atStartOf\u2026setMinutes).toLocalDate()");
        return date;
    }

}
