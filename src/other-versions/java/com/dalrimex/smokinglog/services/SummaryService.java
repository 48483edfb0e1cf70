package com.dalrimex.SmokingLog.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.resources.NotificationStrings;
import com.dalrimex.SmokingLog.activities.LauncherActivity;
import com.dalrimex.SmokingLog.activities.LogSmokeActivity;
import com.dalrimex.SmokingLog.content.SummaryObserver;
import com.dalrimex.SmokingLog.model.DailySummary;
import com.dalrimex.SmokingLog.model.Rating;
import com.dalrimex.SmokingLog.model.SmokeInterval;
import com.dalrimex.SmokingLog.preferences.AppPreferences;
import com.dalrimex.SmokingLog.receivers.LogSmokeReceiver;
import com.dalrimex.SmokingLog.util.DateHelper;
import com.dalrimex.SmokingLog.util.DurationCalculator;
import com.dalrimex.SmokingLog.util.SummaryNotifier;
import com.dalrimex.SmokingLog.util.ui.ColorHelper;
import com.dalrimex.SmokingLog.util.ui.DurationFormatter;
import com.dalrimex.SmokingLog.util.ui.ResourceStrings;

import java.util.Date;

/**
 * <para>
 * A service which provides a foreground notification to display summary information, and also
 * listens for summary changes to update it.
 * </para>
 */
public class SummaryService extends Service implements SharedPreferences.OnSharedPreferenceChangeListener,
        SummaryObserver.Listener {
    //<editor-fold desc="ATTRIBUTES">
    //<editor-fold desc="PRIVATE">
    //<editor-fold desc="STATICS">
    /**
     * Logcat identifier.
     */
    private final static String LOG_TAG = "SummaryService";
    //</editor-fold>
    //<editor-fold desc="NON-STATICS">
    /**
     * A handler for updating the summary notification.
     */
    private final Handler handler = new Handler();
    /**
     * Our task to execute by the {@link #handler}.
     */
    private final Runnable updateRunnable = () -> updateNotification();
    /**
     * <para>
     * Our summary which contains relative information.
     * </para>
     */
    private DailySummary summary;
    /**
     * <para>
     * Our priority.
     * </para>
     */
    private int notificationPriority;
    /**
     * <para>
     * Type of notification displayed: 1 confirmation, 2 summary, 3 waited.
     * </para>
     */
    private int notificationType;
    /**
     * Our application preferences.
     */
    private AppPreferences preferences;
    /**
     * Time after which the summary notification is shown again.
     */
    private Date snoozeUntil;
    //</editor-fold>
    //</editor-fold>
    //</editor-fold>

    //<editor-fold desc="METHODS">
    //<editor-fold desc="PRIVATE">
    //<editor-fold desc="STATICS">

    /**
     * <para>
     * Creates an {@link Intent} for this service.
     * </para>
     * @param context Our current context.
     * @param type Our notification type.
     * @return An {@link Intent} for this service.
     */
    private static Intent createIntent(Context context, int type) {
        final Intent intent = new Intent(context, SummaryService.class);
        // Only types 1 to 3 are accepted. Any other value throws before the service is started or
        // stopped.
        switch (type) {
            case 1:
            case 2:
            case 3:
                intent.putExtra("com.dalrimex.SmokingLog.extra.NOTIFICATION_TYPE", type);
                return intent;
            default:
                throw new IllegalArgumentException("Invalid notification type");
        }
    }

    /**
     * <para>
     * Creates a {@link PendingIntent} (use {@link PendingIntent#getService(Context, int, Intent, int)})
     * which targets this service.
     * </para>
     * @param context Our current context.
     * @param type Our notification type.
     * @return A pending intent.
     */
    private static PendingIntent createPendingIntent(Context context, int type) {
        final Intent intent = createIntent(context, type);
        // Every type uses request code 0 and the same component, so all of them share one
        // PendingIntent. The extras are not part of that match, and FLAG_UPDATE_CURRENT makes the
        // most recently built type apply to every holder.
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
    //</editor-fold>
    //<editor-fold desc="NON-STATICS">

    /**
     * Builds the notification for the current notification type, shows it in the foreground
     * and schedules the next update where needed.
     */
    private void updateNotification() {
        // Clearing any queued run first keeps at most one scheduled update, however this method
        // was reached.
        handler.removeCallbacks(updateRunnable);
        // Fall back to the summary notification once the snooze time has passed
        if (snoozeUntil != null && new Date().getTime() > snoozeUntil.getTime()) {
            // Once the deadline has passed, the screen reverts to the summary and the deadline is
            // cleared so the next confirmation sets a new one. The check only runs on an update.
            // Types 1 and 3 reschedule every 60 s and 10 s, so the reversion shows at most that
            // long after the deadline.
            this.notificationType = 2;
            this.snoozeUntil = null;
        }
        Notification notification;
        // Every type except the summary refreshes itself after this delay.
        long updateDelay = 60000;
        switch (this.notificationType) {
            case 1:
                // Smoke confirmation
                final int confColor;
                final int confLight;
                final String msg;

                // Without a last smoke, the confirmation uses Green and the fixed text for one
                // minute.
                if (summary != null && summary.lastSmoke != null) {
                    // Get erPeriod for coloring
                    final SmokeInterval erPeriod = DurationCalculator.getSummaryInterval(summary);
                    // Get colors
                    confColor = ColorHelper.getRatingColor(this, erPeriod.rating);
                    // The interval is shown in whole minutes, with a minimum of one. For example,
                    // 20,000 ms rounds to 0, becomes 1 and shows 60,000 ms, while 150,000 ms is
                    // 2.5 minutes, rounds to 3 and shows 180,000 ms.
                    confLight = ColorHelper.getRatingIcon(erPeriod.rating);
                    // Illustrate time spanned in minutes
                    long time = Math.round(erPeriod.duration / 1000.0 / 60.0);
                    // Never would be useful with zero minutes
                    if (time < 1)
                        time = 1;
                    // Convert minutes to milliseconds
                    time *= 60000;
                    // Get the string
                    msg = ResourceStrings.getString(this, R.string.smoke_confirmation, DurationFormatter.formatDuration(this, time, true));
                } else {
                    confColor = ColorHelper.getRatingColor(this, Rating.Green);
                    confLight = ColorHelper.getRatingIcon(Rating.Green);
                    msg = ResourceStrings.getString(this, R.string.smoke_confirmation, DurationFormatter.formatDuration(this, 60000L, true));
                }
                // Create notification view
                RemoteViews confView = new RemoteViews(getPackageName(), R.layout.notification_confirm_smoke);
                // "No" broadcasts to LogSmokeReceiver with the confirm extra set, which logs at
                // once and restores the summary. "Yes" restarts this service as type 3.
                confView.setTextViewText(R.id.description_text, msg);
                // Set "no" action (log smoke with confirmation skipped)
                confView.setOnClickPendingIntent(R.id.no_action, LogSmokeReceiver.createPendingIntent(this, true));
                // Set "yes" action (show the waited notification)
                confView.setOnClickPendingIntent(R.id.yes_action, createPendingIntent(this, 3));
                // Construct the notification
                NotificationCompat.Builder confBuilder = new NotificationCompat.Builder(this, "smoking_log_summary_notification_channel")
                        .a(false);
                confBuilder.J = 0;
                confBuilder.C = confColor;
                confBuilder = confBuilder.a(confView).a();
                confBuilder.l = notificationPriority;
                notification = confBuilder.a(confLight)
                        .a(summary != null && summary.lastSmoke != null ? summary.lastSmoke.getTime() : 0L)
                        .c();
                // The deadline is set only on the first display, so the 60 s refreshes never push
                // it back.
                if (snoozeUntil == null) {
                    snoozeUntil = DateHelper.addToNow(13, 30).getTime();
                }
                break;
            case 3:
                // Waited
                final int color;
                final int light;

                // Without a last smoke, the colours fall back to Green.
                if (summary != null && summary.lastSmoke != null) {
                    // Get erPeriod for coloring
                    final SmokeInterval erRatingPeriod = DurationCalculator.getSummaryInterval(summary);
                    // Set notification colors
                    color = ColorHelper.getRatingColor(this, erRatingPeriod.rating);
                    light = ColorHelper.getRatingIcon(erRatingPeriod.rating);
                } else {
                    color = ColorHelper.getRatingColor(this, Rating.Green);
                    light = ColorHelper.getRatingIcon(Rating.Green);
                }

                // Create notification view
                RemoteViews waitedView = new RemoteViews(getPackageName(), R.layout.notification_waited);
                // Closing restarts this service as type 2, the summary.
                waitedView.setOnClickPendingIntent(R.id.close_action, SummaryService.createPendingIntent(this, 2));

                // Construct the notification
                NotificationCompat.Builder waitedBuilder = new NotificationCompat.Builder(this, "smoking_log_summary_notification_channel")
                        .a(false);
                waitedBuilder.J = 0;
                waitedBuilder.C = color;
                waitedBuilder = waitedBuilder.a(waitedView).a();
                waitedBuilder.l = notificationPriority;
                notification = waitedBuilder.a(light)
                        .a(summary != null && summary.lastSmoke != null ? summary.lastSmoke.getTime() : 0L)
                        .c();
                // Update this notification again in 10 seconds
                updateDelay = 10000;
                // Coming from the confirmation, the deadline set there is kept rather than
                // replaced.
                if (snoozeUntil == null) {
                    snoozeUntil = DateHelper.addToNow(13, 5).getTime();
                }
                break;
            case 2:
            default:
                // Summary
                final int sumColor;
                final int sumLight;
                // Get strings
                final String addText = ResourceStrings.getString(this, preferences.isQuickSmokeEnabled() ? R.string.quick_smoke : R.string.smoke);
                // With no summary or no last smoke, the title is the fixed text, not the formatted
                // counts.
                final String summaryTitle = summary != null && summary.lastSmoke != null ?
                        ResourceStrings.getString(this, NotificationStrings.SummaryStrings.summary_notification,
                                DurationFormatter.formatSummaryCount(this, summary),
                                DurationFormatter.formatSummaryLastSmokeTime(this, summary),
                                DurationFormatter.formatSummaryAverageSmokeTime(this, summary)) :
                        "No smokes recorded today";
                final String summaryDescription = ResourceStrings.getString(this, R.string.select_to_launch);
                // Action intent for logging a smoke
                final PendingIntent startActivityToLog = preferences.isQuickSmokeEnabled() ? LogSmokeReceiver.createPendingIntent(this)
                        : LogSmokeActivity.createPendingIntent(this);

                if (summary != null && summary.lastSmoke != null) {
                    // Get erPeriod for coloring
                    final SmokeInterval erRatingPeriod = DurationCalculator.getSummaryInterval(summary);
                    // Set notification colors
                    sumColor = ColorHelper.getRatingColor(this, erRatingPeriod.rating);
                    sumLight = ColorHelper.getRatingIcon(erRatingPeriod.rating);
                } else {
                    sumColor = ColorHelper.getRatingColor(this, Rating.Green);
                    sumLight = ColorHelper.getRatingIcon(Rating.Green);
                }
                // Construct the notification
                NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(this, "smoking_log_summary_notification_channel")
                        .a(true);
                summaryBuilder.J = 0;
                summaryBuilder.f = LauncherActivity.createPendingIntent(this);
                summaryBuilder = summaryBuilder.b(summaryDescription).a(summaryTitle);
                summaryBuilder.C = sumColor;
                summaryBuilder = summaryBuilder.a();
                summaryBuilder.l = notificationPriority;
                notification = summaryBuilder.a(sumLight)
                        .a(new NotificationCompat.b().a(summaryDescription))
                        .a(summary != null && summary.lastSmoke != null ? summary.lastSmoke.getTime() : 0L)
                        .addAction(R.drawable.remote_view_add_box_white, addText, startActivityToLog)
                        .c();
                // Launch app when we tap the notification
                notification.contentIntent = LauncherActivity.createPendingIntent(this);
                // The summary does not refresh on a timer. It is redrawn only when the summary or
                // the notification priority changes.
                updateDelay = -1;
                break;
        }
        // A fixed id means each call replaces the single foreground notification instead of adding
        // another.
        startForeground(42823, notification);
        // -1 marks "no refresh". Any other value, including 0, schedules the next run.
        if (updateDelay > -1) {
            handler.postDelayed(updateRunnable, updateDelay);
        }
    }
    //</editor-fold>
    //</editor-fold>

    //<editor-fold desc="PUBLIC">
    //<editor-fold desc="STATICS">

    /**
     * <para>
     * Checks whether the summary notification is enabled in the preferences.
     * </para>
     * @param context Our current context.
     * @return If the summary notification is enabled.
     */
    public static boolean isNotificationEnabled(Context context) {
        // This builds a fresh AppPreferences on each call.
        return new AppPreferences(context).isNotificationEnabled();
    }

    /**
     * <para>
     * Checks whether the summary notification is enabled in the given preferences.
     * </para>
     * @param preferences Our preferences.
     * @return If the summary notification is enabled.
     */
    public static boolean isNotificationEnabled(AppPreferences preferences) {
        return preferences.isNotificationEnabled();
    }

    /**
     * <para>
     * Starts the service and shows the summary notification.
     * </para>
     * @param context Our current context.
     */
    public static void startSummary(Context context) {
        startNotification(context, 2);
    }

    /**
     * <para>
     * Starts the service and updates the notification according to the given
     * notification type.
     * </para>
     * @param context Our current context.
     * @param type Our notification type.
     */
    public static void startNotification(Context context, int type) {
        // From Android O, a started service must use startForegroundService to keep running in the
        // foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(createIntent(context, type));
        } else {
            context.startService(createIntent(context, type));
        }
    }

    /**
     * <para>
     * Stops the service.
     * </para>
     * @param context Our current context.
     */
    public static void stopNotification(Context context) {
        // stopService matches by component, so the type extra here only satisfies createIntent.
        context.stopService(createIntent(context, 2));
    }
    //</editor-fold>
    //<editor-fold desc="OVERRIDES">

    /** {@inheritDoc} */
    @Override
    public IBinder onBind(Intent intent) {
        // The service is started only, never bound.
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate() {
        super.onCreate();
        this.preferences = new AppPreferences(this);
        // This listener is registered here and removed in onDestroy.
        this.preferences.registerListener(this);
        // The priority is cached here and refreshed only for the NotificationPriority key.
        this.notificationPriority = preferences.getNotificationPriority();
        SummaryNotifier.initialize(this);
    }

    /** {@inheritDoc} */
    @Override
    public void onDestroy() {
        handler.removeCallbacks(updateRunnable);
        SummaryObserver.unregister(this);
        preferences.unregisterListener(this);
        super.onDestroy();
    }

    /** {@inheritDoc} */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // Only a change to NotificationPriority redraws the notification. Other keys are ignored.
        switch (s) {
            case "NotificationPriority":
                notificationPriority = preferences.getNotificationPriority();
                updateNotification();
                break;
        }
    }

    /** {@inheritDoc} */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, which falls back to type 2, the summary.
        int type = intent != null ? intent.getIntExtra("com.dalrimex.SmokingLog.extra.NOTIFICATION_TYPE", 2) : 2;
        notificationType = type;
        if (type != 3) {
            snoozeUntil = null;
        }
        // The type set above is not drawn here. It appears on the next summary change, priority
        // change or scheduled refresh.
        SummaryObserver.register(this);
        // START_STICKY brings the service back after it is killed, with a null intent.
        return START_STICKY;
    }

    /** {@inheritDoc} */
    @Override
    public final void onSummaryChanged(DailySummary summary) {
        // Each change stores the new summary and redraws at once, replacing any scheduled refresh.
        this.summary = summary;
        updateNotification();
    }
    //</editor-fold>
    //</editor-fold>
    //</editor-fold>
}
