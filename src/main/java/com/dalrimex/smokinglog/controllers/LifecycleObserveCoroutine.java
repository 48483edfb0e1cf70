/*
 * Runs collectLifecycleStarted on TodayController.INSTANCE as a suspend lambda with no captured
 * value, because create ignores its first argument and drops whatever invoke is given. label moves
 * from 0 to 1 before the call. When the call suspends and is later resumed, invokeSuspend
 * therefore lands in case 1, rethrows a failed result and otherwise returns Unit.
 */
package com.dalrimex.smokinglog.controllers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Runs in the controller lifecycle scope: observes the data flows and the summary each time
 * the controller lifecycle is started.
 */
public final class LifecycleObserveCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Resume point: 0 runs the body, 1 finishes after a suspension.
     */
    public int label;

    public LifecycleObserveCoroutine(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object o, Object continuation) {
        return ((LifecycleObserveCoroutine) create(o, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        LifecycleObserveCoroutine coroutine = new LifecycleObserveCoroutine(continuation);
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // Returns only when the lifecycle scope is cancelled.
                if (LifecycleStartedCollectorKt.collectLifecycleStarted(TodayController.INSTANCE, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failure from the suspended call is rethrown here rather than swallowed.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
