package ui;

import android.os.Bundle;
import android.view.ActionMode;

import com.dalrimex.smokinglog.ui.MainActivity;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * Listener that finishes the current action mode of the activity's view model.
 */
public final class ActionModeFinisher implements NavController.OnDestinationChangedListener {

    /**
     * The activity
     */
    public final MainActivity activity;

    /**
     * Creates a new instance of this class.
     *
     * @param activity The activity.
     */
    public ActionModeFinisher(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller,
                        NavDestination destination,
                        Bundle arguments) {
        // The controller, destination and arguments are ignored. A null action mode means none is
        // open, and then nothing happens.
        ActionMode actionMode = this.activity.viewModel.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
    }
}
