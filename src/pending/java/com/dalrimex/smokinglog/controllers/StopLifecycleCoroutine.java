package com.dalrimex.smokinglog.controllers;

import androidx.lifecycle.Lifecycle;

/**
 * Coroutine that moves the controller's lifecycle to stopped.
 */
public final class StopLifecycleCoroutine extends wg.h_2 implements ch.p_2 {
    public StopLifecycleCoroutine(ug.d_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final Object d(Object o, Object o1) {
        StopLifecycleCoroutine coroutine = new StopLifecycleCoroutine((ug.d_2) o1);
        rg.i_2 unit = rg.i_2.a;
        coroutine.o(unit);
        return unit;
    }

    @Override
    public final ug.d_2 l(Object o, ug.d_2 continuation) {
        return new StopLifecycleCoroutine(continuation);
    }

    /**
     * LifecycleRegistry expects events on the main thread; ON_STOP moves observers owned by the
     * controller out of started.
     */
    @Override
    public final Object o(Object result) {
        jd.g_2.M(result);
        TodayController.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        return rg.i_2.a;
    }
}
