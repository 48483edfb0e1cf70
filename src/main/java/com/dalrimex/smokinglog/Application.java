/*
 * Sets up the app process when it starts. It appends the launcher stages to the shared stage list,
 * rebuilds the notification channels when the stored channel version is below 25, and applies the
 * saved night mode to AppCompat. The stage list and the notification manager are reached through
 * static holders. The preference and theme objects are looked up from the service locator with
 * this Application as the context.
 */
package com.dalrimex.smokinglog;

import app.main.ServiceNotifications;
import channels.NotificationChannels;
import app.config.NotificationSettings;
import app.config.ThemeSettings;
import app.datastore.BindingFactory;
import app.di.InjectableApplication;
import finish.DoneStage;
import app.firstlaunch.FirstLaunchFragment;
import app.launcher.LauncherViewModel;
import migration.PinStage;
import notification.NotificationHelper;
import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;
import startup.StartServicesFragment;
import startup.WelcomeStage;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationChannelGroupCompat;
import androidx.core.app.NotificationManagerCompat;
import kotlin.Lazy;
import kotlin.LazyKt;


import com.dalrimex.SmokingLog.R;
import com.dalrimex.app.NightMode;

import java.util.ArrayList;
import java.util.HashSet;

public final class Application extends InjectableApplication {

    /**
     * A supervisor job means a failed child coroutine does not cancel the scope or its sibling
     * coroutines. Work launched here runs on the Default dispatcher unless it picks another one.
     */
    public static final kotlinx.coroutines.CoroutineScope     applicationScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)
                                                                .plus(kotlinx.coroutines.Dispatchers.getDefault()));

    public final Lazy            flagEnabled;

    public Application() {
        // The lazy value is computed on its first getValue() call, not here in the constructor, so
        // the factory gets a fully constructed Application.
        flagEnabled = LazyKt.lazy(new BindingFactory(8, this));
    }

    @Override public void onCreate() {
        super.onCreate();

        // The stages are appended in the order below, so anything that walks the list in sequence
        // sees them in that order.
        ArrayList stageList = LauncherViewModel.stageList;

        stageList.add(PinStage.DEFAULT_CONFIG);

        stageList.add(FirstLaunchFragment.DEFAULT_LAUNCHER_INFO);

        stageList.add(StartServicesFragment.loadingConfig);
        stageList.add(DoneStage.stage);

        stageList.add(WelcomeStage.instance);

        HashSet services = ServiceNotifications.activeServiceIds;

        PreferenceCache preferences = ServiceLocator.get(this, NotificationSettings.class);
        /*
         * Recreate all notification channels when the stored channel version is outdated.
         */
        if (25 > preferences.getInt(0, "notification_channel_version")) {
            // If the stored version is 24, for example, every existing channel and channel group
            // is deleted. The service channel and the two _v25 channels are then created, and 25
            // is recorded under the key, so later launches skip this block.
            NotificationManagerCompat notificationManagerCompat = NotificationHelper.INSTANCE.getManager(this);
            for (NotificationChannelCompat channel : notificationManagerCompat.getNotificationChannelsCompat()) {
                notificationManagerCompat.deleteNotificationChannel(channel.getId());
            }
            for (NotificationChannelGroupCompat group : notificationManagerCompat.getNotificationChannelGroupsCompat()) {
                notificationManagerCompat.deleteNotificationChannelGroup(group.getId());
            }
            ServiceNotifications.createServiceNotificationChannel(this);
            NotificationChannels.create(this, "smoking_log_notification_channel_summary_v25", R.string.summary,
                    R.string.summary_notification_channel_description, 3);
            NotificationChannels.create(this, "smoking_log_notification_channel_timer_v25", R.string.timer,
                    R.string.timer_notification_channel_description, 3);
            preferences.putInt(25, "notification_channel_version", false);
        }

        final ThemeSettings settings = ServiceLocator.get(this, ThemeSettings.class);

        NightMode nightMode = settings.getNightMode();

        int currentMode = AppCompatDelegate.getDefaultNightMode();

        // The night mode id is passed to AppCompatDelegate as its night-mode constant.
        int assignedMode = nightMode.id;

        // Sets the default night mode only when the saved mode's id differs from the current one.
        if (currentMode != assignedMode) {
            AppCompatDelegate.setDefaultNightMode(assignedMode);
        }
    }
}
