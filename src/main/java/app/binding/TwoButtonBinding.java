/*
 * Holds a linear root, two buttons, a licensed-feature menu binding and a toolbar binding, all
 * final and set once by the constructor. Both buttons have the Button type, so the constructor's
 * argument order decides which one is buttonOne. Click handling is attached by callers, not here.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.menu.LicensedFeatureBinding;
import app.toolbar.ToolbarBinding;

public final class TwoButtonBinding {
    @NonNull public final LinearLayout linearLayout;
    @NonNull public final Button buttonOne;
    @NonNull public final Button buttonTwo;
    @NonNull public final LicensedFeatureBinding menuBinding;
    @NonNull public final ToolbarBinding toolbarBinding;

    public TwoButtonBinding(@NonNull LinearLayout linearLayout,
                           @NonNull Button buttonOne, @NonNull Button buttonTwo,
                           @NonNull LicensedFeatureBinding menuBinding,
                           @NonNull ToolbarBinding toolbarBinding) {
        this.linearLayout = linearLayout;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.menuBinding = menuBinding;
        this.toolbarBinding = toolbarBinding;
    }
}
