package com.dalrimex.smokinglog;

import base.ServiceRegistry;
import channels.NotificationChannels;
import app.config.NotificationSettings;
import app.config.ThemeSettings;
import app.data.smoke.SettingsCompanion;
import app.dberror.DatabaseErrorFragment;
import app.di.InjectableApplication;
import finish.DoneStage;
import app.firstlaunch.FirstLaunchFragment;
import app.launcher.LauncherViewModel;
import migration.PinStage;
import notification.NotificationHelper;
import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;
import startup.StartServicesFragment;
import startup.Config;
import startup.WelcomeStage;

import d0.a0_2;
import d0.n_2;
import d0.p_2;
import g.t_2;
import nh.g0_2;
import pe.b_2;
import rg.h_2;
import app.threading.f_2;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.os.Build;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.app.NightMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Registers the launch stages at startup, rebuilds notification channels when their stored version
 * is below 25, then applies the saved night mode.
 */
public final class Application extends InjectableApplication {

    public static final f_2     applicationScope = b_2.a(b_2.b()
                                                                .e(g0_2.a));

    public final h_2            lazyDependencies;

    public Application() {
        lazyDependencies = new h_2(() -> new ServiceDependencies(this));
    }

    @Override public void onCreate() {
        super.onCreate();

        ArrayList stageList = LauncherViewModel.stageList;

        SettingsCompanion.register(PinStage.stage.build());

        SettingsCompanion.register(FirstLaunchFragment.companion.build());

        Config loadingConfig;
        // A loading config id of 23 registers DatabaseErrorFragment's config instead of
        // StartServicesFragment's.
        switch (StartServicesFragment.loadingConfig.id) {
            case 23:
                loadingConfig = DatabaseErrorFragment.config;
                break;
            default:
                loadingConfig = StartServicesFragment.config;
                break;
        }
        SettingsCompanion.register(loadingConfig);
        SettingsCompanion.register(DoneStage.stage.build());

        SettingsCompanion.register(WelcomeStage.instance);

        HashSet services = ServiceRegistry.services;

        PreferenceCache preferences = ServiceLocator.getPreferences(this, NotificationSettings.class);
        /*
         * Recreate all notification channels when the stored channel version is outdated.
         */
        if (25 > preferences.getInt(0, "notification_channel_version")) {
            a0_2 notificationManagerCompat = NotificationHelper.INSTANCE.getManager(this);
            int sdkInt = Build.VERSION.SDK_INT;
            NotificationManager notificationManager = notificationManagerCompat.b;
            List<n_2> channels;
            // Notification channel APIs exist only from API 26. Below that, both lists stay empty
            // and nothing is deleted.
            if (sdkInt >= 26) {
                List<NotificationChannel> notificationChannels;
                if (sdkInt >= 26) {
                    notificationChannels = notificationManager.getNotificationChannels();
                } else {
                    notificationChannels = Collections.emptyList();
                }
                if (!notificationChannels.isEmpty()) {
                    ArrayList<n_2> channelList = new ArrayList<>(notificationChannels.size());
                    channels = channelList;
                    for (NotificationChannel channel : notificationChannels) {
                        channelList.add(new n_2(channel));
                    }
                } else {
                    channels = Collections.emptyList();
                }
            } else {
                channels = Collections.emptyList();
            }
            // Every existing channel is deleted, not just older versions, so only the channels
            // created below remain.
            for (n_2 channel : channels) {
                String channelId = channel.a;
                if (Build.VERSION.SDK_INT >= 26) {
                    notificationManager.deleteNotificationChannel(channelId);
                }
            }
            int groupSdkInt = Build.VERSION.SDK_INT;
            List<p_2> groups;
            if (groupSdkInt >= 26) {
                List<NotificationChannelGroup> notificationChannelGroups;
                if (groupSdkInt >= 26) {
                    notificationChannelGroups = notificationManager.getNotificationChannelGroups();
                } else {
                    notificationChannelGroups = Collections.emptyList();
                }
                if (!notificationChannelGroups.isEmpty()) {
                    // From API 28 each group is wrapped with an empty channel list. On 26 and 27
                    // every group is wrapped with the full channel list.
                    List<NotificationChannel> groupChannels = groupSdkInt >= 28 ? Collections.<NotificationChannel>emptyList()
                            : groupSdkInt >= 26 ? notificationManager.getNotificationChannels()
                            : Collections.<NotificationChannel>emptyList();
                    ArrayList<p_2> groupList = new ArrayList<>(notificationChannelGroups.size());
                    groups = groupList;
                    for (NotificationChannelGroup group : notificationChannelGroups) {
                        if (Build.VERSION.SDK_INT >= 28) {
                            groupList.add(new p_2(group, Collections.<NotificationChannel>emptyList()));
                            continue;
                        }
                        groupList.add(new p_2(group, groupChannels));
                    }
                } else {
                    groups = Collections.emptyList();
                }
            } else {
                groups = Collections.emptyList();
            }
            // Groups are removed after their channels, leaving the manager with no channels and no
            // groups before recreation.
            for (p_2 group : groups) {
                String groupId = group.a;
                if (Build.VERSION.SDK_INT >= 26) {
                    notificationManager.deleteNotificationChannelGroup(groupId);
                }
            }
            ServiceRegistry.register(this);
            // The ids carry a _v25 suffix, so they never reuse the id of a channel deleted above.
            NotificationChannels.create(this, "smoking_log_notification_channel_summary_v25", R.string.summary,
                    R.string.summary_notification_channel_description, 3);
            NotificationChannels.create(this, "smoking_log_notification_channel_timer_v25", R.string.timer,
                    R.string.timer_notification_channel_description, 3);
            // Stored last, so if any earlier step throws, the whole rebuild runs again on the next
            // launch.
            preferences.putInt(25, "notification_channel_version", false);
        }

        final ThemeSettings settings = ServiceLocator.get(this, ThemeSettings.class);

        NightMode nightMode = settings.getNightMode();

        int currentMode = t_2.w;

        int assignedMode = nightMode.id;

        // Calls t_2.m only when the saved mode's id differs from t_2.w.
        if (currentMode != assignedMode) {
            t_2.m(assignedMode);
        }
    }
}
