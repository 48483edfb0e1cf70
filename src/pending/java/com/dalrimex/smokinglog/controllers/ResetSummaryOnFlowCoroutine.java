package com.dalrimex.smokinglog.controllers;

/**
 * Coroutine that refreshes the summary when the subscriber count changes.
 */
public final class ResetSummaryOnFlowCoroutine extends wg.h_2 implements ch.p_2 {
    public ResetSummaryOnFlowCoroutine(ug.d_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final Object d(Object o, Object o1) {
        ResetSummaryOnFlowCoroutine coroutine = new ResetSummaryOnFlowCoroutine((ug.d_2) o1);
        rg.i_2 unit = rg.i_2.a;
        coroutine.o(unit);
        return unit;
    }

    @Override
    public final ug.d_2 l(Object o, ug.d_2 continuation) {
        return new ResetSummaryOnFlowCoroutine(continuation);
    }

    /**
     * Any emission triggers a refresh; the emitted value itself is not read.
     */
    @Override
    public final Object o(Object result) {
        jd.g_2.M(result);
        TodayController.refreshSummary();
        return rg.i_2.a;
    }
}
