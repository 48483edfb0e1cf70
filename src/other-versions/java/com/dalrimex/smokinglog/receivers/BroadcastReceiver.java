package com.dalrimex.SmokingLog.receivers;

import android.content.Context;
import android.content.IntentFilter;

import b.q.g_2;
import b.q.j;
import b.q.t;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract implementation of {@link android.content.BroadcastReceiver} that supplies its own
 * {@link IntentFilter} when registering the receiver. Classes that extend this type
 * must implement the function {@link #getIntentFilter()}.
 *
 * These implementations also keep track of whether the receiver is currently registered, and
 * register and unregister themselves following the events of the given {@link g_2}.
 *
 * @see #register(Context)
 * @see #unregister(Context)
 */
public abstract class BroadcastReceiver extends android.content.BroadcastReceiver implements j {

    /**
     * The context used to register and unregister this receiver.
     */
    public final Context context;

    /**
     * The {@link g_2} observed so the receiver can be registered and unregistered
     * along with its owner.
     */
    public final g_2 lifecycle;

    /**
     * Whether this receiver is currently registered.
     */
    public final AtomicBoolean registered = new AtomicBoolean(false);

    /**
     * Returns the {@link IntentFilter} to use when registering this receiver.
     *
     * @return {@link IntentFilter}
     */
    public abstract IntentFilter getIntentFilter();

    /**
     * Creates a receiver that is not bound to a lifecycle.
     */
    public BroadcastReceiver() {
        // Neither field is set and no observer is added, so lifecycle events never reach this
        // object; callers must call register and unregister themselves with a context.
        this.context = null;
        this.lifecycle = null;
    }

    /**
     * Initializes {@link #context} and {@link #lifecycle} and adds
     * this object as an event observer on {@link #lifecycle}.
     *
     * @param context   {@link Context}
     * @param lifecycle {@link g_2}
     */
    public BroadcastReceiver(Context context, g_2 lifecycle) {
        this.context = context;
        this.lifecycle = lifecycle;
        // The lifecycle must not be null, since it is dereferenced here during construction.
        this.lifecycle.a(this);
    }

    /**
     * Registers this receiver only if it has not been registered yet.
     *
     * @param context {@link Context}
     */
    public void register(Context context) {
        // The flag is flipped before registering, and both ON_START and ON_RESUME call this, so
        // the second event finds it already true and does not register a second time.
        if (registered.compareAndSet(false, true)) {
            context.registerReceiver(this, getIntentFilter());
        }
    }

    /**
     * Unregisters this receiver only if it is currently registered.
     *
     * @param context {@link Context}
     */
    public void unregister(Context context) {
        // Both ON_PAUSE and ON_STOP call this. Without the flag, the second call would unregister
        // an unregistered receiver, which the platform rejects with IllegalArgumentException.
        if (registered.compareAndSet(true, false)) {
            context.unregisterReceiver(this);
        }
    }

    /**
     * Removes this object as an event observer on {@link #lifecycle}.
     */
    @t(g_2.a_2.ON_DESTROY)
    public void onDestroy() {
        // Only the observer is removed here; unregistering relies on an earlier pause or stop
        // event having cleared the registration.
        lifecycle.b(this);
    }

    /**
     * Unregister on pause.
     */
    @t(g_2.a_2.ON_PAUSE)
    public void onPause() {
        unregister(context);
    }

    /**
     * Register on resume.
     */
    @t(g_2.a_2.ON_RESUME)
    public void onResume() {
        register(context);
    }

    /**
     * Register on start.
     */
    @t(g_2.a_2.ON_START)
    public void onStart() {
        register(context);
    }

    /**
     * Unregister on stop.
     */
    @t(g_2.a_2.ON_STOP)
    public void onStop() {
        unregister(context);
    }
}
