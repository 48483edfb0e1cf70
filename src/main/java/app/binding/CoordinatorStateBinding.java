/*
 * Holds four parts of a coordinator-based screen: its root, a banner-ad binding kept as
 * stateBinding, a state view and a licensed-feature menu binding. The constructor stores each in a
 * final public field, and none can be replaced afterwards.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrimex.widgets.StateView;

import app.menu.LicensedFeatureBinding;

public final class CoordinatorStateBinding {
    @NonNull public final CoordinatorLayout coordinatorLayout;
    @NonNull public final BannerAdBinding stateBinding;
    @NonNull public final StateView stateView;
    @NonNull public final LicensedFeatureBinding menuBinding;

    public CoordinatorStateBinding(@NonNull CoordinatorLayout coordinatorLayout,
                                   @NonNull BannerAdBinding stateBinding,
                                   @NonNull StateView stateView, @NonNull LicensedFeatureBinding menuBinding) {
        this.coordinatorLayout = coordinatorLayout;
        this.stateBinding = stateBinding;
        this.stateView = stateView;
        this.menuBinding = menuBinding;
    }
}
