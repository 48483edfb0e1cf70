/*
 * Volatile holder for the current scheduler; every reader null-checks it before scheduling.
 */
package com.dalrimex.smokinglog.controllers;

public final class SchedulerHolder {
    public volatile DelayedSummaryScheduler scheduler;
}
