package com.dalrimex.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import androidx.lifecycle.Lifecycle;

/**
 * A {@link BroadcastReceiver} that follows the screen turning on and off. {@link #screenOn} holds
 * the last known state; subclasses react in {@link #onScreenOn} and {@link #onScreenOff}.
 */
public abstract class ScreenReceiver extends BroadcastReceiver
{
    /**
     * The power manager the screen state is read from; null when the context has none.
     */
    public final PowerManager stateHolder;

    /**
     * True while the screen is on, as far as this receiver knows.
     */
    public volatile boolean screenOn;

    /**
     * Constructs a new ScreenReceiver that registers and unregisters following the given lifecycle.
     *
     * @param context   The context used to register the receiver.
     * @param lifecycle The lifecycle to follow, or null to register and unregister by hand.
     */
    public ScreenReceiver(final Context context, final Lifecycle lifecycle) {
        super(context, lifecycle);
        this.stateHolder = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        this.screenOn = currentState(stateHolder);
    }

    /**
     * Returns whether the screen is on; without a power manager the screen counts as on.
     */
    public static boolean currentState(final PowerManager powerManager) {
        return powerManager == null || powerManager.isInteractive();
    }

    @Override
    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        return filter;
    }

    /**
     * The screen may have changed while the receiver was not registered, so the state is read
     * again.
     */
    @Override
    public void onReceiverRegistered() {
        screenOn = currentState(stateHolder);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            screenOn = true;
            onScreenOn(context);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            screenOn = false;
            onScreenOff(context);
        }
    }

    /**
     * Called when the screen turned on.
     */
    public void onScreenOn(final Context context) {
    }

    /**
     * Called when the screen turned off.
     */
    public void onScreenOff(final Context context) {
    }
}
