/*
 * Binds an error screen made of two buttons and a toolbar under a coordinator root. The static
 * inflate method inflates the layout, looks up each required view in order, and either returns a
 * binding built from them or throws. The constructor on its own just stores views that were found
 * elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrimex.SmokingLog.R;

import app.toolbar.ToolbarBinding;
import helpers.AndroidHelpers;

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

    /**
     * Inflates fragment_database_initialization_error: buttonOne is its neutral button, buttonTwo
     * its positive one. The button bar and the error text must be present but are not kept. A
     * missing view throws NullPointerException naming its ID.
     */
    @NonNull
    public static CoordinatorTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and without attaching, so the caller must place
        // the returned root itself.
        View root = inflater.inflate(R.layout.fragment_database_initialization_error, null, false);
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the first view that was
        // missing. The order of the checks therefore decides which ID the error reports.
        missingId: {
            id = R.id.button_bar_layout;
            if (AndroidHelpers.findViewByIdInChildren(root, id) == null) {
                break missingId;
            }
            id = R.id.button_neutral;
            Button neutralButton = (Button) AndroidHelpers.findViewByIdInChildren(root, id);
            if (neutralButton == null) {
                break missingId;
            }
            id = R.id.button_positive;
            Button positiveButton = (Button) AndroidHelpers.findViewByIdInChildren(root, id);
            if (positiveButton == null) {
                break missingId;
            }
            id = R.id.text_view_error;
            if (AndroidHelpers.findViewByIdInChildren(root, id) == null) {
                break missingId;
            }
            id = R.id.toolbar_layout;
            View toolbarLayout = AndroidHelpers.findViewByIdInChildren(root, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // The root is cast without a check; a layout whose root is not a CoordinatorLayout
            // fails here with ClassCastException.
            return new CoordinatorTwoButtonBinding((CoordinatorLayout) root, neutralButton, positiveButton,
                    ToolbarBinding.bind(toolbarLayout));
        }
        // getResourceName returns the full package:id/name form, so a missing positive button is
        // reported by its button_positive entry.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
