package ui;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.ads.BannerAdLayout;
import com.google.android.material.navigation.NavigationView;

import app.binding.BannerAdBinding;
import app.binding.DrawerNavBinding;

import kotlin.jvm.functions.Function0;

/**
 * Inflates activity_main for the main activity's lazy view binding.
 */
public final class MainBindingInflater implements Function0<DrawerNavBinding> {

    public final Activity activity;

    public MainBindingInflater(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final DrawerNavBinding invoke() {
        // The root must be a ConstraintLayout. drawer_layout is not checked, so a layout without
        // it still binds, with a null drawer.
        View view = activity.getLayoutInflater().inflate(R.layout.activity_main, null, false);
        DrawerLayout drawerLayout = ViewBindings.findChildViewById(view, R.id.drawer_layout);
        int missingId = R.id.footer_layout;
        View footerView = ViewBindings.findChildViewById(view, R.id.footer_layout);
        if (footerView != null) {
            // The footer view is both the root and the single view of its binding.
            BannerAdLayout bannerAdLayout = (BannerAdLayout) footerView;
            BannerAdBinding footerBinding = new BannerAdBinding(bannerAdLayout, 2, bannerAdLayout);
            missingId = R.id.navigation_view;
            NavigationView navigationView = ViewBindings.findChildViewById(view, R.id.navigation_view);
            if (navigationView != null) {
                return new DrawerNavBinding((ConstraintLayout) view, drawerLayout, footerBinding, navigationView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
