/*
 * Hosts the development preference screen inside a settings layout that is inflated once and then
 * shared by the toolbar, the content view and the footer banner ad. The base class gets the
 * content view, toolbar, title and preference fragment through the overrides below. Each read of
 * the binding returns the same lazily inflated layout, so the toolbar and footer belong to the
 * tree that is set as content.
 */
package com.dalrimex.smokinglog.ui.development;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.ads.BannerAdController;
import com.dalrimex.ads.BannerAdLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.binding.SettingsBinding;

import app.preference.dialog.PreferenceFragmentBase;


import kotlin.Lazy;
import kotlin.LazyKt;

import app.resources.LocalizedStrings;

import app.widget2.BaseSettingsActivity;

/**
 * Developer options activity.
 */
public final class DevelopmentSettingsActivity extends BaseSettingsActivity {

    /**
     * Guards the one-time creation of the banner ad controller in onContentViewReady.
     */
    public final Object lock = new Object();

    public final Lazy binding;

    public BannerAdController bannerAdController;

    public DevelopmentSettingsActivity() {
        // Inflation waits for the first getValue rather than running in the constructor, and every
        // later read returns that same binding.
        this.binding = LazyKt.lazy(() -> SettingsBinding.inflate(getLayoutInflater()));
    }

    @Override
    public final void onContentViewReady() {
        if (this.bannerAdController == null) {
            synchronized (this.lock) {
                // Checked again inside the lock so that only one controller is created; its banner
                // fills the footer of the binding already set as content.
                if (this.bannerAdController == null) {
                    final SettingsBinding viewBinding = (SettingsBinding) this.binding.getValue();
                    this.bannerAdController = new BannerAdController(this, this, (BannerAdLayout) viewBinding.contentBinding.footerLayout);
                }
            }
        }
    }

    @Override
    public final PreferenceFragmentBase createPreferenceFragment() {
        return new DevelopmentSettingsFragment();
    }

    @Override
    public final String getDefaultTitle() {
        return LocalizedStrings.getString(this, R.string.development);
    }

    @Override
    public final Toolbar getToolbar() {
        final SettingsBinding viewBinding = (SettingsBinding) this.binding.getValue();
        return viewBinding.toolbarBinding.toolbar;
    }

    @Override
    public final View createContentView() {
        final SettingsBinding viewBinding = (SettingsBinding) this.binding.getValue();
        return viewBinding.rootView;
    }

    @Override
    public final boolean isHomeUpEnabled() {
        // Shows the toolbar's up arrow.
        return true;
    }

    @Override
    public final void onBeforeContent() {
        // Do nothing.
    }

    @Override
    public final String getLogTag() {
        return DEBUG_TAG;
    }

    private static final String DEBUG_TAG = "DevelopmentActivity";
}
