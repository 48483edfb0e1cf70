package com.dalrimex.smokinglog.ui.smoke.timer;

import android.app.Notification;
import android.content.Intent;

import logging.LogTagged;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity;
import app.datastore.CallbackDispatcher;
import app.config.SmokingSettings;

import androidx.lifecycle.LifecycleOwnerKt;

import java.time.Duration;
import java.time.LocalDate;

import app.resources.LocalizedStrings;

import channels.NotificationChannels;

import app.notification.InjectableService;

import app.prefs.ServiceLocator;

import app.config.DateAndTimeSettings;

import kotlin.text.StringsKt;

import app.main.ServiceNotifications;

import kotlinx.coroutines.Job;

import actions.ActionRegistry;

import kotlin.jvm.internal.Intrinsics;

import app.duration.ObserverAdapter;

import app.summary.SmokeStore;
import app.summary.SmokeRepository;

import app.smoke3.ServiceDetailsSetter;
import app.smoke3.SmokeServiceHelper;
import app.smoke3.StopSmokeCoroutineKt;
import app.smoke3.TimerNotificationLoopKt;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * [Service][android.app.Service] that uses a [foreground service][android.app.Service.startForeground]
 * to manage the execution and state of the smoke timer.
 *
 * @property [timerDuration] [Duration] of the timer.
 *
 * @constructor Creates a new instance of [SmokeTimerService].
 *
 * @see [SmokeTimerReceiver]
 *
 * @see [SmokeTimerActivity]
 *
 */
public final class SmokeTimerService extends InjectableService implements LogTagged {

    public static final SmokeServiceHelper Companion = new SmokeServiceHelper(1, 0);

    /**
     * Flag that indicates if [SmokeTimerService] instance is active.
     */
    public static final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * [Duration] of the timer.
     */
    public Duration timerDuration;

    public SmokeRepository repository;
    /**
     * Job of the running timer coroutine.
     */
    public Job timerJob;

    /**
     * Entity holding details about the smoke (saved when the timer is stopped).
     */
    public SmokeDetailsEntity smokeDetails;

    /**
     * Creates a new instance of [SmokeTimerService].
     *
     * @see [SmokeTimerReceiver]
     *
     * @see [SmokeTimerActivity]
     *
     */
    public SmokeTimerService() {
        super(2);
    }

    /**
     * Builds a simple [Notification] for [SmokeTimerService] while a task is being performed in the background.
     *
     * @param contentTitle Content title of the notification.
     *
     * @return [Notification] instance.
     *
     */
    public final Notification buildNotification(int contentTitle) {
        HashSet channels = ServiceNotifications.activeServiceIds;
        SmokeTimerService smokeTimerService = this;
        String title = LocalizedStrings.getString(smokeTimerService, contentTitle);
        Intrinsics.checkNotNullExpressionValue(title, "getString(context, contentTitle)");
        Notification notification = ServiceNotifications.buildTimerNotification(this, title).build();
        Intrinsics.checkNotNullExpressionValue(notification, "Notifications.getTimerNo…is, contentTitle).build()");
        return notification;
    }

    /**
     * Locates references to dependency injected instances and subscribes to [LiveData] instances.
     *
     * @see [InjectableService.onCreate]
     *
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        HashSet channels = ServiceNotifications.activeServiceIds;
        // The channel is created before onStartCommand can call startForeground with a
        // notification that uses it.
        NotificationChannels.create(this, "smoking_log_notification_channel_timer_v25", R.string.timer,
                R.string.timer_notification_channel_description, 3);
        // Set here and cleared in onDestroy. It follows the service instance's lifetime, not
        // whether a timer is counting.
        SmokeTimerService.running.set(true);
        // Timer duration from the smoking settings.
        Duration duration = ServiceLocator.get(this, SmokingSettings.class).getSmokeDuration();
        timerDuration = duration;

        SmokingSettings.Lifecycle lifecycleHolder = new SmokingSettings.Lifecycle(this);
        CallbackDispatcher callback = new CallbackDispatcher(8, this);
        ObserverAdapter observer = new ObserverAdapter(28, callback);
        lifecycleHolder.smokeDurationLive.observe(this, observer);
        // repository must be set by the time super.onCreate() returns. Otherwise the service fails
        // here with a NullPointerException.
        SmokeRepository repository = this.repository;
        if (repository != null) {
            LocalDate date = ServiceLocator.get(this, DateAndTimeSettings.class).getOffsetDate();
            // The flow is collected in the service's lifecycle scope, so collection stops when the
            // service is destroyed.
            kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(repository.observeLastSmokeOn(date), new ServiceDetailsSetter(this, null)), LifecycleOwnerKt.getLifecycleScope(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
    }

    /**
     * Resets the [SmokeTimerService.running] flag.
     *
     * @see [InjectableService.onDestroy]
     *
     */
    @Override
    public final void onDestroy() {
        SmokeTimerService.running.set(false);
        super.onDestroy();
    }

    /**
     * Starts the foreground service notification and defines the behavior for timer actions.
     *
     * @see [InjectableService.onStartCommand]
     *
     * @param flags Additional data about the request.
     *
     * @param startId Unique integer representing this specific request to start.
     *
     * @return The return value indicates what semantics the system should use for the service's current started state.
     *
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Clean up previous jobs.
        Job job = this.timerJob;
        // Every command first clears the previous job, so a second Start replaces the running loop
        // instead of adding one.
        if (job != null) {
            job.cancel(null);
        }
        this.timerJob = null;
        String actionName = (intent != null) ? intent.getAction() : null;
        SmokeTimerAction action = null;
        if (!(actionName == null || StringsKt.isBlank(actionName)) && ActionRegistry.getMap(SmokeTimerAction.class).containsId(actionName)) {
            action = (SmokeTimerAction) ActionRegistry.getMap(SmokeTimerAction.class).getValue(actionName);
        }
        if (action == SmokeTimerAction.Start) {
            // Every branch calls startForeground first, even the ones that stop at once. A service
            // started with startForegroundService must do so promptly. Reusing id 10001 replaces
            // the notification instead of adding a second one.
            startForeground(10001, buildNotification(R.string.loading_smoke));
            Job previousJob = this.timerJob;
            if (previousJob != null) {
                previousJob.cancel(null);
            }
            this.timerJob = null;
            this.timerJob = kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> TimerNotificationLoopKt.timerNotificationLoop(this, c));
        } else if (action == SmokeTimerAction.Stop) {
            startForeground(10001, buildNotification(R.string.saving_smoke));
            SmokeDetailsEntity smokeDetails = this.smokeDetails;
            // A Stop with no smoke details has nothing to save, so the service removes its
            // notification and ends.
            if (smokeDetails == null) {
                stopForeground(true);
                stopSelf();
            } else {
                kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> stopSmokeCoroutine = (scope, c) -> StopSmokeCoroutineKt.stopSmokeCoroutine(this, smokeDetails, c);
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, stopSmokeCoroutine);
            }
        } else {
            // This branch covers Cancel, a null intent and any unknown action; all of them end the
            // service.
            startForeground(10001, buildNotification(R.string.stopping_timer));
            SmokeTimerService service = this;
            service.stopForeground(true);
            service.stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns the log tag for [SmokeTimerService].
     *
     * @return Log tag.
     *
     */
    @Override
    public final String getLogTag() {
        return "SmokeTimerService";
    }
}
