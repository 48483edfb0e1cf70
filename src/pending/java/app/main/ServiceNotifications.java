package app.main;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.config.NotificationSettings;
import app.data.converters.TrafficLight;
import app.heartbeat.MultiPurposeHelper;
import app.prefs.ServiceLocator;
import app.resources.LocalizedStrings;
import app.timeout.Timeouts;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.GoalValue;
import com.dalrimex.smokinglog.models.SummaryField;
import com.google.android.gms.internal.play_billing.e0_2;

import d0.e_2;
import d0.r_2;
import d0.s_2;

import java.time.Duration;

import java.util.HashSet;

import ld.b1_2;

import util.Equality;

/** Builders and helpers for the service, summary and timer notifications. */
public abstract class ServiceNotifications {

    /** Ids of the services currently sharing the background services notification. */
    public static final HashSet activeServiceIds = new HashSet<>();

    /**
     * Guards activeServiceIds; every read and write of the set in this class takes this lock.
     */
    public static final Object lock = new Object();

    /** Creates the notification channel used by the background services notification. */
    public static void createServiceNotificationChannel(final Context context) {
        pe.b_2.m(context, "context");
        // Same channel id that buildServiceNotification posts to.
        Equality.createChannel(context, "smoking_log_notification_channel_service_v25", R.string.services, R.string.please_disable_these_notifications, 2);
    }

    /** Returns a builder for the low priority background services notification. */
    public static s_2 buildServiceNotification(final Context context, final String title) {
        pe.b_2.m(context, "context");
        s_2 builder = b1_2.n(context, title, LocalizedStrings.getString(context, R.string.tap_to_disable_this_notification));
        builder.n = "service";
        Intent intent = b1_2.q(context, "smoking_log_notification_channel_service_v25");
        int requestCode;
        // The request code depends only on the constant channel id, so every call uses the same
        // code.
        if (lh.i_2.l0("smoking_log_notification_channel_service_v25")) {
            requestCode = 0;
        } else {
            requestCode = -1355294291;
        }

        // 201326592 is 0x0C000000, FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE; Android 12 and later
        // require an explicit mutability flag.
        PendingIntent onClick = PendingIntent.getActivity(context, requestCode, intent, 201326592);
        pe.b_2.l(onClick, "getActivity(context, req…ingIntent.FLAG_IMMUTABLE)");
        builder.g = onClick;
        builder.k = "smoking_log_notification_group_service";
        builder.h = -2;
        builder.i = false;
        builder.u.icon = R.drawable.ic_baseline_cogs_24;
        return builder;
    }

    /** Returns a builder for the ongoing summary notification, colored by the last smoke status. */
    public static s_2 buildSummaryNotification(
            final Context context,
            final String title,
            final Summary summary
    ) {
        pe.b_2.m(context, "context");
        s_2 builder = new s_2(context, "smoking_log_notification_channel_summary_v25");
        builder.e(16, false);
        builder.s = 0;
        builder.e = s_2.d(title);
        builder.e(2, true);
        builder.e(8, true);
        builder.q = 1;
        builder.n = "status";
        SummaryField field = SummaryField.TimeBetween;
        Duration sHORT_TIMEOUT = Timeouts.SHORT_TIMEOUT;
        GoalValue cmp = GoalValue.LastSmokeTime;
        // Color and icon both follow the status of the last smoke time.
        builder.p = e0_2.z(context, Equality.statusColor(cmp.status(summary)));
        builder.k = "smoking_log_notification_group_summary";
        builder.i = false;
        NotificationSettings settings = (NotificationSettings) ServiceLocator.get(context, NotificationSettings.class);
        // Green selects the icon variant passed true; every other status gets the other variant.
        int icon = settings.getSummaryIcon().getIcon(TrafficLight.Green == cmp.status(summary));
        builder.u.icon = icon;
        return builder;
    }

    /** Returns a builder for the ongoing timer notification. */
    public static s_2 buildTimerNotification(final Context context, final String title) {
        pe.b_2.m(context, "context");
        s_2 builder = new s_2(context, "smoking_log_notification_channel_timer_v25");
        builder.e(16, false);
        builder.s = 0;
        builder.e = s_2.d(title);
        builder.e(2, true);
        builder.e(8, true);
        builder.q = 1;
        builder.n = "stopwatch";
        builder.k = "smoking_log_notification_group_timer";
        builder.i = false;
        builder.u.icon = R.drawable.ic_baseline_timer_24;
        return builder;
    }

    /** Removes a service and cancels the shared notification once no service is left. */
    public static void cancelServiceNotification(final Context context, final int id) {
        pe.b_2.m(context, "context");
        final Object lock = ServiceNotifications.lock;
        synchronized (lock) {
            // Removing an id that is not present is a no-op, but cancel still runs if the set is
            // empty.
            ServiceNotifications.activeServiceIds.remove(id);
            if (ServiceNotifications.activeServiceIds.isEmpty()) {
                // Id 10000 is the one showServiceNotification posts under, so the shared
                // notification goes away only with its last service.
                MultiPurposeHelper.profileHelper.getInstance(context).b.cancel(null, 10000);
            }
        }
    }

    /** Registers a service and shows the shared notification if notifications are permitted. */
    public static void showServiceNotification(final Context context, final int id) {
        pe.b_2.m(context, "context");
        final Object lock = ServiceNotifications.lock;
        synchronized (lock) {
            // Recorded even when posting is not permitted, so a later cancel finds the id;
            // duplicate ids collapse in the set.
            ServiceNotifications.activeServiceIds.add(id);
        }
        // Any result other than 0 (granted) returns before the notification is built.
        if (e_2.a(context, "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }

        final String backgroundServices = e0_2.L(context, R.string.background_services);
        pe.b_2.l(backgroundServices, "getStrings(context, R.string.background_services)");
        final s_2 builder = buildServiceNotification(context, backgroundServices);
        final r_2 style = new r_2(1);
        style.b = s_2.d(
                LocalizedStrings.getString(context, R.string.background_services)
        );
        style.c = true;
        builder.f(style);
        builder.l = true;
        final Notification notification = builder.b();
        pe.b_2.l(notification, "getServiceNotificationBu…rue)\n            .build()");
        // Every service posts under the same id, so each call replaces the one shared
        // notification.
        MultiPurposeHelper.notifyCompat(context, 10000, notification);
    }
}
