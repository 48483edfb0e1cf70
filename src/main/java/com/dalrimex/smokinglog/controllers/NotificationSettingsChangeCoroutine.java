/*
 * Passes each SummaryEntity it receives to collectSummaryEntity on TodayController.INSTANCE.
 * invoke makes a new instance for every emission via create, which stores the entity in value, and
 * drives it with invokeSuspend. The cast to SummaryEntity happens only when the body runs, so a
 * value of another type fails there with ClassCastException.
 */
package com.dalrimex.smokinglog.controllers;

import com.dalrimex.smokinglog.database.entities.SummaryEntity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Stores each emission of today's stored summary in the controller's summary state.
 */
public final class NotificationSettingsChangeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    /**
     * The emitted entity; create sets it and case 0 reads it once.
     */
    public Object value;

    public NotificationSettingsChangeCoroutine(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object o, Object continuation) {
        return ((NotificationSettingsChangeCoroutine) create(o, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        NotificationSettingsChangeCoroutine coroutine = new NotificationSettingsChangeCoroutine(continuation);
        coroutine.value = o;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so that a resume after suspension enters case 1 instead of
                // running the body again.
                label = 1;
                // Never suspends: the state flow takes the value at once.
                if (SummaryEntityCollectorKt.collectSummaryEntity(TodayController.INSTANCE, (SummaryEntity) value, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
