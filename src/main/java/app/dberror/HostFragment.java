package app.dberror;

import androidx.activity.OnBackPressedCallback;

import app.launcher.LauncherStageFragment;

/**
 * Base class for launcher stage fragments that own a {@link p0_2} helper.
 */
public abstract class HostFragment extends LauncherStageFragment {

    /**
     * Enabled back press callback that swallows back presses while the stage runs, so the stage
     * always ends through its own result.
     */
    public final OnBackPressedCallback fragmentHelper = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
        }
    };
}
