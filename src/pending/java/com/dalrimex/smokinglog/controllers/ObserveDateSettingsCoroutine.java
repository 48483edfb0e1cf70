package com.dalrimex.smokinglog.controllers;

import com.dalrimex.smokinglog.settings.DateAndTimeSettings$Lifecycle;

/**
 * Coroutine that observes changes to the date and time settings.
 */
public final class ObserveDateSettingsCoroutine extends wg.h_2 implements ch.p_2 {
    public ObserveDateSettingsCoroutine(ug.d_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final Object d(Object o1, Object o2) {
        ObserveDateSettingsCoroutine coroutine = new ObserveDateSettingsCoroutine((ug.d_2) o2);
        rg.i_2 unit = rg.i_2.a;
        coroutine.o(unit);
        return unit;
    }

    @Override
    public final ug.d_2 l(Object o1, ug.d_2 continuation) {
        return new ObserveDateSettingsCoroutine(continuation);
    }

    /**
     * Registers the shared listener for date and time setting changes, with the controller as
     * lifecycle owner, so delivery follows its lifecycle.
     */
    @Override
    public final Object o(Object result) {
        jd.g_2.M(result);
        TodayController controller = TodayController.INSTANCE;
        DateAndTimeSettings$Lifecycle lifecycle = new DateAndTimeSettings$Lifecycle(controller);
        DateChangeListener listener = DateChangeListener.INSTANCE;
        u4.c_2 observer = new u4.c_2(3, listener);
        lifecycle.changes.e(controller, observer);
        return rg.i_2.a;
    }
}
