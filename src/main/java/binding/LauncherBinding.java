package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrimex.SmokingLog.R;

/**
 * Binding of the plain launcher stage layout: a frame with no views of its own, shown in the
 * launcher while a stage runs.
 */
public final class LauncherBinding {
    @NonNull public final FrameLayout root;

    public LauncherBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    /** Inflates the layout into the container's layout parameters without attaching it. */
    @NonNull
    public static LauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return new LauncherBinding((FrameLayout) inflater.inflate(R.layout.fragment_launcher_stage, container, false));
    }
}
