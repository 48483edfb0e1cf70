/*
 * Starts four independent collections in the scope it receives. The date, time and notification
 * settings flows each feed their own change coroutine, and the summary flow feeds
 * UpdateSummaryCoroutine. invoke stores the scope through create and then runs the body directly,
 * and the body returns right after launching.
 */
package com.dalrimex.smokinglog.controllers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that observes the settings flows and the summary.
 */
public final class ObserveSettingsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend casts it back to CoroutineScope.
     */
    public Object scope;

    public ObserveSettingsCoroutine(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object o, Object continuation) {
        ObserveSettingsCoroutine coroutine = (ObserveSettingsCoroutine) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        ObserveSettingsCoroutine coroutine = new ObserveSettingsCoroutine(continuation);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // launchIn returns at once, so the four collections run side by side and stop when scope
        // is cancelled.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.Flow) TodayController.dateSettingsFlow.getValue(), new DateSettingsChangeCoroutine(null)), scope);
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.Flow) TodayController.timeSettingsFlow.getValue(), new TimeSettingsChangeCoroutine(null)), scope);
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((kotlinx.coroutines.flow.Flow) TodayController.notificationSettingsFlow.getValue(), new NotificationSettingsChangeCoroutine(null)), scope);
        // refreshSummary writes a new UpdatedAt into this flow, which brings control back to
        // UpdateSummaryCoroutine to compute the next delay.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(TodayController.getSummaryFlow(), new UpdateSummaryCoroutine(null)), scope);
        return Unit.INSTANCE;
    }
}
