/*
 * Handles a dialog result for the history screen, the kind fixed by caseId: case 0 takes a
 * DateRange, any other case a ListDensity. Each branch saves the choice under its HistorySettings
 * key and then sets the matching view model state flow, so the choice is kept for later and
 * observers react at once.
 */
package app.history;

import app.dialog.ResultCallback;
import app.prefs.ServiceLocator;

import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.ListDensity;
import com.dalrimex.smokinglog.ui.history.HistoryFragment;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;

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
            // The int argument is ignored; obj must be a non-null DateRange or the cast or null
            // check throws.
            case 0: {
                HistoryFragment historyFragment = this.fragment;
                DateRange dateRange = (DateRange) obj;
                int defaultValue = HistoryFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                Intrinsics.checkNotNullParameter(dateRange, "result");
                // After saving, setting the range flow starts DateRangeChangeCollector, which
                // rebuilds the dates and thereby the summaries.
                HistoryViewModel viewModel = historyFragment.getViewModel();
                ((HistorySettings) ServiceLocator.get(viewModel, HistorySettings.class)).putEnum("history_date_range", dateRange, false);
                ((MutableStateFlow) viewModel.dateRange.getValue()).setValue(dateRange);
                break;
            }
            default: {
                HistoryFragment historyFragment = this.fragment;
                ListDensity listDensity = (ListDensity) obj;
                int defaultValue = HistoryFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                Intrinsics.checkNotNullParameter(listDensity, "result");
                // The density is saved under the same key SummaryAdapter reads its starting
                // density from, then set on the view model's flow.
                HistoryViewModel viewModel = historyFragment.getViewModel();
                ((HistorySettings) ServiceLocator.get(viewModel, HistorySettings.class)).putEnum("history_list_density", listDensity, false);
                ((MutableStateFlow) viewModel.listDensity.getValue()).setValue(listDensity);
                break;
            }
        }
    }
}
