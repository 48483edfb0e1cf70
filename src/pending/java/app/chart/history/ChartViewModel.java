package app.chart.history;

import android.app.Application;

import com.dalrimex.lifecycle.LiveEvent;
import com.dalrimex.smokinglog.models.DateRange;

import java.time.LocalDate;

import androidx.lifecycle.AndroidViewModel;

import app.data.converters.DateRangeDates;
import app.data.smoke.SettingsCompanion;
import app.prefs.ServiceLocator;
import app.state.LoadState;

import chart.ChartDependencyProvider;

import nh.y_2;

import qh.p0_2;
import qh.q0_2;

/**
 * Holds the history chart's state flows, each created by a ChartSourceSupplier kind. It rebuilds
 * ChartParameters whenever one of them emits and feeds those parameters to HistoryChartLoader.
 */
public final class ChartViewModel extends AndroidViewModel {

    public final rg.h_2 parametersFlow;

    public final rg.h_2 startDate;
    public final rg.h_2 endDate;
    public final rg.h_2 dataSets;
    public final rg.h_2 showCount;
    public final rg.h_2 showTime;
    public final rg.h_2 smoothing;
    public final LiveEvent clearEvents;
    public final rg.h_2 dateRangeOptions;
    public final rg.h_2 dateRangeDates;
    public final rg.h_2 dateRange;
    public final rg.h_2 drawFilled;

    /**
     * Starts with chart data whose first date is null until the loader supplies data.
     */
    public final p0_2 chartData = q0_2.a(new ChartData(sg.n_2.v, null));
    public final p0_2 loadingState;
    public final p0_2 loading;
    public final androidx.lifecycle.j_2 chartDataLive;
    public final androidx.lifecycle.j_2 dataSetsLive;
    public final androidx.lifecycle.j_2 dateRangeLive;

    public final androidx.lifecycle.j_2 endDateLive;
    public final LiveEvent events;
    public final androidx.lifecycle.j_2 startDateLive;
    public final androidx.lifecycle.j_2 loadingStateLive;
    public final androidx.lifecycle.j_2 loadingLive;

    public ChartViewModel(Application application) {
        super(application);
        // These kind numbers must match the cases in ChartSourceSupplier. 9 reaches its default
        // branch, which builds the start date.
        this.parametersFlow = new rg.h_2(new ChartSourceSupplier(this, 0));
        this.dataSets = new rg.h_2(new ChartSourceSupplier(this, 1));
        this.dateRange = new rg.h_2(new ChartSourceSupplier(this, 2));
        this.dateRangeDates = new rg.h_2(new ChartSourceSupplier(this, 3));
        this.drawFilled = new rg.h_2(new ChartSourceSupplier(this, 4));
        this.endDate = new rg.h_2(new ChartSourceSupplier(this, 5));
        // events below exposes this same LiveEvent, so both names deliver the same events.
        this.clearEvents = new LiveEvent(0);
        this.dateRangeOptions = new rg.h_2(new ChartDependencyProvider(application, 1));
        this.showCount = new rg.h_2(new ChartSourceSupplier(this, 6));
        this.showTime = new rg.h_2(new ChartSourceSupplier(this, 7));
        this.smoothing = new rg.h_2(new ChartSourceSupplier(this, 8));
        this.startDate = new rg.h_2(new ChartSourceSupplier(this, 9));
        this.loadingState = q0_2.a(LoadState.INITIAL);
        this.loading = q0_2.a(Boolean.FALSE);
        this.chartDataLive = y_2.c(this.chartData);
        this.dataSetsLive = y_2.c((qh.y_2) this.dataSets.getValue());
        this.dateRangeLive = y_2.c((qh.y_2) this.dateRange.getValue());
        this.endDateLive = y_2.c((qh.y_2) this.endDate.getValue());
        this.events = this.clearEvents;
        this.startDateLive = y_2.c((qh.y_2) this.startDate.getValue());
        this.loadingStateLive = y_2.c(this.loadingState);
        this.loadingLive = y_2.c(this.loading);
        // A range change updates dateRangeDates, whose own collector then rebuilds the parameters.
        // The range thus reaches the parameters in two steps.
        pe.b_2.N(pe.b_2.S((qh.y_2) this.dateRange.getValue(), new DateRangeCollector(this, null)), y_2.G(this));


        // Each collector below runs in y_2.G(this) and pushes fresh ChartParameters into the
        // parameters flow. Its own setting comes from the emitted value.
        pe.b_2.N(pe.b_2.S((qh.y_2) this.dateRangeDates.getValue(), new DateRangeDatesCollector(this, null)), y_2.G(this));


        pe.b_2.N(pe.b_2.S((qh.y_2) this.drawFilled.getValue(), new DrawFilledCollector(this, null)), y_2.G(this));


        pe.b_2.N(pe.b_2.S((qh.y_2) this.endDate.getValue(), new EndDateCollector(this, null)), y_2.G(this));


        pe.b_2.N(pe.b_2.S((qh.y_2) this.showCount.getValue(), new ShowCountCollector(this, null)), y_2.G(this));


        pe.b_2.N(pe.b_2.S((qh.y_2) this.showTime.getValue(), new ShowTimeCollector(this, null)), y_2.G(this));


        pe.b_2.N(pe.b_2.S((qh.y_2) this.smoothing.getValue(), new SmoothingCollector(this, null)), y_2.G(this));


        pe.b_2.N(pe.b_2.S((qh.y_2) this.startDate.getValue(), new StartDateCollector(this, null)), y_2.G(this));


        // The loader collects the parameters flow, so every rebuild above reaches it.
        pe.b_2.N(pe.b_2.S(this.getParametersFlow(), new HistoryChartLoader(this, application, null)), y_2.G(this));


    }

    /**
     * Each bit set in n takes the current value in place of the matching argument:
     * 1 dates, 2 draw filled, 4 show count, 8 show time, 16 smoothing.
     */
    public static ChartParameters createParameters(final ChartViewModel viewModel, final DateRangeDates dateRangeDates, final boolean drawFilled,
                                                   final boolean showCount, final boolean showTime, final boolean smoothing, final int n) {
        // For example, n = 29 (1+4+8+16) keeps only the drawFilled argument, and n = 31 ignores
        // every argument. Bit 1 recomputes dates from the current range rather than reading the
        // dateRangeDates flow.
        return new ChartParameters((n&1)==0 ? dateRangeDates :
                viewModel.datesFor((DateRange) ((p0_2) (qh.y_2) viewModel.dateRange.getValue()).getValue()),
                (n&2)==0 ? drawFilled :
                        (Boolean) ((p0_2) (qh.y_2) viewModel.drawFilled.getValue()).getValue(),
                (n&4)==0 ? showCount:
                        viewModel.getShowCount(),
                (n&8)==0 ? showTime:
                        viewModel.getShowTime(),
                (n&16)==0 ? smoothing :
                        (Boolean) ((p0_2) (qh.y_2) viewModel.smoothing.getValue()).getValue());

    }

    /**
     * Custom uses the current start and end date flows. Any other range ends today and starts at
     * range.startDate(today). Today honors the day-start offset.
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

    public final LocalDate getEndDate() {
        // Never null as first supplied: the end date flow falls back to today when no date is
        // stored.
        return (LocalDate) ((p0_2) (qh.y_2) this.endDate.getValue()).getValue();
    }

    public final boolean getShowCount() {
        // Unboxes the current show-count value, which starts as the stored setting or true.
        return (Boolean) ((p0_2) (qh.y_2) this.showCount.getValue()).getValue();
    }

    public final boolean getShowTime() {
        return (Boolean) ((p0_2) (qh.y_2) this.showTime.getValue()).getValue();
    }
    public final LocalDate getStartDate() {
        // Never null as first supplied: without a stored start date, the flow derives one from the
        // saved or default range.
        return (LocalDate) ((p0_2) (qh.y_2) this.startDate.getValue()).getValue();
    }

    public static final DateRange[] RANGE_CHOICES = new DateRange[]{DateRange.SevenDays,
            DateRange.ThirtyDays,
            DateRange.NinetyDays,
            DateRange.Custom,
            DateRange.All};

    public final qh.y_2 getParametersFlow() {
        return (qh.y_2) this.parametersFlow.getValue();
    }

    public static final SettingsCompanion Companion = new SettingsCompanion(13, 0);
}
