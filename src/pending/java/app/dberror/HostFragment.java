package app.dberror;

import androidx.fragment.app.p0_2;

import app.launcher.LauncherStageFragment;

/**
 * Base class for launcher stage fragments that own a {@link p0_2} helper.
 */
public abstract class HostFragment extends LauncherStageFragment {

    /**
     * Helper created for this fragment.
     */
    public final p0_2 fragmentHelper = new p0_2(this);
}
