/*
 * Lazy initializer for one of the history view model's mutable state flows, chosen by caseId: the
 * saved date range, the derived dates, the saved include-today flag, or the saved list density.
 * Saved values come from HistorySettings, each with a default for when nothing is stored.
 */
package app.history;

import app.prefs.ServiceLocator;

import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.ListDensity;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HistoryFlowFactory extends Lambda implements Function0 {
    public final int caseId;
    public final HistoryViewModel viewModel;

    public HistoryFlowFactory(HistoryViewModel historyViewModel, int i) {
        super(0);
        this.caseId = i;
        this.viewModel = historyViewModel;
    }

    public final MutableStateFlow createFlow() {
        int i = this.caseId;
        HistoryViewModel historyViewModel = this.viewModel;
        switch (i) {
            case 0:
                return StateFlowKt.MutableStateFlow((DateRange) ((HistorySettings) ServiceLocator.get(historyViewModel, HistorySettings.class)).getEnum("history_date_range", HistorySettings.defaultDateRange));
            case 1:
                // Building the dates reads the date range flow and the include-today getter, so
                // both must be available when this flow is first created.
                return StateFlowKt.MutableStateFlow(HistoryViewModel.buildDates(historyViewModel, (DateRange) ((MutableStateFlow) historyViewModel.dateRange.getValue()).getValue(), historyViewModel.getIncludeToday()));
            case 2:
                // The flag defaults to false when the preference is absent.
                return StateFlowKt.MutableStateFlow(((HistorySettings) ServiceLocator.get(historyViewModel, HistorySettings.class)).getBoolean("history_include_today", false));
            // Any caseId other than 0, 1 or 2 gets the list density flow.
            default:
                return StateFlowKt.MutableStateFlow((ListDensity) ((HistorySettings) ServiceLocator.get(historyViewModel, HistorySettings.class)).getEnum("history_list_density", HistorySettings.defaultListDensity));
        }
    }

    @Override
    public final Object invoke() {
        // Every branch defers to createFlow, which switches on caseId itself.
        switch (this.caseId) {
            case 0:
                return createFlow();
            case 1:
                return createFlow();
            case 2:
                return createFlow();
            default:
                return createFlow();
        }
    }
}
