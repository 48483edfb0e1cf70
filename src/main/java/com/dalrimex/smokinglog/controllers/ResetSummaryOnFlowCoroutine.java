/*
 * Refreshes the summary each time it runs. TodayController places it after the logging step on the
 * combined subscriber-count flow, so every count that flow emits is logged first and then triggers
 * refreshSummary.
 */
package com.dalrimex.smokinglog.controllers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that refreshes the summary when the subscriber count changes.
 */
public final class ResetSummaryOnFlowCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public ResetSummaryOnFlowCoroutine(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object o, Object continuation) {
        // The emitted count is ignored; only the refresh matters.
        ResetSummaryOnFlowCoroutine coroutine = new ResetSummaryOnFlowCoroutine((kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation continuation) {
        return new ResetSummaryOnFlowCoroutine(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // With the date unchanged, this cancels the pending update and re-emits the summary.
        TodayController.refreshSummary();
        return Unit.INSTANCE;
    }
}
