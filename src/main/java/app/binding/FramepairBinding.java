/*
 * Binds a coordinator root, two FrameLayouts and a toolbar, each exposed as a final public field.
 * The constructor takes the toolbar binding between frameOne and frameTwo, so its argument order
 * is not simply first frame and then second frame.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.toolbar.ToolbarBinding;

public final class FramepairBinding {
    @NonNull public final CoordinatorLayout coordinatorLayout;
    @NonNull public final FrameLayout frameOne;
    @NonNull public final ToolbarBinding toolbarBinding;
    @NonNull public final FrameLayout frameTwo;

    public FramepairBinding(@NonNull CoordinatorLayout coordinatorLayout,
                           @NonNull FrameLayout frameOne, @NonNull ToolbarBinding toolbarBinding,
                           @NonNull FrameLayout frameTwo) {
        this.coordinatorLayout = coordinatorLayout;
        this.frameOne = frameOne;
        this.toolbarBinding = toolbarBinding;
        this.frameTwo = frameTwo;
    }
}
