package chart;

import android.app.Application;

import com.dalrimex.lifecycle.LiveEvent;
import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.GoalType;

import java.time.LocalDate;
import java.time.ZonedDateTime;

import androidx.lifecycle.AndroidViewModel;

import app.common.Companions;
import app.config.DateAndTimeSettings;
import app.config.SettingValues;
import app.data.converters.DateRangeDates;
import app.prefs.ServiceLocator;
import app.settings.SettingsKt;
import app.state.LoadState;
import app.time.ZonedDateTimes;

import qh.p0_2;
import qh.q0_2;

/**
 * Defines the view model for the goals chart.
 */
public final class ChartViewModel extends AndroidViewModel {

    public static final Companions Companion = new Companions(11, 0);
    /**
     * The ranges offered, shortest first, with All last.
     */
    public static final DateRange[] dateRanges = {DateRange.SevenDays, DateRange.ThirtyDays, DateRange.NinetyDays, DateRange.All};
    public final p0_2 chartData;
    public final androidx.lifecycle.j_2 chartDataLive;
    public final LiveEvent events;
    public final rg.h_2 chartParameters$delegate;
    public final rg.h_2 colors$delegate;
    public final rg.h_2 dateRangeDatesFlow$delegate;
    public final rg.h_2 dateRangeFlow$delegate;
    public final androidx.lifecycle.j_2 dateRangeLive;
    public final rg.h_2 goalTypeFlow$delegate;
    public final androidx.lifecycle.j_2 goalTypeLive;
    public final p0_2 isLoading;
    public final androidx.lifecycle.j_2 isLoadingLive;
    public final rg.h_2 repository$delegate;
    public final p0_2 uiState;
    public final androidx.lifecycle.j_2 uiStateLive;

    /**
     * All flow delegates are assigned before the first getValue call, because the date-range-dates
     * and chart-parameters suppliers read dateRangeFlow$delegate and goalTypeFlow$delegate when
     * they create their flows.
     */
    public ChartViewModel(Application application) {
        super(application);
        pe.b_2.m(application, "application");
        ChartFlowSupplier chartParametersSupplier = new ChartFlowSupplier(this, 0);
        this.chartParameters$delegate = new rg.h_2(chartParametersSupplier);
        ChartFlowSupplier dateRangeSupplier = new ChartFlowSupplier(this, 1);
        this.dateRangeFlow$delegate = new rg.h_2(dateRangeSupplier);
        ChartFlowSupplier dateRangeDatesSupplier = new ChartFlowSupplier(this, 2);
        this.dateRangeDatesFlow$delegate = new rg.h_2(dateRangeDatesSupplier);
        LiveEvent events = new LiveEvent(0);
        ChartFlowSupplier goalTypeSupplier = new ChartFlowSupplier(this, 3);
        this.goalTypeFlow$delegate = new rg.h_2(goalTypeSupplier);
        ChartDependencyProvider repositoryProvider = new ChartDependencyProvider(application, 0);
        this.repository$delegate = new rg.h_2(repositoryProvider);
        this.chartData = q0_2.a(new ChartData(new q8.n_2()));
        this.uiState = q0_2.a(LoadState.INITIAL);
        this.isLoading = q0_2.a(Boolean.FALSE);
        this.chartDataLive = nh.y_2.c(this.chartData);
        // The live views below read the date range and goal type delegates, which were assigned
        // above.
        this.dateRangeLive = nh.y_2.c((qh.y_2) this.dateRangeFlow$delegate.getValue());
        this.goalTypeLive = nh.y_2.c((qh.y_2) this.goalTypeFlow$delegate.getValue());
        this.events = events;
        this.uiStateLive = nh.y_2.c(this.uiState);
        this.isLoadingLive = nh.y_2.c(this.isLoading);
        ChartFlowSupplier colorsSupplier = new ChartFlowSupplier(this, 4);
        this.colors$delegate = new rg.h_2(colorsSupplier);
        // Each flow is paired with its own handler; the parameters flow comes last, after the
        // flows it is derived from.
        pe.b_2.N(pe.b_2.S((qh.y_2) this.dateRangeFlow$delegate.getValue(), new GoalsChartDateRangeHandler(this, null)), nh.y_2.G(this));
        pe.b_2.N(pe.b_2.S((qh.y_2) this.dateRangeDatesFlow$delegate.getValue(), new GoalsChartSummaryHandler(this, null)), nh.y_2.G(this));
        pe.b_2.N(pe.b_2.S((qh.y_2) this.goalTypeFlow$delegate.getValue(), new GoalsChartTypeHandler(this, null)), nh.y_2.G(this));
        pe.b_2.N(pe.b_2.S((qh.y_2) this.chartParameters$delegate.getValue(), new ChartParametersHandler(this, null)), nh.y_2.G(this));
    }

    /**
     * Creates chart parameters; bit 1 of {@code defaults} takes the current date range,
     * bit 2 the current goal type instead of the given values.
     */
    public static ChartParameters createChartParameters(ChartViewModel chartViewModel, DateRangeDates dateRangeDates, GoalType goalType, int defaults) {
        // With defaults 3 both current values are used, so the given dates and type may be null,
        // as in ChartFlowSupplier case 0.
        DateRangeDates dates = (defaults & 1) != 0 ? chartViewModel.toDateRangeDates((DateRange) ((p0_2) (qh.y_2) chartViewModel.dateRangeFlow$delegate.getValue()).getValue()) : dateRangeDates;
        GoalType type = (defaults & 2) != 0 ? (GoalType) ((p0_2) (qh.y_2) chartViewModel.goalTypeFlow$delegate.getValue()).getValue() : goalType;
        return new ChartParameters(dates, type);
    }

    /**
     * The end date is today, and the start date is derived from today by the range.
     */
    public final DateRangeDates toDateRangeDates(DateRange dateRange) {
        return new DateRangeDates(
                dateRange.startDate(
                currentDate()),
                currentDate()
    );
    }

    public final LocalDate currentDate() {
        GoalsChartSettings goalsChartSettings = (GoalsChartSettings) ServiceLocator.ofViewModel(this, GoalsChartSettings.class);
        // Reading this static field initialises DateAndTimeSettings.
        rg.h_2 dateAndTimeDefaults = DateAndTimeSettings.defaultSleepDuration;
        String key = SettingsKt.getKeyOffsetMinutes();
        pe.b_2.l(key, "DateAndTimeSettings.KEY_OFFSET_MINUTES");
        // The stored offset is a string, so parseInt throws NumberFormatException when it is not a
        // whole number.
        int offsetMinutes = Integer.parseInt(goalsChartSettings.getString(key, String.valueOf(SettingValues.getOffsetMinutes())));
        ZonedDateTime now = ZonedDateTime.now();
        pe.b_2.l(now, "now()");
        // The offset in minutes is applied to the current time before the local date is taken.
        LocalDate date = ZonedDateTimes.atStartOfDayWithOffset(now, offsetMinutes).toLocalDate();
        pe.b_2.l(date, "ZonedDateTimes.atStartOf\u2026setMinutes).toLocalDate()");
        return date;
    }

}
