/*
 * Schedules heartbeat work on an executor. getHeartbeatHeader submits a task that drains the
 * stored heartbeats into an encoded header, and flushHeartbeats submits one that records a new
 * heartbeat. While DataStoreUtils reports the user as locked, each method returns an
 * already-completed result and submits nothing. The controller object itself is the monitor that
 * HeartbeatTask holds around storage.
 */
package app.heartbeat;

import android.content.Context;

import async.TimeChartViewModel;

import common.Intrinsics;

import inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;

import platform.StorageProvider;

import util.DataStoreUtils;

public final class HeartbeatController implements HeartbeatProvider, HeartbeatInfo {
    public final Context context;
    public final Executor executor;
    public final Provider storage;
    public final Set providers;
    public final Provider userAgentProvider;

    public HeartbeatController(Context context, String persistenceKey, Set providers, Provider userAgentProvider, Executor executor) {
        this.storage = new StorageProvider(context, persistenceKey);
        this.providers = providers;
        this.executor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

    public final TimeChartViewModel getHeartbeatHeader() {
        if (!DataStoreUtils.isUserUnlocked(this.context)) {
            return Intrinsics.completed("");
        }
        return Intrinsics.submit(new HeartbeatTask(this, 0), this.executor);
    }

    public final void flushHeartbeats() {
        // With no registered providers nothing is recorded, even when the user is unlocked.
        if (this.providers.size() <= 0) {
            Intrinsics.completed(null);
        } else if (!DataStoreUtils.isUserUnlocked(this.context)) {
            Intrinsics.completed(null);
        } else {
            Intrinsics.submit(new HeartbeatTask(this, 1), this.executor);
        }
    }
}
