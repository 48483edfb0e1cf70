package com.dalrimex.SmokingLog.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.services.SummaryNotificationService;
import com.dalrimex.SmokingLog.services.WidgetService;

import shared.app.core.settings.AppSettings;

/**
 * Responsible for starting {@link MainActivity} after startup tasks have finished.
 */
public class LauncherActivity extends Activity
{
    private static final String TAG = LauncherActivity.class.getSimpleName();

    //region Lifecycle Methods

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Notification and widget work runs in onCreate, once per launcher start, before the
        // routing in onStart.
        super.onCreate(savedInstanceState);

        // Show notification (if enabled);
        if (SummaryNotificationService.isEnabled(getSettings())) {
            SummaryNotificationService.start(this);
        }

        // Update the widget
        WidgetService.update(this);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        AppSettings settings = Application.preferences;
        // The flag is cleared and version 592 stored, so the next start skips both this branch and
        // the version check below.
        if (settings.isFirstLaunch()) {
            // If this is the first time this app is ever launched
            settings.setVersion(592);
            settings.putBoolean("is_first_launch", false, true);

            // Show settings page on first launch
            SettingsActivity.launchForResult(this, 2);
        } else if (settings.getVersion() < 592 && getSettings().isLicensed()) {
            // Save the current version code
            settings.setVersion(592);
            AboutActivity.startForResult(this, 1);
        } else {
            // Only this branch finishes the launcher; the settings and About branches leave it
            // running.
            MainActivity.start(this);
            finish();
        }
    }

    //endregion

    //region Utility Methods

    /**
     * Creates a {@link PendingIntent} to launch this activity.
     *
     * @param context Context to create the {@link PendingIntent} with.
     * @return The {@link PendingIntent} to launch this activity.
     */
    public static PendingIntent createLauncherIntent(@NonNull final Context context)
    {
        Intent launcherIntent = new Intent(context, LauncherActivity.class);
        launcherIntent.setAction(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Request code 0 with FLAG_UPDATE_CURRENT means every call returns the same PendingIntent,
        // updated with this intent's extras.
        return PendingIntent.getActivity(context, 0, launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    //endregion
}
