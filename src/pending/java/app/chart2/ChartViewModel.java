package app.chart2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.data.converters.DateRangeDates;
import app.prefs.ServiceLocator;
import app.state.LoadState;
import chart.ChartDependencyProvider;
import com.dalrimex.lifecycle.LiveEvent;
import com.dalrimex.smokinglog.models.DateRange;
import e2.g0_2;
import java.time.LocalDate;
import nh.y_2;
import qh.p0_2;
import qh.q0_2;

/**
 * Holds the chart's date range, custom dates and parameters. Changes to any of them are collected
 * and fed back into chart parameters.
 */
public final class ChartViewModel extends AndroidViewModel {
    public static final g0_2 Companion = new g0_2(14, 0);
    /**
     * Range choices in the order listed. Only Custom uses the separately stored start and end
     * dates.
     */
    public static final DateRange[] RANGE_OPTIONS = {DateRange.SevenDays, DateRange.ThirtyDays, DateRange.NinetyDays, DateRange.Custom, DateRange.All};
    public final p0_2 chartData = q0_2.a(new ChartData(sg.n_2.v));
    public final rg.h_2 chartParameters;
    public final androidx.lifecycle.j_2 chartDataLive;
    public final androidx.lifecycle.j_2 chartParametersLive;
    public final rg.h_2 dataSetsSource;
    public final androidx.lifecycle.j_2 dataSetsLive;
    public final rg.h_2 dateRangeDates;
    public final rg.h_2 dateRangeSource;
    public final rg.h_2 dayCountSource;
    public final androidx.lifecycle.j_2 dayCountLive;
    public final rg.h_2 endDateSource;
    public final androidx.lifecycle.j_2 endDateLive;
    public final LiveEvent lifecycleHelper;
    public final LiveEvent lifecycleHelperLive;
    public final rg.h_2 settingsSource;
    public final rg.h_2 startDateSource;
    public final androidx.lifecycle.j_2 startDateLive;
    public final p0_2 uiState;
    public final androidx.lifecycle.j_2 uiStateLive;
    public final p0_2 loadingFlag;
    public final androidx.lifecycle.j_2 loadingLive;

    public ChartViewModel(Application application) {
        super(application);
        pe.b_2.m(application, "application");
        this.chartParameters = new rg.h_2(new ChartSourceFactory(this, 0));
        this.dataSetsSource = new rg.h_2(new ChartSourceFactory(this, 1));
        this.dateRangeSource = new rg.h_2(new ChartSourceFactory(this, 2));
        this.dateRangeDates = new rg.h_2(new ChartSourceFactory(this, 3));
        this.endDateSource = new rg.h_2(new ChartSourceFactory(this, 4));
        this.lifecycleHelper = new LiveEvent(0);
        this.settingsSource = new rg.h_2(new ChartDependencyProvider(application, 2));
        this.startDateSource = new rg.h_2(new ChartSourceFactory(this, 5));
        this.dayCountSource = new rg.h_2(new ChartSourceFactory(this, 6));
        this.uiState = q0_2.a(LoadState.INITIAL);
        this.loadingFlag = q0_2.a(Boolean.FALSE);
        this.chartDataLive = y_2.c(this.chartData);
        this.chartParametersLive = y_2.c((qh.y_2) this.dataSetsSource.getValue());
        this.dataSetsLive = y_2.c((qh.y_2) this.dateRangeSource.getValue());
        this.endDateLive = y_2.c((qh.y_2) this.endDateSource.getValue());
        this.lifecycleHelperLive = this.lifecycleHelper;
        this.startDateLive = y_2.c((qh.y_2) this.startDateSource.getValue());
        this.dayCountLive = y_2.c((qh.y_2) this.dayCountSource.getValue());
        this.uiStateLive = y_2.c(this.uiState);
        this.loadingLive = y_2.c(this.loadingFlag);
        // A change of date range is handed to TimeChartRangeCollector.
        pe.b_2.N(pe.b_2.S((qh.y_2) this.dateRangeSource.getValue(), new TimeChartRangeCollector(this, null)), y_2.G(this));
        // New range dates replace chart parameters directly.
        pe.b_2.N(pe.b_2.S((qh.y_2) this.dateRangeDates.getValue(), new DateRangeCollector(this, null)), y_2.G(this));
        // A change to either custom date rebuilds chart parameters from the current range.
        pe.b_2.N(pe.b_2.S((qh.y_2) this.endDateSource.getValue(), new StartDateCollector(this, null)), y_2.G(this));
        pe.b_2.N(pe.b_2.S((qh.y_2) this.startDateSource.getValue(), new EndDateCollector(this, null)), y_2.G(this));
        // Every chart parameters value is passed to DatabaseHolder together with the application.
        pe.b_2.N(pe.b_2.S((qh.y_2) this.chartParameters.getValue(), new DatabaseHolder(this, application, null)), y_2.G(this));
    }

    public static ChartParameters buildChartParameters(ChartViewModel chartViewModel) {
        // Reads the current range at call time, so the result reflects the latest selection.
        DateRangeDates rangeDates = chartViewModel.rangeDates((DateRange) ((p0_2) (qh.y_2) chartViewModel.dateRangeSource.getValue()).getValue());
        chartViewModel.getClass();
        return new ChartParameters(rangeDates);
    }

    public final DateRangeDates rangeDates(DateRange dateRange) {
        // Custom spans the stored start and end dates. Every other range runs from its startDate
        // for today up to today.
        return DateRange.Custom == dateRange ? new DateRangeDates(getStartDate(), getEndDate()) : new DateRangeDates(dateRange.startDate(((TimeChartSettings) ServiceLocator.get(this, TimeChartSettings.class)).getToday()), ((TimeChartSettings) ServiceLocator.get(this, TimeChartSettings.class)).getToday());
    }

    public final LocalDate getEndDate() {
        return (LocalDate) ((p0_2) (qh.y_2) this.endDateSource.getValue()).getValue();
    }

    public final LocalDate getStartDate() {
        return (LocalDate) ((p0_2) (qh.y_2) this.startDateSource.getValue()).getValue();
    }
}
