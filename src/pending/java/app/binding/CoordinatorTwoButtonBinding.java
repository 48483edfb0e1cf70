package app.binding;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.toolbar.ToolbarBinding;

/**
 * Binds two buttons and a toolbar under a coordinator layout. buttonOne and buttonTwo have the
 * same type, so swapped arguments compile.
 */
public final class CoordinatorTwoButtonBinding {
    @NonNull public final CoordinatorLayout coordinatorLayout;
    @NonNull public final Button buttonOne;
    @NonNull public final Button buttonTwo;
    @NonNull public final ToolbarBinding toolbarBinding;

    public CoordinatorTwoButtonBinding(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull Button buttonOne,
                                       @NonNull Button buttonTwo, @NonNull ToolbarBinding toolbarBinding) {
        this.coordinatorLayout = coordinatorLayout;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.toolbarBinding = toolbarBinding;
    }
}
