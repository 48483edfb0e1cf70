package com.dalrimex.SmokingLog.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.PowerManager;
import android.view.Display;

import b.q.g_2;
import b.y.T;

import com.dalrimex.SmokingLog.Application;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An abstract implementation of a receiver that receives screen on and screen off
 * events. Classes that extend this class should override {@link #onScreenOn()}
 * and {@link #onScreenOff()}.
 */
public abstract class ScreenReceiver extends BroadcastReceiver {

    /**
     * Whether the screen is currently on.
     */
    public final AtomicBoolean screenOn = new AtomicBoolean(true);

    /**
     * Creates a receiver that is not bound to a lifecycle and sets the {@link #screenOn}
     * field to the current screen on state.
     */
    public ScreenReceiver() {
        // The field starts as true and is overwritten here, so isScreenOn2 is correct before the
        // first broadcast arrives.
        screenOn.set(queryScreenState());
    }

    /**
     * Initializes {@link #context} and {@link #lifecycle} and adds this object as an event
     * observer on {@link #lifecycle}. Sets the {@link #screenOn} field to the current
     * screen on state.
     *
     * @param context   {@link Context}
     * @param lifecycle {@link g_2}
     */
    public ScreenReceiver(Context context, g_2 lifecycle) {
        super(context, lifecycle);
        // The state is read after the base constructor has set the fields and added the lifecycle
        // observer.
        screenOn.set(queryScreenState());
    }

    /**
     * Returns the current screen state from {@link PowerManager#isScreenOn()}
     * before API 20 and {@link DisplayManager#getDisplays()} from API 20 on.
     *
     * @return true if screen is on, otherwise false
     */
    public final boolean queryScreenState() {
        // KITKAT_WATCH is API 20, where Display.getState first exists. Older devices fall back to
        // PowerManager.isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // If there is at least one display that is not in a "power-off" state then we
            // consider the screen to be on.
            DisplayManager dm = T.a(Application.context, DisplayManager.class);
            // Doze states count as off, so an ambient display alone does not make this return
            // true. With no displays at all, the loop is skipped and the result is false.
            for (Display display : dm.getDisplays()) {
                if (display.getState() != Display.STATE_DOZE && display.getState() != Display
                        .STATE_DOZE_SUSPEND && display.getState() != Display.STATE_OFF) {
                    return true;
                }
            }
            return false;
        } else {
            PowerManager pm = T.a(Application.context, PowerManager.class);
            return pm.isScreenOn();
        }
    }

    @Override
    public final IntentFilter getIntentFilter() {
        // Screen on and off broadcasts are only delivered to receivers registered at runtime,
        // which is why this filter is supplied through register.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        return filter;
    }

    /**
     * Returns true if the screen is currently on.
     *
     * @return true if the screen is on, otherwise false
     */
    public final boolean isScreenOn2() {
        return screenOn.get();
    }

    /**
     * Watches for screen events and calls the callbacks if the screen gets turned on
     * or off.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // A switch on a null string throws NullPointerException, so this guard has to run before
        // the switch.
        if (T.h(action)) {
            return;
        }

        // Any other action is ignored and leaves screenOn unchanged.
        switch (action) {
            case Intent.ACTION_SCREEN_OFF:
                // The flag is set before the callback, so onScreenOff and onScreenOn already see
                // the new state through isScreenOn2.
                this.screenOn.set(false);
                onScreenOff();
                break;
            case Intent.ACTION_SCREEN_ON:
                this.screenOn.set(true);
                onScreenOn();
                break;
        }
    }

    /**
     * Called when the screen is turned off. Nothing by default.
     */
    public void onScreenOff() { }

    /**
     * Called when the screen is turned on. Nothing by default.
     */
    public void onScreenOn() { }
}
