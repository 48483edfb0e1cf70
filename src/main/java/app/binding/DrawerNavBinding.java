/*
 * Keeps the views of a navigation-drawer screen in final fields: a constraint root, the
 * DrawerLayout, a banner-ad content binding and the NavigationView holding the drawer's menu. The
 * constructor only assigns them; callers open or close the drawer through drawerLayout.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class DrawerNavBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final DrawerLayout drawerLayout;
    @NonNull public final BannerAdBinding contentBinding;

    @NonNull public final NavigationView navigationView;

    public DrawerNavBinding(@NonNull ConstraintLayout rootLayout,
                         @NonNull DrawerLayout drawerLayout, @NonNull BannerAdBinding contentBinding,
                         @NonNull NavigationView navigationView) {
        this.rootLayout = rootLayout;
        this.drawerLayout = drawerLayout;
        this.contentBinding = contentBinding;
        this.navigationView = navigationView;
    }
}
