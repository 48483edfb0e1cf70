/*
 * Settings screen whose preference fragment is chosen by a class name in the intent extras, read
 * through SettingsActivityArgs. An unusable or absent name falls back to the root
 * SettingsFragment. The toolbar title follows the same name, the toolbar and content view come
 * from one lazily created binding, and a banner ad is attached once the content is ready. The
 * options menu's help action opens HelpActivity.
 */
package com.dalrimex.smokinglog.ui.settings;

import app.binding.SettingsBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.ads.BannerAdController;
import com.dalrimex.ads.BannerAdLayout;
import com.dalrimex.smokinglog.ui.help.HelpActivity;
import com.dalrimex.smokinglog.ui.settings.sections.SettingsFragment;
import com.dalrimex.smokinglog.ui.settings.sections.SmokingSettingsFragment;
import com.google.android.material.appbar.MaterialToolbar;

import app.preference.dialog.PreferenceFragmentBase;

import app.config.ApplicationSettings;
import app.config.DateAndTimeSettings;
import app.config.LocaleSettings;
import app.config.SmokingSettings;

import app.prefs.ServiceLocator;

import app.resources.LocalizedStrings;

import app.widget2.BaseSettingsActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import ui.settings.SettingsActivityArgs;
import ui.settings.SettingsLazyValue;

public final class SettingsActivity extends BaseSettingsActivity {
    public BannerAdController bannerAdController;
    public final Object lock;
    public final Lazy defaultTitleLazy;
    public final Lazy viewBindingLazy;

    /**
     * If the extras name SmokingSettingsFragment, the title is the smoking_settings string. Any
     * other name, or none, uses the lazily computed default title.
     */
    @Override
    public final String getDefaultTitle() {
        Intent intent = this.getIntent();
        Bundle extras;
        String fragmentClass;
        // With no intent or no extras, the class name is null and the default title applies.
        if (intent != null && (extras = intent.getExtras()) != null) {
            fragmentClass = SettingsActivityArgs.fromBundle(extras).getFragment();
        } else {
            fragmentClass = null;
        }
        String title;
        if (Intrinsics.areEqual(fragmentClass, SmokingSettingsFragment.class.getName())) {
            title = LocalizedStrings.getString(this, R.string.smoking_settings);
            Intrinsics.checkNotNullExpressionValue(title, "getString(this, R.string.smoking_settings)");
            return title;
        }
        title = (String) this.defaultTitleLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(title, "defaultTitle");
        return title;
    }

    @Override
    public final Toolbar getToolbar() {
        // Reading the toolbar creates the binding on first use.
        return ((SettingsBinding) this.viewBindingLazy.getValue()).toolbarBinding.toolbar;
    }

    @Override
    public final View createContentView() {
        ConstraintLayout rootLayout = ((SettingsBinding) this.viewBindingLazy.getValue()).rootView;
        Intrinsics.checkNotNullExpressionValue(rootLayout, "viewBinding.root");
        return rootLayout;
    }

    /**
     * Reads the same extra as getDefaultTitle, so the title and the chosen fragment agree for the
     * smoking-settings case.
     */
    @Override
    public final PreferenceFragmentBase createPreferenceFragment() {
        Intent intent = this.getIntent();
        Bundle extras;
        String fragmentClass;
        if (intent != null && (extras = intent.getExtras()) != null) {
            fragmentClass = SettingsActivityArgs.fromBundle(extras).getFragment();
        } else {
            fragmentClass = null;
        }
        PreferenceFragmentBase fragment;
        // A null name, or one StringsKt.isBlank accepts, falls back to the root SettingsFragment.
        if (fragmentClass == null || StringsKt.isBlank(fragmentClass)) {
            fragment = new SettingsFragment();
        } else {
            FragmentFactory fragmentFactory = this.getSupportFragmentManager().getFragmentFactory();
            this.getClassLoader();
            // FragmentFactory.instantiate throws Fragment.InstantiationException if the named
            // class cannot be loaded or constructed.
            Fragment f = fragmentFactory.instantiate(this.getClassLoader(), fragmentClass);
            Intrinsics.checkNotNullExpressionValue(f, "supportFragmentManager.f\u2026assLoader, fragmentClass)");
            // A class that is a Fragment but not a PreferenceFragmentBase falls back to
            // SettingsFragment instead of failing.
            if (f instanceof PreferenceFragmentBase) {
                fragment = (PreferenceFragmentBase) f;
            } else {
                fragment = new SettingsFragment();
            }
        }

        return fragment;
    }

    @Override
    public final boolean isHomeUpEnabled() {
        return true;
    }

    @Override
    public final String getLogTag() {
        return "SettingsActivity";
    }

    @Override
    public final void onContentViewReady() {
        // Same double-checked, lock-guarded creation, so only one BannerAdController is made even
        // if the callback runs again.
        if (this.bannerAdController == null) {
            synchronized (this.lock) {
                if (this.bannerAdController == null) {
                    SettingsBinding binding = (SettingsBinding) this.viewBindingLazy.getValue();
                    // The banner goes into the content binding's footer layout.
                    BannerAdLayout footerLayout = (BannerAdLayout) binding.contentBinding.footerLayout;
                    Intrinsics.checkNotNullExpressionValue(footerLayout, "viewBinding.footerLayout.root");
                    this.bannerAdController = new BannerAdController(this, this, footerLayout);
                }
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        this.getMenuInflater().inflate(R.menu.activity_settings_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (R.id.action_help == item.getItemId()) {
            // Opens help with section value 1 under the SECTION extra key. The event is consumed
            // by returning true.
            this.startActivity(new Intent(this, HelpActivity.class).putExtra("com.dalrimex.SmokingLog.extra.SECTION", 1));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the four settings objects once after super.onCreate; the returned instances are
        // not kept.
        ServiceLocator.get(this, ApplicationSettings.class);
        ServiceLocator.get(this, DateAndTimeSettings.class);
        ServiceLocator.get(this, LocaleSettings.class);
        ServiceLocator.get(this, SmokingSettings.class);
    }

    /**
     * Both lazies are created here, but the binding is inflated only when getToolbar,
     * createContentView or onContentViewReady first reads it.
     */
    public SettingsActivity() {
        this.lock = new Object();
        SettingsLazyValue titleValue = new SettingsLazyValue(this, 0);
        this.defaultTitleLazy = LazyKt.lazy(titleValue);
        SettingsLazyValue bindingValue = new SettingsLazyValue(this, 1);
        this.viewBindingLazy = LazyKt.lazy(bindingValue);
    }
}
