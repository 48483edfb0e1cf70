/*
 * Recomputes the next summary update each time the summary flow emits. It first cancels any
 * pending update. If the day has not changed, it picks a delay from the screen state and the last
 * smoke, pads and caps it, and schedules it through the shared scheduler when the screen is on or
 * the notification is enabled.
 */
package com.dalrimex.smokinglog.controllers;

import helpers.AndroidHelpers;

import android.content.Context;

import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.GoalValue;

import app.config.NotificationSettings;
import app.model.UpdatedAt;
import app.prefs.ServiceLocator;
import app.timeout.Timeouts;

import java.time.Duration;
import java.time.Instant;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that schedules the next summary update when the summary changes.
 */
public final class UpdateSummaryCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public UpdateSummaryCoroutine(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object o, Object continuation) {
        // The emitted value is ignored; the body reads the summary flow itself.
        UpdateSummaryCoroutine coroutine = new UpdateSummaryCoroutine((kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation continuation) {
        return new UpdateSummaryCoroutine(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        TodayController controller = TodayController.INSTANCE;
        SchedulerHolder holder = TodayController.schedulerHolder;
        DelayedSummaryScheduler scheduler = holder.scheduler;
        if (scheduler != null) {
            // Cancelling first means a stale update cannot run even when no new one is scheduled
            // below.
            scheduler.schedule(Duration.ZERO);
        }
        if (!controller.updateDateIfChanged()) {
            Context context = controller.getContext();
            boolean notificationEnabled = ServiceLocator.get(context, NotificationSettings.class).isSummaryNotificationEnabled();
            boolean screenOn = ((TodayController$ScreenReceiver) TodayController.screenReceiver.getValue()).screenOn;
            // The summary may be null, and each branch below checks for that.
            Summary summary = (Summary) ((UpdatedAt) TodayController.getSummaryFlow().getValue()).value;
            Duration updateDelay;
            if (screenOn) {
                Duration lastWas;
                if (summary != null) {
                    lastWas = summary.getLastWas();
                } else {
                    lastWas = null;
                }
                if (lastWas == null) {
                    updateDelay = Duration.ZERO;
                } else {
                    // Seconds until the displayed minute changes
                    long minutes = lastWas.toMinutes();
                    long seconds = lastWas.getSeconds();
                    // Seconds left in the current minute of lastWas: for 125 s, 125 - 2*60 = 5, so
                    // 55; an exact minute gives 60; a negative lastWas yields more than 60 and
                    // falls back to 60.
                    long changesIn = 60L - (seconds - minutes * 60L);
                    updateDelay = Duration.ofSeconds(1L <= changesIn && changesIn <= 60L ? changesIn : 60L);
                }
            } else if ((summary != null ? summary.getLast() : null) == null) {
                updateDelay = Duration.ZERO;
            } else {
                // With the factor below 0.75, the target is last plus 75% of the goal: a 60-minute
                // goal and a last smoke 30 minutes ago give 45 - 30 = 15 minutes. A target already
                // past gives a negative Duration.
                double factor = GoalValue.LastSmokeTime.progress(summary);
                long goalMillis = summary.getTimeBetweenSmokesGoal().toMillis();
                Instant last = summary.getLast();
                if (factor < 0.75) {
                    updateDelay = Duration.between(Instant.now(), last.plusMillis((long) (goalMillis * 0.75)));
                } else if (factor < 1.0) {
                    updateDelay = Duration.between(Instant.now(), last.plusMillis(goalMillis));
                } else {
                    // Goal reached, so the delay is zero.
                    updateDelay = Duration.ZERO;
                }
            }
            if (AndroidHelpers.isPositive(updateDelay)) {
                // Padding applies only when isPositive accepts the delay, so the update lands
                // SHORT_TIMEOUT after the computed moment.
                updateDelay = updateDelay.plus(Timeouts.SHORT_TIMEOUT);
            }
            // The delay is always capped at Timeouts.LONG_TIMEOUT.
            Duration maxDelay = Timeouts.LONG_TIMEOUT;
            if (updateDelay.compareTo(maxDelay) > 0) {
                updateDelay = maxDelay;
            }
            // With the screen off and the notification disabled, nothing is scheduled; if no
            // scheduler is stored, the scheduled message is still logged.
            if (AndroidHelpers.isPositive(updateDelay) && (screenOn || notificationEnabled)) {
                DelayedSummaryScheduler pending = holder.scheduler;
                if (pending != null) {
                    pending.schedule(updateDelay);
                }
                AndroidHelpers.logDebug(controller, null, new UpdateLogMessage(updateDelay, screenOn, notificationEnabled, 0));
            } else {
                AndroidHelpers.logDebug(controller, null, new UpdateLogMessage(updateDelay, screenOn, notificationEnabled, 1));
            }
        }
        return Unit.INSTANCE;
    }
}
