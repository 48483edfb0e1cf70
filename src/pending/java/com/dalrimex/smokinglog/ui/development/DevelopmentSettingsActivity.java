package com.dalrimex.smokinglog.ui.development;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.ads.BannerAdController;
import com.dalrimex.ads.BannerAdLayout;
import com.google.android.material.appbar.MaterialToolbar;

import databinding.LayoutSettingsBinding;

import app.preference.dialog.PreferenceFragmentBase;

import lambdas.SwitchingInitializer;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.resources.LocalizedStrings;

import settings.BaseActivity;

/**
 * Developer options activity.
 */
public final class DevelopmentSettingsActivity extends BaseActivity {

    public final Object lock = new Object();

    public final Lazy binding;

    public BannerAdController bannerAdController;

    public DevelopmentSettingsActivity() {
        // Every accessor below reads the view binding through this one Lazy, so the toolbar,
        // content view and banner ad all come from the same layout instance.
        this.binding = LazyKt.lazy(new SwitchingInitializer(17, this));
    }

    @Override
    public final void setupBannerAd() {
        // The outer check skips the lock once the controller exists. The inner check stops two
        // callers that both passed the first check from each creating a controller.
        if (this.bannerAdController == null) {
            synchronized (this.lock) {
                if (this.bannerAdController == null) {
                    final LayoutSettingsBinding viewBinding = (LayoutSettingsBinding) this.binding.getValue();
                    // The footer's root must be a BannerAdLayout, or this cast fails.
                    this.bannerAdController = new BannerAdController(this, this, (BannerAdLayout) viewBinding.footerLayout.root);
                }
            }
        }
    }

    @Override
    public final PreferenceFragmentBase createFragment() {
        return new DevelopmentSettingsFragment();
    }

    @Override
    public final String getTitleText() {
        return LocalizedStrings.getString(this, R.string.development);
    }

    @Override
    public final Toolbar getToolbar() {
        final LayoutSettingsBinding viewBinding = (LayoutSettingsBinding) this.binding.getValue();
        return (MaterialToolbar) viewBinding.toolbarBinding.toolbar;
    }

    @Override
    public final View getContentView() {
        final LayoutSettingsBinding viewBinding = (LayoutSettingsBinding) this.binding.getValue();
        return viewBinding.root;
    }

    @Override
    public final boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public final void onContentReady() {
        // Do nothing.
    }

    @Override
    public final String getLogTag() {
        return DEBUG_TAG;
    }

    private static final String DEBUG_TAG = "DevelopmentActivity";
}
