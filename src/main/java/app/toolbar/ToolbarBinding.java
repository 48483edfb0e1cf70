package app.toolbar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrimex.SmokingLog.R;
import com.google.android.material.appbar.MaterialToolbar;

import helpers.AndroidHelpers;

/**
 * Binds the shared toolbar layout (toolbar_layout): its root, the toolbar inside it and, where the
 * layout has one, the loading bar under the toolbar.
 */
public final class ToolbarBinding {
    @NonNull public final View root;
    @NonNull public final MaterialToolbar toolbar;
    /** The loading bar (progress_bar); null in a toolbar layout without one. */
    @Nullable public final View progressBar;

    public ToolbarBinding(@NonNull View root, @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
        this.progressBar = AndroidHelpers.findViewByIdInChildren(root, R.id.progress_bar);
    }

    /**
     * Binds an inflated toolbar layout. A missing toolbar throws NullPointerException naming its ID.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View root) {
        View toolbar = AndroidHelpers.findViewByIdInChildren(root, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.toolbar)));
        }
        return new ToolbarBinding(root, (MaterialToolbar) toolbar);
    }
}
