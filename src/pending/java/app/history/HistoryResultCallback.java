package app.history;

import app.dialog.ResultCallback;
import app.prefs.ServiceLocator;

import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.ListDensity;
import com.dalrimex.smokinglog.ui.history.HistoryFragment;

import qh.p0_2;
import qh.y_2;

/**
 * Handles a dialog result on the history screen. caseId 0 means the result is a DateRange; any
 * other value means it is a ListDensity.
 */
public final class HistoryResultCallback implements ResultCallback {
    public final int caseId;
    public final HistoryFragment fragment;

    public HistoryResultCallback(HistoryFragment historyFragment, int i) {
        this.caseId = i;
        this.fragment = historyFragment;
    }

    @Override
    public final void onResult(int i, Object obj) {
        switch (this.caseId) {
            case 0: {
                HistoryFragment historyFragment = this.fragment;
                DateRange dateRange = (DateRange) obj;
                int defaultValue = HistoryFragment.DEFAULT_VALUE;
                pe.b_2.m(historyFragment, "this$0");
                pe.b_2.m(dateRange, "result");
                // The range is saved under "history_date_range" before it is pushed to the view
                // model, so HistoryFlowFactory reads the same value when it next builds the flow.
                HistoryViewModel viewModel = historyFragment.getViewModel();
                ((HistorySettings) ServiceLocator.getViewModelService(viewModel, HistorySettings.class)).putEnum("history_date_range", dateRange, false);
                ((p0_2) (y_2) viewModel.dateRange.getValue()).j(dateRange);
                break;
            }
            default: {
                HistoryFragment historyFragment = this.fragment;
                ListDensity listDensity = (ListDensity) obj;
                int defaultValue = HistoryFragment.DEFAULT_VALUE;
                pe.b_2.m(historyFragment, "this$0");
                pe.b_2.m(listDensity, "result");
                // The density is saved under "history_list_density", the key SummaryAdapter and
                // HistoryFlowFactory read, and is then pushed to the view model.
                HistoryViewModel viewModel = historyFragment.getViewModel();
                ((HistorySettings) ServiceLocator.getViewModelService(viewModel, HistorySettings.class)).putEnum("history_list_density", listDensity, false);
                ((p0_2) (y_2) viewModel.listDensity.getValue()).j(listDensity);
                break;
            }
        }
    }
}
