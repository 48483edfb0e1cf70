package com.dalrimex.SmokingLog.receivers;

import android.content.Context;

import b.q.g_2;
import b.q.k;
import b.s.a.b_2;

/**
 * Handles registration for local broadcasts. The only change in this class from
 * {@link BroadcastReceiver} is that registration is handled by
 * {@link b_2}.
 */
public abstract class LocalBroadcastReceiver extends BroadcastReceiver {
    /**
     * Creates a receiver that is not bound to a lifecycle.
     */
    public LocalBroadcastReceiver() {
    }

    /**
     * Initializes {@link #context} and {@link #lifecycle} and adds this object as an event
     * observer on {@link #lifecycle}.
     *
     * @param context   {@link Context}
     * @param lifecycle {@link g_2}
     */
    public LocalBroadcastReceiver(Context context, g_2 lifecycle) {
        super(context, lifecycle);
    }

    /**
     * Initializes {@link #context} and {@link #lifecycle} and adds this object as an event
     * observer on {@link #lifecycle}.
     *
     * @param context {@link Context}
     * @param owner   {@link k}
     */
    public LocalBroadcastReceiver(Context context, k owner) {
        // The owner must not be null, since its lifecycle is read here and then observed by the
        // base constructor.
        this(context, owner.getLifecycle());
    }

    /**
     * Registers a local broadcast receiver using {@link b_2}.
     *
     * @param context {@link Context}
     */
    @Override
    public void register(Context context) {
        // This uses the same compare-and-set guard as the base class, so overlapping start and
        // resume events still register only once.
        if (registered.compareAndSet(false, true)) {
            b_2.a(context).a(this, getIntentFilter());
        }
    }

    /**
     * Unregisters a local broadcast receiver using {@link b_2}.
     *
     * @param context {@link Context}
     */
    @Override
    public void unregister(Context context) {
        if (registered.compareAndSet(true, false)) {
            // This must stay paired with the registration call in register; the flag only records
            // that one registration exists, not which path made it.
            b_2.a(context).a(this);
        }
    }
}
