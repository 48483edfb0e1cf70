/*
 * Suspend lambda that sends ON_STOP to TodayController's LifecycleRegistry. This makes
 * lifecycle-bound observers, such as the offset-minutes observer, inactive until ON_START comes
 * again. invoke ignores its argument and runs the body at once.
 */
package com.dalrimex.smokinglog.controllers;

import androidx.lifecycle.Lifecycle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that moves the controller's lifecycle to stopped.
 */
public final class StopLifecycleCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public StopLifecycleCoroutine(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object o, Object continuation) {
        StopLifecycleCoroutine coroutine = new StopLifecycleCoroutine((kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation continuation) {
        return new StopLifecycleCoroutine(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // ON_STOP moves the registry to CREATED, not DESTROYED, so coroutines in the controller's
        // lifecycle scope keep running.
        TodayController.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        return Unit.INSTANCE;
    }
}
