/*
 * Logs each subscriber count emitted by the combined count flow in TodayController. invoke unboxes
 * the count, create copies it into a fresh instance, and invokeSuspend reads that copy and hands
 * logDebug a SubscriberCountMessage.
 */
package com.dalrimex.smokinglog.controllers;

import helpers.AndroidHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that logs the current subscriber count.
 */
public final class SubscriberCountLogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the count for one run; it stays zero until create sets it.
     */
    public int subscriberCount;

    public SubscriberCountLogCoroutine(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object o, Object continuation) {
        // Throws ClassCastException if the emitted value is not a Number.
        int intValue = ((Number) o).intValue();
        SubscriberCountLogCoroutine coroutine = (SubscriberCountLogCoroutine) create(intValue, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation continuation) {
        SubscriberCountLogCoroutine coroutine = new SubscriberCountLogCoroutine(continuation);
        // The count is copied onto the new instance because invokeSuspend() reads it from the field.
        coroutine.subscriberCount = ((Number) o).intValue();
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        int subscriberCount = this.subscriberCount;
        // The message is a Function0, so its string is built only if logDebug invokes it.
        AndroidHelpers.logDebug(TodayController.INSTANCE, null, new SubscriberCountMessage(subscriberCount));
        return Unit.INSTANCE;
    }
}
