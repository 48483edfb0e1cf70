/*
 * Holds a linear root, two separate banner-ad bindings named top and bottom, a state view and a
 * toolbar binding in final public fields. The two banner bindings share a type, so swapping
 * topBinding and bottomBinding in a constructor call still compiles.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dalrimex.widgets.StateView;

import app.toolbar.ToolbarBinding;

public final class StateListBinding {
    @NonNull public final LinearLayout linearLayout;
    @NonNull public final BannerAdBinding topBinding;
    @NonNull public final BannerAdBinding bottomBinding;
    @NonNull public final StateView stateView;
    @NonNull public final ToolbarBinding toolbarBinding;

    public StateListBinding(@NonNull LinearLayout linearLayout,
                            @NonNull BannerAdBinding topBinding, @NonNull BannerAdBinding bottomBinding,
                            @NonNull StateView stateView, @NonNull ToolbarBinding toolbarBinding) {
        this.linearLayout = linearLayout;
        this.topBinding = topBinding;
        this.bottomBinding = bottomBinding;
        this.stateView = stateView;
        this.toolbarBinding = toolbarBinding;
    }
}
