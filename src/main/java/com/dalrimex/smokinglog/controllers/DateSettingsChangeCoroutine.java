/*
 * Hands each goals map it receives to collectMap on TodayController.INSTANCE, acting as a
 * two-argument suspend lambda. invoke builds a fresh instance for every emission through create,
 * which keeps the map in value, then runs invokeSuspend on it. label records whether the body has
 * already run, so a resumed call skips straight to returning Unit.
 */
package com.dalrimex.smokinglog.controllers;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Stores each emission of today's goals (keyed by goal type) in the controller's goal state.
 */
public final class DateSettingsChangeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Resume point: 0 before the body runs, 1 once collectMap has been called; invokeSuspend
     * rejects any other value.
     */
    public int label;
    public Object value;

    public DateSettingsChangeCoroutine(Continuation continuation) {
        // Arity 2: the emitted map and the continuation.
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object o, Object continuation) {
        return ((DateSettingsChangeCoroutine) create(o, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        DateSettingsChangeCoroutine coroutine = new DateSettingsChangeCoroutine(continuation);
        coroutine.value = o;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // Never suspends: the state flow takes the value at once.
                if (MapCollectorKt.collectMap(TodayController.INSTANCE, (Map) value, this) == suspended) {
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
