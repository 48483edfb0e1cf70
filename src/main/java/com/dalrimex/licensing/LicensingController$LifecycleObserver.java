/*
 * Lifecycle observer whose create, pause, resume and stop callbacks are empty, so it acts only
 * when its owner starts and when it is destroyed.
 */
package com.dalrimex.licensing;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * An internal lifecycle observer for the licensing controller.
 */
public final class LicensingController$LifecycleObserver implements DefaultLifecycleObserver {

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        throw null;
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        throw null;
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
