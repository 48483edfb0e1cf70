/*
 * Builds the view model's state flows. Each one is a new MutableStateFlow seeded from a settings
 * service that ServiceLocator finds for the view model. invoke sends every kind to createFlow,
 * whose switch picks the setting to read. Each call returns a new flow, so the instance that
 * observers and writers share must be kept by the caller. Kind 2 reads the view model's selected
 * range and loading flag, so those must be usable when it runs.
 */
package app.stats2;

import kotlinx.coroutines.flow.StateFlowKt;
import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.DeltaFormat;

import app.chart.ChartSettings;
import app.config.LocaleSettings;
import app.config.SmokingSettings;
import app.prefs.ServiceLocator;

import kotlinx.coroutines.flow.Flow;


import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Creates the individual {@link Flow} instances for the observable properties of
 * {@link StatsViewModel}. Each {@code kindInternal} maps to a single flow.
 */
public final class DashboardFlowSupplier extends Lambda implements Function0 {

    public final StatsViewModel viewModel;
    public final int kindInternal;

    public DashboardFlowSupplier(StatsViewModel viewModel, int type) {
        super(0);
        this.kindInternal = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Every branch does the same thing. Only createFlow tells the kinds apart.
        switch (this.kindInternal) {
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
            default:
                return createFlow();
        }
    }

    // Case 0 – Currency format
    // Case 1 – DateRange
    // Case 2 – DateRangeDates window
    // Case 3 – DeltaFormat
    // Case 4 – Boolean: chart fill enabled
    // Case 5 – Boolean: dashboard_include_today
    // Case 6 – Float: price per smoke
    // Case 7 – Boolean: chart smoothing
    public final Flow createFlow() {
        switch (this.kindInternal) {
            case 0:
                Object service4 = ServiceLocator.get(this.viewModel, LocaleSettings.class);
                return StateFlowKt.MutableStateFlow(((LocaleSettings) service4).getCurrencyFormat());
            case 1:
                Object service3 = ServiceLocator.get(this.viewModel, DashboardSettings.class);
                // Reads the "dashboard_date_range" key, the same one DashboardResultListener
                // writes. DEFAULT_DATE_RANGE is passed as the fallback.
                return StateFlowKt.MutableStateFlow((DateRange) ((DashboardSettings) service3).getEnum("dashboard_date_range", DashboardSettings.DEFAULT_DATE_RANGE));
            case 2:
                StatsViewModel statsViewModel = this.viewModel;
                // Builds the starting window with the same buildDateWindow helper the collectors
                // use, with isLoading supplying the boolean flag.
                return StateFlowKt.MutableStateFlow(StatsViewModel.buildDateWindow(statsViewModel, statsViewModel.getSelectedRange(), statsViewModel.isLoading()));
            case 3:
                Object service2 = ServiceLocator.get(this.viewModel, DashboardSettings.class);
                // Reads "dashboard_delta_format", the key written when a delta format is picked,
                // with DEFAULT_DELTA_FORMAT as the fallback.
                return StateFlowKt.MutableStateFlow((DeltaFormat) ((DashboardSettings) service2).getEnum("dashboard_delta_format", DashboardSettings.DEFAULT_DELTA_FORMAT));
            case 4:
                Object service6 = ServiceLocator.get(this.viewModel, ChartSettings.class);
                return StateFlowKt.MutableStateFlow(((ChartSettings) service6).getBoolean("line_chart_draw_filled", false));
            case 5:
                Object service10 = ServiceLocator.get(this.viewModel, DashboardSettings.class);
                return StateFlowKt.MutableStateFlow(((DashboardSettings) service10).getBoolean("dashboard_include_today", false));
            case 6:
                Object service8 = ServiceLocator.get(this.viewModel, SmokingSettings.class);
                return StateFlowKt.MutableStateFlow(((SmokingSettings) service8).getPricePerSmoke());
            // Kind 7 and any kind above it read the smoothing setting. Unlike fill and
            // include-today, it falls back to true.
            default:
                Object service9 = ServiceLocator.get(this.viewModel, ChartSettings.class);
                return StateFlowKt.MutableStateFlow(((ChartSettings) service9).getBoolean("line_chart_smoothing", true));
        }
    }
}
