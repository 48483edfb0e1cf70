/*
 * Handles dialog results for SmokeListFragment, with caseIndex choosing the kind of result. Case 0
 * takes a button, and on a positive answer to request code 89235 it clears the list selection and
 * launches DeleteSmokesTask for the selected ids. Any other index takes a ListDensity, saves it in
 * SmokeListSettings and pushes it to HomeViewModel's list density flow.
 */
package app.home;

import app.dialog.ResultCallback;
import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;
import com.dalrimex.smokinglog.models.ListDensity;
import com.dalrimex.smokinglog.ui.smoke.list.SmokeListFragment;
import com.dalrimex.view.Button;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;

public final class SmokeListDialogListener implements ResultCallback {
    public final int caseIndex;
    public final SmokeListFragment fragment;

    public SmokeListDialogListener(SmokeListFragment smokeListFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = smokeListFragment;
    }

    @Override
    public final void onResult(int requestCode, Object result) {
        int caseIndex = this.caseIndex;
        SmokeListFragment smokeListFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                Button button = (Button) result;
                int defaultInt = SmokeListFragment.DEFAULT_INT;
                // A null fragment or button makes these checks throw NullPointerException before
                // any work is done.
                Intrinsics.checkNotNullParameter(smokeListFragment, "this$0");
                Intrinsics.checkNotNullParameter(button, "button");
                // Any other request code, or any button other than POSITIVE, does nothing.
                if (requestCode == 89235 && button == Button.POSITIVE) {
                    // The ids are read before the clearSelection call below empties the tracker's
                    // selection.
                    List selectedIds = smokeListFragment.getAdapter().getSelectedItems();
                    smokeListFragment.getAdapter().firstBind.set(false);
                    // firstBind and the selection observer stay off here; SmokeListObserver case 1
                    // turns both back on when it receives false.
                    smokeListFragment.selectionObserver.setEnabled(false);
                    SmokeListAdapter adapter = smokeListFragment.getAdapter();
                    AtomicBoolean atomicBoolean = adapter.firstBind;
                    // firstBind is forced false only while the selection is cleared, then restored to
                    // its prior value.
                    boolean wasFirstBind = atomicBoolean.get();
                    atomicBoolean.set(false);
                    androidx.recyclerview.selection.SelectionTracker predicate = adapter.selectionTracker;
                    // The tracker may be null, in which case no selection is cleared.
                    if (predicate != null) {
                        predicate.clearSelection();
                    }
                    atomicBoolean.set(wasFirstBind);
                    HomeViewModel viewModel = smokeListFragment.getViewModel();
                    Collection collection = (Collection) selectedIds;
                    // Deletion runs in HomeViewModel's scope, so it goes on if the fragment goes
                    // away and stops only when that view model is cleared.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new DeleteSmokesTask(viewModel, collection).run(c));
                    return;
                }
                return;
            default:
                ListDensity listDensity = (ListDensity) result;
                int defaultInt2 = SmokeListFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(smokeListFragment, "this$0");
                Intrinsics.checkNotNullParameter(listDensity, "result");
                HomeViewModel viewModel2 = smokeListFragment.getViewModel();
                PreferenceCache preferenceCache = (SmokeListSettings) ServiceLocator.get(viewModel2, SmokeListSettings.class);
                Object companion = SmokeListSettings.companion;
                // The key comes from a lazy on SmokeListSettings; a null key throws before
                // anything is saved.
                String key = (String) SmokeListSettings.listDensityKey.getValue();
                Intrinsics.checkNotNullExpressionValue(key, "KEY_LIST_DENSITY");
                // Saving comes before the flow update, so anything that reacts to the flow finds
                // the setting already stored.
                preferenceCache.putEnum(key, listDensity, false);
                ((MutableStateFlow) viewModel2.listDensityLazy.getValue()).setValue(listDensity);
                return;
        }
    }
}
