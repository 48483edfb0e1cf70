/*
 * Supplies the initial state flow for one of the view model's lazily created sources, with the
 * branch chosen by the kind number given at construction. Kinds 1, 2 and 4 to 9 read a stored
 * setting or the locale's date formatter, each with a fallback default. Kind 3 derives dates from
 * the current date range, and kind 0 builds the starting chart parameters from the other sources.
 * Because kinds 0 and 3 read other lazies of the view model, asking for them creates those sources
 * first.
 */
package app.chart.history;

import com.dalrimex.smokinglog.models.DateRange;

import java.time.LocalDate;

import app.chart.ChartSettings;
import app.config.LocaleSettings;
import app.prefs.ServiceLocator;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the state flow of the chart view model that is picked by kind.
 */
public final class ChartSourceSupplier extends Lambda implements Function0 {
    /**
     * Selects the branch in createFlow; any value from 9 upward falls to the start-date default.
     */
    public final int kind;
    public final ChartViewModel viewModel;

    public ChartSourceSupplier(ChartViewModel viewModel, int kind) {
        // Arity 0: this is the no-argument function handed to LazyKt.lazy.
        super(0);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    public final MutableStateFlow createFlow() {
        ChartViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                // Mask 31 sets every bit, so each parameter is read from the current source values
                // and the passed placeholders are ignored.
                return StateFlowKt.MutableStateFlow(ChartViewModel.createParameters(viewModel, null, false, false, false, false, 31));
            case 1:
                return StateFlowKt.MutableStateFlow(((LocaleSettings) ServiceLocator.get(viewModel, LocaleSettings.class)).getDateFormatter());
            case 2:
                return StateFlowKt.MutableStateFlow((DateRange) ((HistoryChartSettings) ServiceLocator.get(viewModel, HistoryChartSettings.class)).getEnum("history_chart_date_range", HistoryChartSettings.DEFAULT_RANGE));
            case 3:
                // Reading dateRange here forces kind 2 first; a Custom range also forces the start
                // and end date sources through datesFor.
                return StateFlowKt.MutableStateFlow(viewModel.datesFor((DateRange) ((MutableStateFlow) viewModel.dateRange.getValue()).getValue()));
            case 4:
                return StateFlowKt.MutableStateFlow(((ChartSettings) ServiceLocator.get(viewModel, ChartSettings.class)).getBoolean("line_chart_draw_filled", false));
            case 5:
                {
                    HistoryChartSettings settings = (HistoryChartSettings) ServiceLocator.get(viewModel, HistoryChartSettings.class);
                    LocalDate date = settings.getLocalDate("history_chart_end_date");
                    // With no stored end date, the chart ends on today as computed by the
                    // settings.
                    return StateFlowKt.MutableStateFlow(date == null ? settings.getToday() : date);
                }
            case 6:
                return StateFlowKt.MutableStateFlow(((HistoryChartSettings) ServiceLocator.get(viewModel, HistoryChartSettings.class)).getBoolean("history_chart_show_count", true));
            case 7:
                return StateFlowKt.MutableStateFlow(((HistoryChartSettings) ServiceLocator.get(viewModel, HistoryChartSettings.class)).getBoolean("history_chart_show_time", true));
            case 8:
                return StateFlowKt.MutableStateFlow(((ChartSettings) ServiceLocator.get(viewModel, ChartSettings.class)).getBoolean("line_chart_smoothing", true));
            default:
                {
                    HistoryChartSettings settings = (HistoryChartSettings) ServiceLocator.get(viewModel, HistoryChartSettings.class);
                    LocalDate date = settings.getLocalDate("history_chart_start_date");
                    if (date == null) {
                        // Without a stored start date, all and custom ranges fall back to the default range
                        DateRange range = HistoryChartSettings.DEFAULT_RANGE;
                        DateRange savedRange = (DateRange) settings.getEnum("history_chart_date_range", range);
                        LocalDate today;
                        if (savedRange != DateRange.All && savedRange != DateRange.Custom) {
                            today = settings.getToday();
                            range = savedRange;
                        } else {
                            today = settings.getToday();
                        }
                        // For example, a saved SevenDays range with no stored start date gives
                        // SevenDays.startDate(today), while a saved All or Custom range gives the
                        // NinetyDays start instead.
                        date = range.startDate(today);
                    }
                    return StateFlowKt.MutableStateFlow(date);
                }
        }
    }

    @Override
    public final Object invoke() {
        // Every branch calls createFlow, which makes the choice by kind itself, so the result
        // depends only on kind.
        switch (kind) {
            case 0:
                return createFlow();
            case 1:
                return createFlow();
            case 2:
                return createFlow();
            case 3:
                return createFlow();
            case 4:
                return createFlow();
            case 5:
                return createFlow();
            case 6:
                return createFlow();
            case 7:
                return createFlow();
            case 8:
                return createFlow();
            default:
                return createFlow();
        }
    }
}
