/*
 * Holds the process-wide application context and starts activities from any context. getAppContext
 * reads a context that must already have been stored in appContext. Under a lock, it swaps that
 * context once for its application context and returns the result. startActivityWithTransition
 * adds NEW_TASK for callers that are not activities, and uses a scene transition only when the
 * caller is an activity and asked for one. tryStartActivity wraps it, logging and returning false
 * when no activity can handle the intent.
 */
package app.util2;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

import app.datastore.BindingFactory;

import logging.LogTagged;

import helpers.AndroidHelpers;

/**
 * A singleton object with context specific operations
 */
public final class ContextHelper implements LogTagged {
    /**
     * The singleton instance
     */
    public static final ContextHelper INSTANCE = new ContextHelper();

    /**
     * Guards reads of appContext and its one-time swap.
     */
    public static final Object lock = new Object();
    /**
     * Becomes true on the first call that finds appContext set, so getApplicationContext runs only
     * once.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean();
    /**
     * Must be assigned before the first getAppContext call. A value assigned after that call is
     * returned as-is, without the swap.
     */
    public static Context appContext;

    @Override
    public final String getLogTag() {
        return "Contexts";
    }

    /**
     * @return The application level context
     */
    public static final Context getAppContext() {
        synchronized (lock) {
            Context rawContext = appContext;
            if (rawContext == null) {
                // Thrown when nothing has been stored yet. The initialized flag stays false, so a
                // later call can still do the swap.
                throw new IllegalStateException("Application context not set".toString());
            }
            if (initialized.compareAndSet(false, true)) {
                appContext = rawContext.getApplicationContext();
            }
            Context resolvedContext = appContext;
            if (resolvedContext == null) {
                throw new IllegalStateException(("Application context not set").toString());
            }
            return resolvedContext;
        }
    }

    /**
     * @param context  The current context
     * @param intent   The intent to start
     * @param activity Whether to use a scene transition when the context is an activity
     */
    public static final void startActivityWithTransition(Context context, Intent intent, boolean activity) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // For example, activity=true with a Service context skips the transition and uses plain
        // startActivity.
        if (activity && (context instanceof Activity)) {
            Bundle activityOptions = ActivityOptions.makeSceneTransitionAnimation((Activity) context).toBundle();
            context.startActivity(intent, activityOptions);
        } else {
            context.startActivity(intent);
        }
    }

    public static boolean tryStartActivity(Context context, Intent intent) {
        try {
            startActivityWithTransition(context, intent, false);
            return true;
        } catch (ActivityNotFoundException e) {
            AndroidHelpers.logWarning(INSTANCE, e, new BindingFactory(6, intent));
            return false;
        }
    }
}
