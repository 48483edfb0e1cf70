package app.chart2;

import app.config.LocaleSettings;
import app.prefs.ServiceLocator;
import com.dalrimex.smokinglog.models.DateRange;
import java.time.LocalDate;
import qh.p0_2;
import qh.q0_2;
import qh.y_2;

/**
 * Supplies the initial value for one of the view model's holders. caseIndex picks which, and every
 * value is wrapped by q0_2.a.
 */
public final class ChartSourceFactory extends dh.g_2 implements ch.a_2 {
    public final int caseIndex;
    public final ChartViewModel viewModel;

    public ChartSourceFactory(ChartViewModel chartViewModel, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.viewModel = chartViewModel;
    }

    public final y_2 loadValue() {
        int caseIndex = this.caseIndex;
        ChartViewModel chartViewModel = this.viewModel;
        switch (caseIndex) {
            case 0:
                // Cases 0 and 3 read the view model's current date range. For Custom they also
                // read its start and end date holders.
                return q0_2.a(ChartViewModel.buildChartParameters(chartViewModel));
            case 1:
                return q0_2.a(((LocaleSettings) ServiceLocator.get(chartViewModel, LocaleSettings.class)).getDateFormatter());
            case 2:
                // Falls back to DEFAULT_RANGE when no range is stored under this key.
                return q0_2.a((DateRange) ((TimeChartSettings) ServiceLocator.get(chartViewModel, TimeChartSettings.class)).getDateRange("time_chart_date_range", TimeChartSettings.DEFAULT_RANGE));
            case 3:
                return q0_2.a(chartViewModel.rangeDates((DateRange) ((p0_2) (y_2) chartViewModel.dateRangeSource.getValue()).getValue()));
            case 4:
                TimeChartSettings timeChartSettings2 = (TimeChartSettings) ServiceLocator.get(chartViewModel, TimeChartSettings.class);
                // A stored end date wins; without one the chart ends today.
                LocalDate localDate = timeChartSettings2.getLocalDate("time_chart_end_date");
                if (localDate == null) {
                    localDate = timeChartSettings2.getToday();
                }
                return q0_2.a(localDate);
            case 5:
                TimeChartSettings timeChartSettings3 = (TimeChartSettings) ServiceLocator.get(chartViewModel, TimeChartSettings.class);
                LocalDate localDate2 = timeChartSettings3.getLocalDate("time_chart_start_date");
                // With no stored start date, the start is derived from the stored range relative
                // to today.
                if (localDate2 == null) {
                    DateRange defaultRange = TimeChartSettings.DEFAULT_RANGE;
                    DateRange storedRange = (DateRange) timeChartSettings3.getDateRange("time_chart_date_range", defaultRange);
                    LocalDate today;
                    // "All" and "Custom" have no start of their own, so the default range is used
                    if (storedRange != DateRange.All && storedRange != DateRange.Custom) {
                        today = timeChartSettings3.getToday();
                        defaultRange = storedRange;
                    } else {
                        today = timeChartSettings3.getToday();
                    }
                    localDate2 = defaultRange.startDate(today);
                    pe.b_2.j(localDate2);
                }
                return q0_2.a(localDate2);
            default:
                // Indices 6 and above all yield the time formatter.
                return q0_2.a(((LocaleSettings) ServiceLocator.get(chartViewModel, LocaleSettings.class)).getTimeFormatter());
        }
    }

    @Override
    public final Object b() {
        // Every case delegates to loadValue, which does its own dispatch on caseIndex.
        switch (this.caseIndex) {
            case 0:
                return loadValue();
            case 1:
                return loadValue();
            case 2:
                return loadValue();
            case 3:
                return loadValue();
            case 4:
                return loadValue();
            case 5:
                return loadValue();
            default:
                return loadValue();
        }
    }
}
