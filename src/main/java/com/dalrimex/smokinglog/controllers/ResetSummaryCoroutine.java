/*
 * Suspend lambda whose body only calls TodayController.refreshSummary. invoke ignores its
 * argument, runs the body on a fresh instance and returns Unit.
 */
package com.dalrimex.smokinglog.controllers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that refreshes the summary.
 */
public final class ResetSummaryCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public ResetSummaryCoroutine(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object o, Object continuation) {
        ResetSummaryCoroutine coroutine = new ResetSummaryCoroutine((kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation continuation) {
        return new ResetSummaryCoroutine(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // refreshSummary cancels any pending delayed update and re-emits the current summary, or
        // only stores the new date when the day has changed.
        TodayController.refreshSummary();
        return Unit.INSTANCE;
    }
}
