/*
 * Builds the notifications for three channels: background services, the summary and the timer.
 * Several background services share one notification with id 10000. showServiceNotification adds a
 * service id to activeServiceIds and posts that notification. cancelServiceNotification removes
 * the id and cancels the notification only when no id is left. Every change to the id set holds
 * lock. The summary notification takes its colour and icon from the last smoke status.
 */
package app.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.config.NotificationSettings;
import app.data.converters.TrafficLight;
import app.prefs.ServiceLocator;
import app.resources.LocalizedStrings;
import app.timeout.Timeouts;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.GoalValue;
import com.dalrimex.smokinglog.models.SummaryField;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.time.Duration;

import java.util.HashSet;

import channels.NotificationChannels;
import kotlin.jvm.internal.Intrinsics;

/** Builders and helpers for the service, summary and timer notifications. */
public abstract class ServiceNotifications {

    /** Ids of the services currently sharing the background services notification. */
    public static final HashSet activeServiceIds = new HashSet<>();

    /**
     * Guards activeServiceIds, a HashSet that is not thread safe, in both showServiceNotification
     * and cancelServiceNotification.
     */
    public static final Object lock = new Object();

    /** Creates the notification channel used by the background services notification. */
    public static void createServiceNotificationChannel(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Low importance keeps the service notification quiet and without sound.
        NotificationChannels.create(context, "smoking_log_notification_channel_service_v25", R.string.services, R.string.please_disable_these_notifications, NotificationManager.IMPORTANCE_LOW);
    }

    /** Returns a builder for the low priority background services notification. */
    public static NotificationCompat.Builder buildServiceNotification(final Context context, final String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The text asks the user to tap, and the content intent set below opens the settings page
        // where the channel can be turned off.
        NotificationCompat.Builder builder = newServiceBuilder(context, title, LocalizedStrings.getString(context, R.string.tap_to_disable_this_notification));
        builder.setCategory("service");
        Intent intent = channelSettingsIntent(context, "smoking_log_notification_channel_service_v25");
        int requestCode;
        // The channel id given is a non-blank literal, so the else branch always runs and the
        // fixed request code is used.
        if (kotlin.text.StringsKt.isBlank("smoking_log_notification_channel_service_v25")) {
            requestCode = 0;
        } else {
            requestCode = -1355294291;
        }

        // Android 12 and later require an explicit mutability flag.
        PendingIntent onClick = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intrinsics.checkNotNullExpressionValue(onClick, "getActivity(context, req…ingIntent.FLAG_IMMUTABLE)");
        // A tap opens the system notification settings for the services channel.
        builder.setContentIntent(onClick);
        // The notification posted by showServiceNotification is marked as the summary of this
        // group.
        builder.setGroup("smoking_log_notification_group_service");
        // Minimum priority keeps the notification low in the shade.
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        builder.setShowWhen(false);
        builder.setSmallIcon(R.drawable.ic_baseline_cogs_24);
        return builder;
    }

    /** Returns a builder for the ongoing summary notification, colored by the last smoke status. */
    public static NotificationCompat.Builder buildSummaryNotification(
            final Context context,
            final String title,
            final Summary summary
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "smoking_log_notification_channel_summary_v25");
        // The notification is ongoing and does not cancel itself, so it stays until code removes
        // it; with only-alert-once, updates do not alert again.
        builder.setAutoCancel(false);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_NONE);
        builder.setContentTitle(title);
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setCategory("status");
        SummaryField field = SummaryField.TimeBetween;
        Duration sHORT_TIMEOUT = Timeouts.SHORT_TIMEOUT;
        GoalValue cmp = GoalValue.LastSmokeTime;
        // The status of the last smoke time goal for this summary is mapped to a colour by
        // statusColor: Red to red, Yellow to yellow, anything else to green.
        builder.setColor(ContextCompat.getColor(context, statusColor(cmp.status(summary))));
        builder.setGroup("smoking_log_notification_group_summary");
        builder.setShowWhen(false);
        NotificationSettings settings = (NotificationSettings) ServiceLocator.get(context, NotificationSettings.class);
        // The configured summary icon gives one variant when the status is Green and another for
        // every other status.
        int icon = settings.getSummaryIcon().iconResource(TrafficLight.Green == cmp.status(summary));
        builder.setSmallIcon(icon);
        return builder;
    }

    /** Returns a builder for the ongoing timer notification. */
    public static NotificationCompat.Builder buildTimerNotification(final Context context, final String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "smoking_log_notification_channel_timer_v25");
        builder.setAutoCancel(false);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_NONE);
        builder.setContentTitle(title);
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setCategory("stopwatch");
        builder.setGroup("smoking_log_notification_group_timer");
        builder.setShowWhen(false);
        // The timer notification always uses the same fixed timer icon.
        builder.setSmallIcon(R.drawable.ic_baseline_timer_24);
        return builder;
    }

    /** Removes a service and cancels the shared notification once no service is left. */
    public static void cancelServiceNotification(final Context context, final int id) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The same lock as showServiceNotification keeps the removal and the empty check atomic.
        final Object lock = ServiceNotifications.lock;
        synchronized (lock) {
            ServiceNotifications.activeServiceIds.remove(id);
            // Example: with ids {1, 2} shown, cancelling 1 leaves {2} and the notification stays;
            // cancelling 2 empties the set and removes it. Removing an id that is not present
            // changes nothing, but an empty set still cancels.
            if (ServiceNotifications.activeServiceIds.isEmpty()) {
                // A null tag and id 10000 match the notify call in showServiceNotification.
                NotificationManagerCompat.from(context).cancel(null, 10000);
            }
        }
    }

    /** Registers a service and shows the shared notification if notifications are permitted. */
    public static void showServiceNotification(final Context context, final int id) {
        Intrinsics.checkNotNullParameter(context, "context");
        final Object lock = ServiceNotifications.lock;
        synchronized (lock) {
            // The id is recorded before the permission check, so a later cancel still balances it.
            // The set stores each id once, so showing the same id twice needs only one cancel.
            ServiceNotifications.activeServiceIds.add(id);
        }
        // Any result other than granted returns before the notification is built.
        if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        final String backgroundServices = LocalizedStrings.getStrings(context, R.string.background_services);
        Intrinsics.checkNotNullExpressionValue(backgroundServices, "getStrings(context, R.string.background_services)");
        final NotificationCompat.Builder builder = buildServiceNotification(context, backgroundServices);
        final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setSummaryText(
                LocalizedStrings.getString(context, R.string.background_services)
        );
        builder.setStyle(style);
        // Marking this as the group summary lets it stand for the services notification group.
        builder.setGroupSummary(true);
        final Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "getServiceNotificationBu…rue)\n            .build()");
        // Posting again with id 10000 replaces the shown notification rather than adding another.
        NotificationManagerCompat.from(context).notify(10000, notification);
    }

    /** Returns a builder on the services channel showing the given title and text. */
    private static NotificationCompat.Builder newServiceBuilder(final Context context, final String title, final String text) {
        return new NotificationCompat.Builder(context, "smoking_log_notification_channel_service_v25")
                .setContentTitle(title)
                .setContentText(text);
    }

    /** Returns an intent opening the system settings of the channel, or of the app before API 26. */
    private static Intent channelSettingsIntent(final Context context, final String channelId) {
        // Channels exist from API 26, so from then on the intent opens the settings of the given
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                    .putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        }
        // Before API 26 there are no per-channel settings, so the app's details page opens
        // instead.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }

    /** Returns the colour resource of a goal status. */
    public static int statusColor(final TrafficLight status) {
        // A null status throws here, because a switch on an enum reads its ordinal.
        switch (status) {
            case Red:
                return R.color.dalrimex_red_primary;
            case Yellow:
                return R.color.dalrimex_yellow_primary;
            default:
                return R.color.dalrimex_green_primary;
        }
    }
}
