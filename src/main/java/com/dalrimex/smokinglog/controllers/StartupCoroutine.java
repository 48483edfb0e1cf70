/*
 * Runs collectStartedState on TodayController.INSTANCE as a suspend lambda that takes no input,
 * because create discards the value handed to invoke. Each invoke runs the body once. label
 * switches to 1 before the call, so a resumption finishes with Unit instead of restarting the
 * collection.
 */
package com.dalrimex.smokinglog.controllers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Started with the controller: runs the delayed-update scheduler each time the controller
 * lifecycle is started.
 */
public final class StartupCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public int label;

    public StartupCoroutine(Continuation continuation) {
        // Arity 2: the unused receiver and the continuation.
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object o, Object continuation) {
        return ((StartupCoroutine) create(o, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        StartupCoroutine coroutine = new StartupCoroutine(continuation);
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // Returns only when the controller scope is cancelled.
                if (StartedStateCollectorKt.collectStartedState(TodayController.INSTANCE, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            // Any label other than 0 or 1 means the state machine was resumed without its body
            // having started.
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
