/*
 * Forwards each Boolean it is given to toggleFlow on TodayController.INSTANCE. create unboxes the
 * value into active, making one fresh instance per invoke. invokeSuspend then makes the single
 * call, returning the suspension marker while toggleFlow is suspended and Unit once it completes.
 */
package com.dalrimex.smokinglog.controllers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Starts or stops the controller lifecycle when the subscriber state changes.
 */
public final class SubscriberStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    /**
     * Unboxed in create, so a null Boolean throws NullPointerException there, before the body
     * runs.
     */
    public boolean active;

    public SubscriberStateCoroutine(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object o, Object continuation) {
        return ((SubscriberStateCoroutine) create(o, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        SubscriberStateCoroutine coroutine = new SubscriberStateCoroutine(continuation);
        coroutine.active = (Boolean) o;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Advanced before the call so that a resume lands in case 1, which only checks the
                // result.
                label = 1;
                // True starts the controller lifecycle, false stops it.
                if (ToggleFlowCollectorKt.toggleFlow(TodayController.INSTANCE, active, this) == suspended) {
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
