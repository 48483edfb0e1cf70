/*
 * Builds the top-level settings screen from XML, then appends entries in code. It adds an upgrade
 * entry when the app is not licensed and a development-options entry when that flag is set in
 * DevelopmentSettings. Each added Preference reaches its target only through the Intent attached
 * to it; neither has a click listener.
 */
package com.dalrimex.smokinglog.ui.settings.sections;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.licensing.LicenseCheckerLifecycle;
import com.dalrimex.smokinglog.preference.PreferenceFragment;
import com.dalrimex.smokinglog.ui.development.DevelopmentSettingsActivity;

import app.config.DevelopmentSettings;
import common.IntentUtils;
import app.prefs.ServiceLocator;
import app.smoke3.SmokeServiceHelper;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends PreferenceFragment {
    private static final String TAG = "SettingsFragment";
    public static final Object Companion = new Object();

    @Override
    public void createPreferences(Bundle state, String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        // The new Preference objects are built with the screen's context, the same one the
        // inflated entries use.
        Context context = preferenceScreen.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "preferenceScreen.context");
        MutableLiveData licenseStatus = LicenseCheckerLifecycle.DEFAULT_STATUS;
        // The upgrade entry is appended only when LicenseCheckerLifecycle.isLicensed() is false. It lands after every entry from
        // the XML.
        if (!LicenseCheckerLifecycle.isLicensed()) {
            Preference preference = new Preference(context);
            // The intent comes from SmokeServiceHelper, so this entry opens whatever screen that
            // helper builds for upgrading.
            preference.setIntent(SmokeServiceHelper.createUpgradeIntent(context, false));
            preference.setTitle(R.string.upgrade_to_smoking_log_plus);
            preferenceScreen.addPreference(preference);
        }
        // The flag is read each time preferences are created and defaults to false when unset.
        // When both entries are added, the development entry follows the upgrade entry.
        if (ServiceLocator.get(this, DevelopmentSettings.class).getBoolean("development_options_enabled", false)) {
            Preference preference2 = new Preference(context);
            // IntentUtils builds an intent aimed at DevelopmentSettingsActivity within this
            // context.
            preference2.setIntent(IntentUtils.createIntent(context, DevelopmentSettingsActivity.class));
            preference2.setTitle(R.string.development_options_title);
            preferenceScreen.addPreference(preference2);
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
