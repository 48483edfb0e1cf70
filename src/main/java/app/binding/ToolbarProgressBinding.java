/*
 * Holds the toolbar and the loading bar of an inflated toolbar layout. bind looks up both views
 * under root through find, which throws instead of returning null, so a binding made by bind holds
 * every view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.dalrimex.SmokingLog.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import helpers.AndroidHelpers;

/**
 * Binds a toolbar layout that holds a loading bar under the toolbar (toolbar, progress_bar).
 */
public final class ToolbarProgressBinding {
    @NonNull public final View root;
    @NonNull public final MaterialToolbar toolbar;
    @NonNull public final LinearProgressIndicator progressBar;

    public ToolbarProgressBinding(@NonNull View root, @NonNull MaterialToolbar toolbar,
                                  @NonNull LinearProgressIndicator progressBar) {
        this.root = root;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
    }

    /**
     * Binds an inflated toolbar layout. A missing view throws NullPointerException naming its ID.
     */
    @NonNull
    public static ToolbarProgressBinding bind(@NonNull View root) {
        // The casts assume the views with these IDs are a MaterialToolbar and a
        // LinearProgressIndicator; any other type throws ClassCastException. The toolbar is looked
        // up first, so when both views are missing the error names toolbar.
        return new ToolbarProgressBinding(root, (MaterialToolbar) find(root, R.id.toolbar),
                (LinearProgressIndicator) find(root, R.id.progress_bar));
    }

    private static View find(View root, int id) {
        View view = AndroidHelpers.findViewByIdInChildren(root, id);
        if (view == null) {
            // getResourceName turns the int ID into its full resource name, so the message shows
            // which view is missing; an ID with no resource throws Resources.NotFoundException
            // instead.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
