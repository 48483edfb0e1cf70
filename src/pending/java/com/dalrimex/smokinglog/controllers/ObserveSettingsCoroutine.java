package com.dalrimex.smokinglog.controllers;

/**
 * Coroutine that observes the settings flows and the summary.
 */
public final class ObserveSettingsCoroutine extends wg.h_2 implements ch.p_2 {
    public Object scope;

    public ObserveSettingsCoroutine(ug.d_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final Object d(Object o, Object o1) {
        ObserveSettingsCoroutine coroutine = (ObserveSettingsCoroutine) l((nh.x_2) o, (ug.d_2) o1);
        rg.i_2 unit = rg.i_2.a;
        coroutine.o(unit);
        return unit;
    }

    @Override
    public final ug.d_2 l(Object scope, ug.d_2 continuation) {
        ObserveSettingsCoroutine coroutine = new ObserveSettingsCoroutine(continuation);
        coroutine.scope = scope;
        return coroutine;
    }

    /**
     * Each collector runs in the given scope until that scope ends, and the summary collector
     * reschedules on every summary emission.
     */
    @Override
    public final Object o(Object result) {
        jd.g_2.M(result);
        nh.x_2 scope = (nh.x_2) this.scope;
        // The settings flows and the summary are observed independently, so changes to any one are
        // handled on their own.
        pe.b_2.N(pe.b_2.S((qh.f_2) TodayController.dateSettingsFlow.getValue(), new DateSettingsChangeCoroutine(null)), scope);
        pe.b_2.N(pe.b_2.S((qh.f_2) TodayController.timeSettingsFlow.getValue(), new TimeSettingsChangeCoroutine(null)), scope);
        pe.b_2.N(pe.b_2.S((qh.f_2) TodayController.notificationSettingsFlow.getValue(), new NotificationSettingsChangeCoroutine(null)), scope);
        pe.b_2.N(pe.b_2.S(TodayController.getSummaryFlow(), new UpdateSummaryCoroutine(null)), scope);
        return rg.i_2.a;
    }
}
