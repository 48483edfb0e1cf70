package app.home;

import android.view.ActionMode;

import androidx.recyclerview.selection.SelectionTracker;

import com.dalrimex.smokinglog.ui.smoke.list.SmokeListFragment;

import ui.ActionModeViewModel;

/**
 * Keeps the smoke list's action mode in step with the selection: the first selected row starts it,
 * every change retitles it with the count, and clearing the selection finishes it.
 */
public final class SmokeListSelectionObserver extends SelectionTracker.SelectionObserver {
    public final SmokeListFragment fragment;

    public SmokeListSelectionObserver(SmokeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged() {
        SelectionTracker selectionTracker = fragment.getAdapter().selectionTracker;
        ActionModeViewModel actionModeHelper = fragment.getActionModeHelper();
        ActionMode actionMode = actionModeHelper.actionMode;
        if (selectionTracker != null && selectionTracker.hasSelection()) {
            // SmokeListActionModeCallback stores the new mode in the helper when it is created.
            if (actionMode == null) {
                fragment.requireActivity().startActionMode(fragment.getActionModeCallback());
            }
            fragment.updateActionModeTitle();
        } else if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onSelectionRestored() {
        onSelectionChanged();
    }
}
