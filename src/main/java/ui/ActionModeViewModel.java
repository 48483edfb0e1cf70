package ui;

import android.view.ActionMode;

import androidx.lifecycle.ViewModel;

/**
 * View model holding the current action mode.
 */
public final class ActionModeViewModel extends ViewModel {

    /**
     * Null while no action mode is open; ActionModeFinisher finishes it when it is set.
     */
    public ActionMode actionMode;
}
