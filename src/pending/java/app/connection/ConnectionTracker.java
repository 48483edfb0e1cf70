/*
 * Process-wide singleton that binds and unbinds Android services, keeping a concurrent map entry
 * for each connection that is not a TrackedConnection while its bind is live. Binding refuses a
 * component whose package is stopped, then uses the executor overload on API 29 or later when an
 * executor is given, and the plain Context bind otherwise. Unbinding looks up the recorded entry,
 * unbinds, and always removes it afterwards. TrackedConnection instances never touch the map.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

import app.service.TrackedConnection;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

import app.packages.PackageInfoProvider;

import helpers.AndroidHelpers;

public final class ConnectionTracker {
    public static final Object lock = new Object();
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built tracker to other
     * threads.
     */
    public static volatile ConnectionTracker instance;
    /**
     * Maps each recorded connection to itself; raw types, so reads are cast.
     */
    public final ConcurrentHashMap bindings = new ConcurrentHashMap();

    /**
     * The outer null test skips the lock after first creation; the inner test stops two threads
     * that both saw null from each creating a tracker.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        final ConnectionTracker tracker = instance;
        AndroidHelpers.checkNotNull(tracker);
        return tracker;
    }

    /**
     * Uses the context's class name in the duplicate warning and passes no executor, so the plain
     * Context bind is used.
     */
    public final boolean bindService(final Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        return this.bindService(context, context.getClass().getName(), intent, serviceConnection, flags, (Executor) null);
    }

    public final void unbindService(Context context, ServiceConnection serviceConnection) {
        boolean isTracked = serviceConnection instanceof TrackedConnection;
        if (!isTracked) {
            ConcurrentHashMap concurrentHashMap = this.bindings;
            // A recorded connection is unbound with the stored value.
            if (concurrentHashMap.containsKey(serviceConnection)) {
                try {
                    ServiceConnection boundConnection = (ServiceConnection) concurrentHashMap.get(serviceConnection);
                    try {
                        context.unbindService(boundConnection);
                        return;
                    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                    }
                } finally {
                    // Runs on success, early return or exception, so no entry outlives an unbind
                    // attempt.
                    concurrentHashMap.remove(serviceConnection);
                }
            } else {
                try {
                    // An unrecorded connection is passed straight to Context.unbindService, and
                    // the listed exceptions are swallowed.
                    context.unbindService(serviceConnection);
                    return;
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                    return;
                }
            }
        } else {
            try {
                context.unbindService(serviceConnection);
                return;
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                return;
            }
        }
    }

    public final boolean bindService(Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        boolean bound;
        ComponentName componentName = intent.getComponent();
        // Only intents with an explicit component are checked for the stopped state.
        if (componentName != null) {
            String packageName = componentName.getPackageName();
            "com.google.android.gms".equals(packageName);

            /*Refuse to bind to a package in the stopped state*/
            boolean stopped;
            try {
                // A package that cannot be found counts as not stopped, so binding goes ahead.
                stopped = (PackageInfoProvider.from(context).getApplicationInfo(0, packageName).flags & 2097152) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                stopped = false;
            }
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }

        boolean isTracked = serviceConnection instanceof TrackedConnection;
        if (!isTracked) {
            ConcurrentHashMap concurrentHashMap = this.bindings;
            // Because key and value are the same object, a different existing value means an equal
            // but distinct connection is already recorded; this is only logged, not refused.
            ServiceConnection existing = (ServiceConnection) concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
            if (existing != null && serviceConnection != existing) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, callerName, intent.getAction()));
            }

            try {
                // The executor overload needs API 29, so older devices or a null executor fall
                // back to the flags overload and the executor is ignored.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bound = CompatHelper.bindServiceCompat(flags, context, intent, serviceConnection, executor);
                } else {
                    bound = context.bindService(intent, serviceConnection, flags);
                }
            } catch (Throwable e) {
                // Drops the record before rethrowing, so a bind that threw leaves no entry.
                concurrentHashMap.remove(serviceConnection, serviceConnection);
                throw e;
            }

            if (!bound) {
                // A refused bind also drops the record and returns false.
                concurrentHashMap.remove(serviceConnection, serviceConnection);
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= 29 && executor != null) {
            bound = CompatHelper.bindServiceCompat(flags, context, intent, serviceConnection, executor);
        } else {
            bound = context.bindService(intent, serviceConnection, flags);
        }

        // true means the system accepted the bind; connection callbacks arrive later through the
        // ServiceConnection.
        return bound;
    }
}
