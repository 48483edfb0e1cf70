/*
 * Fills the base activity's ad view, drawer layout and navigation view fields by resource id, so
 * subclass bindings inherit them through super.
 */
package com.dalrimex.SmokingLog.activities;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public class Activity_ViewBinding implements Unbinder {
    
    public Activity_ViewBinding(final Activity target, final View source) {
        // Activity null-checks each of these fields before use, as in loadAd2 and closeDrawer.
        target._adView = c_2.b(source, R.id.adView, "field '_adView'", AdView.class);
        target._drawerLayout = c_2.b(source, R.id.drawerlayout, "field '_drawerLayout'", DrawerLayout.class);
        target._navigationView = c_2.b(source, R.id.navigationview, "field '_navigationView'", NavigationView.class);
    }
}
