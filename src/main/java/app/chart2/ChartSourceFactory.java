/*
 * Produces the first value of each lazily created state holder in ChartViewModel, wrapped in a
 * MutableStateFlow, with caseIndex choosing which value to build. Values come from stored time
 * chart settings, from locale settings looked up through ServiceLocator, or from other holders of
 * the same view model. Cases 0 and 3 read the date range holder, and for a Custom range also the
 * start and end date holders, so asking for them first forces those lazies to initialize.
 */
package app.chart2;

import app.config.LocaleSettings;
import app.prefs.ServiceLocator;
import com.dalrimex.smokinglog.models.DateRange;
import java.time.LocalDate;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the initial value for one of the view model's holders. caseIndex picks which, and every
 * value is wrapped by StateFlowKt.MutableStateFlow.
 */
public final class ChartSourceFactory extends Lambda implements Function0 {
    public final int caseIndex;
    public final ChartViewModel viewModel;

    public ChartSourceFactory(ChartViewModel chartViewModel, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.viewModel = chartViewModel;
    }

    public final MutableStateFlow loadValue() {
        int caseIndex = this.caseIndex;
        ChartViewModel chartViewModel = this.viewModel;
        switch (caseIndex) {
            case 0:
                return StateFlowKt.MutableStateFlow(ChartViewModel.buildChartParameters(chartViewModel));
            case 1:
                return StateFlowKt.MutableStateFlow(((LocaleSettings) ServiceLocator.get(chartViewModel, LocaleSettings.class)).getDateFormatter());
            case 2:
                // DateRange DEFAULT_RANGE is handed to getEnum as the fallback for the
                // time_chart_date_range key.
                return StateFlowKt.MutableStateFlow((DateRange) ((TimeChartSettings) ServiceLocator.get(chartViewModel, TimeChartSettings.class)).getEnum("time_chart_date_range", TimeChartSettings.DEFAULT_RANGE));
            case 3:
                return StateFlowKt.MutableStateFlow(chartViewModel.rangeDates((DateRange) ((MutableStateFlow) chartViewModel.dateRangeSource.getValue()).getValue()));
            case 4:
                TimeChartSettings endSettings = (TimeChartSettings) ServiceLocator.get(chartViewModel, TimeChartSettings.class);
                // A saved end date wins; without one, the window ends today.
                LocalDate endDate = endSettings.getLocalDate("time_chart_end_date");
                if (endDate == null) {
                    endDate = endSettings.getToday();
                }
                return StateFlowKt.MutableStateFlow(endDate);
            case 5:
                TimeChartSettings startSettings = (TimeChartSettings) ServiceLocator.get(chartViewModel, TimeChartSettings.class);
                // With no saved start date, the start is derived from the stored range and today,
                // so a stored SevenDays gives SevenDays.startDate(today).
                LocalDate startDate = startSettings.getLocalDate("time_chart_start_date");
                if (startDate == null) {
                    DateRange defaultRange = TimeChartSettings.DEFAULT_RANGE;
                    DateRange storedRange = (DateRange) startSettings.getEnum("time_chart_date_range", defaultRange);
                    LocalDate today;
                    // "All" and "Custom" have no start of their own, so the default range is used
                    if (storedRange != DateRange.All && storedRange != DateRange.Custom) {
                        today = startSettings.getToday();
                        defaultRange = storedRange;
                    } else {
                        today = startSettings.getToday();
                    }
                    startDate = defaultRange.startDate(today);
                    // checkNotNull throws if the chosen range gives no start date, so this holder
                    // never starts out as null.
                    Intrinsics.checkNotNull(startDate);
                }
                return StateFlowKt.MutableStateFlow(startDate);
            // Any index other than 0 to 5 yields the locale's time formatter; ChartViewModel uses
            // index 6 for this.
            default:
                return StateFlowKt.MutableStateFlow(((LocaleSettings) ServiceLocator.get(chartViewModel, LocaleSettings.class)).getTimeFormatter());
        }
    }

    @Override
    public final Object invoke() {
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
