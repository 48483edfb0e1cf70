package app.history;

import app.prefs.ServiceLocator;

import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.ListDensity;

import qh.p0_2;
import qh.q0_2;
import qh.y_2;

/**
 * Builds the initial flows. caseId 0 is the saved date range, 1 is dates built from the current
 * range, 2 is includeToday (false when unsaved), and any other value is the saved density.
 */
public final class HistoryFlowFactory extends dh.g_2 implements ch.a_2 {
    public final int caseId;
    public final HistoryViewModel viewModel;

    public HistoryFlowFactory(HistoryViewModel historyViewModel, int i) {
        super(0);
        this.caseId = i;
        this.viewModel = historyViewModel;
    }

    public final y_2 createFlow() {
        int i = this.caseId;
        HistoryViewModel historyViewModel = this.viewModel;
        switch (i) {
            case 0:
                return q0_2.a((DateRange) ((HistorySettings) ServiceLocator.getViewModelService(historyViewModel, HistorySettings.class)).getEnum("history_date_range", HistorySettings.defaultDateRange));
            case 1:
                // Built from the range and includeToday as they are at creation time. Later
                // changes reach dates only through the two collectors.
                return q0_2.a(HistoryViewModel.buildDates(historyViewModel, (DateRange) ((p0_2) (y_2) historyViewModel.dateRange.getValue()).getValue(), historyViewModel.getIncludeToday()));
            case 2:
                return q0_2.a(((HistorySettings) ServiceLocator.getViewModelService(historyViewModel, HistorySettings.class)).getBoolean("history_include_today", false));
            default:
                return q0_2.a((ListDensity) ((HistorySettings) ServiceLocator.getViewModelService(historyViewModel, HistorySettings.class)).getEnum("history_list_density", HistorySettings.defaultListDensity));
        }
    }

    @Override
    public final Object b() {
        // Every branch calls createFlow(), which does its own switch on caseId.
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
