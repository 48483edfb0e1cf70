/*
 * Builds the widget settings screen in code rather than from XML. Unlicensed users see only an
 * upgrade entry. Otherwise the screen gets one entry for each ID that WidgetUtils returns; the
 * entry shows the widget's size in cells and its provider label, and opens
 * SummaryWidgetSettingsActivity in configure mode for that ID. The screen is passed to
 * setPreferenceScreen only after all its entries are added.
 */
package com.dalrimex.smokinglog.ui.settings.sections;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.LruCache;

import androidx.lifecycle.MutableLiveData;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.licensing.LicenseCheckerLifecycle;
import com.dalrimex.smokinglog.preference.PreferenceFragment;
import com.dalrimex.smokinglog.receivers.SummaryWidgetProvider;
import com.dalrimex.smokinglog.ui.widget.summary.SummaryWidgetSettingsActivity;

import app.main.BaseActivity;
import app.prefs.ServiceLocator;
import app.smoke3.SmokeServiceHelper;
import kotlin.jvm.internal.Intrinsics;
import app.data.smoke.SummaryWidgetBase;
import widgets.WidgetUtils;

public final class WidgetSettingsFragment extends PreferenceFragment {
    private static final String TAG = "WidgetSettingsFragment";
    public static final Object Companion = new Object();

    @Override
    public void createPreferences(Bundle icicle, String rootKey) {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        PreferenceManager preferenceManager = getPreferenceManager();
        preferenceManager.getClass();
        // An empty screen is created so that entries can be added one at a time. With no widget
        // IDs it stays empty.
        PreferenceScreen screen = preferenceManager.createPreferenceScreen(context);
        MutableLiveData licenseStatus = LicenseCheckerLifecycle.DEFAULT_STATUS;
        // When LicenseCheckerLifecycle.isLicensed() is false, the screen holds only the upgrade entry, and the method returns
        // before reading any widget.
        if (!LicenseCheckerLifecycle.isLicensed()) {
            Preference preference = new Preference(context);
            Context preferenceContext = preference.getContext();
            // Set the icon drawable, then remember the resource it came from
            preference.setIcon(R.mipmap.icon_yellow);
            preference.setIntent(SmokeServiceHelper.createUpgradeIntent(context, false));
            preference.setSummary(preferenceContext.getString(R.string.feature_unavailable));
            preference.setTitle(R.string.upgrade_to_smoking_log_plus);
            screen.addPreference(preference);
            setPreferenceScreen(screen);
            return;
        }
        // A single AppWidgetManager serves both the option and info lookups for every ID.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        for (int appWidgetId : WidgetUtils.getAppWidgetIds(context)) {
            BaseBundle appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
            // Either size option may be missing, so the reads fall back to 40 high and 110 wide,
            // in the launcher's dp units. toCells turns each value into a cell count for the
            // summary.
            int minHeight = appWidgetOptions.getInt("appWidgetMinHeight", 40);
            int minWidth = appWidgetOptions.getInt("appWidgetMinWidth", 110);
            double width = SummaryWidgetBase.toCells(minWidth);
            double height = SummaryWidgetBase.toCells(minHeight);
            Preference preference = new Preference(context);
            // The configure action with appWidgetId has the same shape as a launcher configure
            // request, and FROM_LAUNCHER set to false marks it as opened from this screen.
            Intent intent = new Intent(context, SummaryWidgetSettingsActivity.class)
                    .setAction("android.appwidget.action.APPWIDGET_CONFIGURE").putExtra("appWidgetId", appWidgetId)
                    .putExtra("com.dalrimex.SmokingLog.extra.FROM_LAUNCHER", false);
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, clazz).s\u2026TRA_FROM_LAUNCHER, false)");
            preference.setIntent(intent);
            // The summary reads like "2.0x1.0 - label", because both cell counts are doubles and
            // print with a decimal part.
            preference.setSummary(width + "x" + height + " - " + appWidgetManager.getAppWidgetInfo(appWidgetId).loadLabel(context.getPackageManager()));
            // The title carries the widget ID, so several placed widgets stay distinguishable.
            preference.setTitle("Summary [" + appWidgetId + "]");
            screen.addPreference(preference);
        }
        setPreferenceScreen(screen);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
