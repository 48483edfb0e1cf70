/*
 * Reacts to screen events for TodayController. Turning the screen on always calls refreshSummary.
 * Turning it off refreshes only when the summary notification is enabled; otherwise it cancels any
 * pending update.
 */
package com.dalrimex.smokinglog.controllers;

import android.content.Context;

import com.dalrimex.receivers.ScreenReceiver;

import app.config.NotificationSettings;
import app.prefs.ServiceLocator;

import java.time.Duration;

final class TodayController$ScreenReceiver extends ScreenReceiver {
    public TodayController$ScreenReceiver(Context context) {
        // Registered once the controller lifecycle is created; screenOn then follows the screen.
        super(context, TodayController.lifecycleRegistry);
    }

    @Override
    public final void onScreenOff(Context context) {
        // The refresh lets UpdateSummaryCoroutine recompute the delay for the screen-off case;
        // without the notification, only the pending job is dropped.
        if (ServiceLocator.get(context, NotificationSettings.class).isSummaryNotificationEnabled()) {
            TodayController.refreshSummary();
        } else {
            // Cancel the currently scheduled update (if any)
            DelayedSummaryScheduler scheduler = TodayController.schedulerHolder.scheduler;
            if (scheduler != null) {
                scheduler.schedule(Duration.ZERO);
            }
        }
    }

    @Override
    public final void onScreenOn(Context context) {
        TodayController.refreshSummary();
    }
}
