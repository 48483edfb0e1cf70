package com.dalrimex.smokinglog.controllers;

/**
 * Coroutine that refreshes the summary.
 */
public final class ResetSummaryCoroutine extends wg.h_2 implements ch.p_2 {
    public ResetSummaryCoroutine(ug.d_2 continuation) {
        super(2, continuation);
    }

    /**
     * Runs the body at once on a fresh instance and returns unit without suspending.
     */
    @Override
    public final Object d(Object o, Object o1) {
        ResetSummaryCoroutine coroutine = new ResetSummaryCoroutine((ug.d_2) o1);
        rg.i_2 unit = rg.i_2.a;
        coroutine.o(unit);
        return unit;
    }

    @Override
    public final ug.d_2 l(Object o, ug.d_2 continuation) {
        return new ResetSummaryCoroutine(continuation);
    }

    /**
     * Ignores the input value; every run only refreshes the summary.
     */
    @Override
    public final Object o(Object result) {
        jd.g_2.M(result);
        TodayController.refreshSummary();
        return rg.i_2.a;
    }
}
