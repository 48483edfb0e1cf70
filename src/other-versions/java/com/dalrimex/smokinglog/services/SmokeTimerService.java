/*
 * Runs a foreground service that times the most recently logged smoke. Intents carrying one of
 * three actions arrive through sendAction or the notification buttons. onStartCommand turns a
 * missing, blank or unknown action into cancel, drops any pending tick and shows a placeholder
 * notification. It then either starts a one-second tick, saves the elapsed time as the smoke's
 * duration, or stops. Each tick ends the service once the smoke has outlived the configured
 * duration; otherwise it refreshes the notification while the screen is on. Summary updates and
 * the save callback can also end the service through stopTimer.
 */
package com.dalrimex.SmokingLog.services;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleService;

import b.y.T;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.activities.SmokeTimerActivity;
import com.dalrimex.SmokingLog.content.SummaryWatcher;
import com.dalrimex.SmokingLog.models.Smoke;
import com.dalrimex.SmokingLog.models.SummaryRecord;
import com.dalrimex.SmokingLog.receivers.SmokeTimerReceiver;

import shared.app.core.data.SmokingRepository;
import shared.app.core.settings.UserSettings;
import shared.app.core.tasks.SaveSmokeTask;
import shared.app.core.util.Logger;
import shared.app.core.util.Notifications;
import shared.app.core.util.TimerUtils;
import shared.app.core.util.res.Strings;

import java.util.Date;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Listens to preference changes for the duration setting, to summary changes for the timed smoke,
 * and to the save task for completion.
 */
public class SmokeTimerService extends LifecycleService implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        SummaryWatcher.SummaryListener,
        SaveSmokeTask.Listener {

    public static final String
            ACTION_TAG = "action",
            TAG = SmokeTimerService.class.getSimpleName();

    /**
     * These three actions are the only ones isValidAction accepts; onStartCommand handles any
     * other string as cancel.
     */
    private static final String ACTION_CANCEL_TIMER = "com.dalrimex.SmokingLog.action.CANCEL_TIMER";

    private static final String ACTION_START_TIMER = "com.dalrimex.SmokingLog.action.START_TIMER";

    private static final String ACTION_STOP_TIMER = "com.dalrimex.SmokingLog.action.STOP_TIMER";

    /**
     * Null whenever no tick is scheduled; cancelTick cancels it and resets it to null.
     */
    public ScheduledFuture tickFuture;

    /**
     * A single thread keeps ticks from overlapping; onDestroy shuts it down.
     */
    public ScheduledThreadPoolExecutor executor;

    public UserSettings settings;

    public ScreenReceiver screenReceiver;

    /**
     * Set only by START_TIMER or a newer summary; while it is null, STOP_TIMER falls back to
     * cancel.
     */
    public Smoke smoke;

    /**
     * Configured smoke duration, reloaded when the preference changes and compared against the
     * smoke on every tick.
     */
    public long smokeDuration;

    public SmokeTimerService() {
        super();
        executor = new ScheduledThreadPoolExecutor(1);
    }

    /**
     * Plain status notification, so startForeground can be called before any slow work in an
     * action.
     */
    public final Notification buildNotification(String text) {
        Notification notif;
        NotificationCompat.Builder i = Notifications.createBuilder(this,
                "smoking_log_notification_channel_smoke_timer_service_v3", text);
        i.m = false;
        i.N.icon = R.drawable.ic_timer_white;
        notif = i.a();

        return notif;
    }

    /**
     * Needs smoke and its date to be non-null; the body shows the time elapsed since the smoke's
     * date.
     */
    public final Notification buildTimerNotification() {
        Notification notif;

        T.a("_smoke", smoke, null);

        Date date = smoke.getDate();
        String smokeDuration = T.a(this, T.a() - date.getTime(), 1),
                title = Strings.getString(this, R.string.key_value_parenthesis,
                        Strings.getString(this, R.string.use_default), T.a(this, SmokeTimerService.this.smokeDuration, 1));

        NotificationCompat.Builder i = Notifications.createBuilder(this,
                "smoking_log_notification_channel_smoke_timer_service_v3",
                Strings.getString(this, R.string.key_value_bullet,
                        Strings.getString(this, R.string.time_spent_smoking), smokeDuration));
        i.f = SmokeTimerActivity.createTimerPendingIntent(this);
        // The subtext shows the default timeout that TimerUtils derives from smokeDuration.
        i.b(Strings.getString(this, R.string.default_used_if_no_action_taken_by,
                T.a(this, TimerUtils.getDefaultTimeout(SmokeTimerService.this.smokeDuration), 1)));
        i.m = false;
        i.N.icon = R.drawable.ic_timer_white;
        // The default-labelled button sends cancel, which saves nothing; the second button sends
        // stop, which saves the measured duration.
        i.addAction(0, title, SmokeTimerReceiver.buildPendingIntent(this, ACTION_CANCEL_TIMER));
        i.addAction(0, Strings.getString(this, R.string.stop_timer),
                SmokeTimerReceiver.buildPendingIntent(this, ACTION_STOP_TIMER));
        notif = i.a();

        return notif;
    }

    /**
     * Interrupts a running tick and clears the handle, so repeated calls do no harm.
     */
    public final void cancelTick() {
        if (tickFuture != null) {
            tickFuture.cancel(true);
            tickFuture = null;
        }
    }

    public static boolean isValidAction(@NonNull String action) {
        return ACTION_CANCEL_TIMER.equals(action) ||
                ACTION_START_TIMER.equals(action) ||
                ACTION_STOP_TIMER.equals(action);
    }

    /**
     * Uses the same id as startForeground, so it replaces the foreground notification; called from
     * the tick thread and on screen-on.
     */
    public final void updateNotification() {
        Notifications.getManager(SmokeTimerService.this).notify(10000, buildTimerNotification());
    }

    @Override
    public void onSmokeSaved() {
        stopTimer();
    }

    /**
     * The first summary is handled as an update without clobber.
     */
    @Override
    public void onAttach(SummaryRecord record) {
        onUpdate(record, false);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        new SummaryWatcher.Lifecycle(this);
        screenReceiver = new ScreenReceiver(this, getLifecycle());
        settings = new UserSettings(this);
        settings.preferences.registerOnSharedPreferenceChangeListener(this);
        // Read before any tick can run, so the first expiry check has a duration.
        smokeDuration = settings.getSmokeDuration();

        // The channel must exist before startForeground posts to it.
        Notifications.createChannels(this);
    }

    @Override
    public void onDestroy() {
        // Ticks are cancelled before the executor shuts down and the preference listener is
        // removed.
        cancelTick();
        executor.shutdownNow();
        settings.preferences.unregisterOnSharedPreferenceChangeListener(this);

        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the duration key is handled; other keys are ignored.
        switch (key) {
            case "smoke_duration": {
                smokeDuration = settings.getSmokeDuration();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action;

        // A null intent is handled as cancel.
        if (intent == null) action = ACTION_CANCEL_TIMER;
        else action = intent.getAction();

        if (T.h(action) || !isValidAction(action)) action = ACTION_CANCEL_TIMER;

        // Stopping needs a running smoke to save
        if (ACTION_STOP_TIMER.equals(action)) {
            if (smoke == null || smoke.getDate() == null) action = ACTION_CANCEL_TIMER;
        }

        // Ensures at most one tick is pending after any command.
        cancelTick();

        switch (action) {
            case ACTION_CANCEL_TIMER: {
                // Each branch calls startForeground first, which a service started with
                // startForegroundService must do.
                startForeground(10000, buildNotification(Strings.getString(this, R.string.stopping_timer)));
                stopTimer();

                break;
            }
            case ACTION_START_TIMER: {
                startForeground(10000, buildNotification(Strings.getString(this, R.string.loading_smoke)));
                smoke = SmokingRepository.getInstance(this).getLastSmoke();
                if (smoke != null) {
                    cancelTick();
                    startForeground(10000, buildTimerNotification());
                    // First tick after one second, then one second after each tick finishes.
                    tickFuture = executor.scheduleWithFixedDelay(new TimerTick(), 1000, 1000, TimeUnit.MILLISECONDS);
                } else stopTimer();

                break;
            }
            case ACTION_STOP_TIMER: {
                startForeground(10000, buildNotification(Strings.getString(this, R.string.saving_smoke)));
                if (smoke != null) {
                    // Reloads the stored copy by id, then sets duration to milliseconds since its
                    // date; a smoke started 90 s ago gets 90000.
                    smoke = SmokingRepository.getInstance(this).getSmoke(smoke.getId());
                    smoke.setDuration((int)(new Date().getTime() - smoke.getDate().getTime()));
                    // When the save finishes, onSmokeSaved stops the service.
                    new SaveSmokeTask(this, this).execute(smoke);
                } else {
                    Logger.d(TAG, "Action.STOP_TIMER received while smoke was null");
                    stopTimer();
                }

                break;
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onUpdate(SummaryRecord record, boolean clobber) {
        boolean stop = false;

        if (smoke == null || record.lastSmoke() == null) {
            stop = true;
        } else {
            if (smoke.getDate().getTime() > record.lastSmoke().getTime()) {
                stop = true;
            } else if (smoke.getDate().getTime() < record.lastSmoke().getTime()) {
                smoke = SmokingRepository.getInstance(this).getLastSmoke();
            } else if (smoke.getDuration() != SmokingRepository.getInstance(this).getLastSmoke().getDuration()) {
                stop = true;
            }
        }

        if (stop) stopTimer();
    }

    /**
     * Removes the notification and ends the service, which leads to onDestroy cleanup.
     */
    public void stopTimer() {
        stopForeground(true);
        stopSelf();
    }

    public static void cancelTimer(@NonNull Context context) {
        sendAction(context, ACTION_CANCEL_TIMER);
    }

    public static void sendAction(@NonNull Context context, @NonNull String action) {
        // Does nothing while the timer is disabled in settings.
        if (!TimerUtils.isTimerEnabled(context)) return;

        T.a(ACTION_TAG, isValidAction(action));

        Intent intent = new Intent(context, SmokeTimerService.class).setAction(action);

        // From API 26 the service must be started with startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent);
        else context.startService(intent);
    }

    /**
     * Bound to the service lifecycle; redraws the timer as soon as the screen turns on.
     */
    private final class ScreenReceiver extends com.dalrimex.SmokingLog.receivers.ScreenReceiver {

        public ScreenReceiver(Context context, Lifecycle lifecycle) {
            super(context, lifecycle);
        }

        @Override
        public void onScreenOn() {
            updateNotification();
        }
    }

    private final class TimerTick implements Runnable {

        @Override
        public void run() {
            // Expiry is checked before refreshing, so an expired timer stops rather than
            // redrawing; while the screen is off, nothing is drawn.
            if (TimerUtils.isExpired(smoke, smokeDuration)) {
                stopTimer();
            } else if (screenReceiver.isScreenOn()) updateNotification();
        }
    }
}
