package com.dalrimex.receivers;

import android.content.Context;
import android.content.IntentFilter;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A {@link android.content.BroadcastReceiver} that registers and unregisters itself following the
 * events of an observed {@link Lifecycle}.
 */
public abstract class BroadcastReceiver extends android.content.BroadcastReceiver implements DefaultLifecycleObserver
{
    /**
     * Null when built through the no-argument constructor; register() and unregister() then throw
     * IllegalStateException.
     */
    public final Context           context;

    /**
     * A condition monitoring if this broadcast receiver is registered.
     */
    public final AtomicBoolean     registered;

    /**
     * Pause, stop and destroy events unregister the receiver only when this event is at or after them.
     */
    public Lifecycle.Event         lastEvent;

    /**
     * Constructs a new BroadcastReceiver with no lifecycle awareness.
     */
    public BroadcastReceiver() {
        this(null,
             null);
    }
    /**
     * Constructs a new BroadcastReceiver with lifecycle awareness.
     *
     * @param context   The context required by an underlying {@link android.content.BroadcastReceiver}.
     * @param lifecycle The Lifecycle to monitor receiver operations.
     */
    public BroadcastReceiver(final Context context, final Lifecycle lifecycle) {
        /*
         * Initialize our members.
         */
        this.context   = context;
        // Guards against registering twice or unregistering when not registered, since
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver it does not
        // hold.
        this.registered = new AtomicBoolean(false);
        // Enum compareTo follows declaration order. With ON_PAUSE here, only onPause() passes its
        // check; onStop() needs ON_STOP or later and onDestroy() needs ON_DESTROY or later.
        this.lastEvent  = Lifecycle.Event.ON_PAUSE;

        // Without a lifecycle, nothing calls register() or unregister(); the caller must call them
        // directly.
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    @Override
    public final void onResume(final LifecycleOwner owner) {
        // Repeated calls are harmless because register() only acts when the flag is false.
        register();
    }

    @Override
    public final void onDestroy(final LifecycleOwner owner) {
        // Unregisters only when lastEvent is ON_DESTROY or later in enum order.
        if (lastEvent.compareTo(Lifecycle.Event.ON_DESTROY) >= 0) {
            unregister();
        }

        // Detaches from the owner's lifecycle, so no further callbacks reach this receiver.
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onCreate(final LifecycleOwner owner) {
    }

    @Override
    public final void onPause(final LifecycleOwner pApplication) {
        /*
         * Unregister if the last event is at or after ON_PAUSE. Otherwise do nothing.
         */
        if (lastEvent.compareTo(Lifecycle.Event.ON_PAUSE) >= 0) {
            unregister();
        }
    }
    @Override
    public final void onStart(final LifecycleOwner owner) {
        register();
    }

    @Override
    public final void onStop(final LifecycleOwner pActivity) {
        /*
         * Unregister if the last event is at or after ON_STOP. Otherwise do nothing.
         */
        if (lastEvent.compareTo(Lifecycle.Event.ON_STOP) >= 0) {
            unregister();
        }
    }

    public Context getContext() { return context; }

    /**
     * Returns an IntentFilter specifying the broadcast intents this receiver will respond to.
     *
     * @return IntentFilter specifying broadcast intents.
     */
    public abstract IntentFilter getIntentFilter();
    /**
     * Called upon the receiver being registered with its context.
     */
    public void onReceiverRegistered() {

    }
    /**
     * Registers the broadcast receiver. This method requires a non-null Context, lest an exception
     * be thrown.
     */
    public void register() {
        /*
         * Create our local instance of our broadcast receiver context.
         */
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Required value was null.");
        }
        /*
         * Register only if the receiver isn't registered yet.
         */
        if (registered.compareAndSet(false,
                                     true)) {
            // The flag flips before registration, so only one caller gets past compareAndSet and
            // registers.
            context.registerReceiver(this,
                                     getIntentFilter());
            // Runs only on a real transition to registered, never on a repeated register() call.
            onReceiverRegistered();
        }
    }
    /**
     * Unregisters the broadcast receiver. This method requires a non-null Context, lest an exception
     * be thrown.
     */
    public void unregister() {
        /*
         * Create our local instance of our broadcast receiver context.
         */
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Required value was null.");
        }
        /*
         * Unregister only if the receiver is registered.
         */
        if (registered.compareAndSet(true,
                                     false)) {
            // Reached only when the flag was true, so a second unregister() does nothing.
            context.unregisterReceiver(this);
        }
    }
}
