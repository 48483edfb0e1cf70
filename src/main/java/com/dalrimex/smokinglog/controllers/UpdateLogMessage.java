/*
 * Builds the debug line that UpdateSummaryCoroutine logs after computing a delay. Variant 0
 * reports the clock time the update will run and variant 1 reports that it will not. Both include
 * the formatted delay, the screen state and the notification setting.
 */
package com.dalrimex.smokinglog.controllers;

import helpers.AndroidHelpers;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the log message for a scheduled or skipped summary update.
 */
public final class UpdateLogMessage extends Lambda implements Function0 {
    /**
     * 0 for a scheduled update; any other value gives the will-not-run text.
     */
    public final int variant;
    public final Duration delay;
    public final boolean screenOn;
    public final boolean notificationEnabled;

    public UpdateLogMessage(Duration delay, boolean screenOn, boolean notificationEnabled, int variant) {
        super(0);
        this.variant = variant;
        this.delay = delay;
        this.screenOn = screenOn;
        this.notificationEnabled = notificationEnabled;
    }

    @Override
    public final Object invoke() {
        boolean notificationEnabled = this.notificationEnabled;
        boolean screenOn = this.screenOn;
        Duration delay = this.delay;
        switch (variant) {
            case 0:
                {
                    // The run time is the current time in the system default zone plus the delay,
                    // taken when invoke runs; a 90-second delay prints the local time 90 seconds
                    // ahead.
                    LocalTime time = ZonedDateTime.now().plus(delay).toLocalTime();
                    String formatted = AndroidHelpers.formatDurationClock(delay);
                    return "launchUpdateSummaryJob(): update will run at " + time + " [" + formatted + "] screen is on: " + screenOn
                            + " notification enabled: " + notificationEnabled;
                }
            default:
                return "launchUpdateSummaryJob(): update will not run [" + AndroidHelpers.formatDurationClock(delay) + "] screen is on: " + screenOn
                        + " notification enabled: " + notificationEnabled;
        }
    }
}
