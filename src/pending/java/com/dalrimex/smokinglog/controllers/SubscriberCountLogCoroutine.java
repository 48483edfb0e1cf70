package com.dalrimex.smokinglog.controllers;

/**
 * Coroutine that logs the current subscriber count.
 */
public final class SubscriberCountLogCoroutine extends wg.h_2 implements ch.p_2 {
    public int subscriberCount;

    public SubscriberCountLogCoroutine(ug.d_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final Object d(Object o, Object o1) {
        // The emitted value is the subscriber count; it is unboxed from Number.
        int intValue = ((Number) o).intValue();
        SubscriberCountLogCoroutine coroutine = (SubscriberCountLogCoroutine) l(intValue, (ug.d_2) o1);
        rg.i_2 unit = rg.i_2.a;
        coroutine.o(unit);
        return unit;
    }

    @Override
    public final ug.d_2 l(Object o, ug.d_2 continuation) {
        SubscriberCountLogCoroutine coroutine = new SubscriberCountLogCoroutine(continuation);
        // The count is copied onto the new instance because o() reads it from the field.
        coroutine.subscriberCount = ((Number) o).intValue();
        return coroutine;
    }

    @Override
    public final Object o(Object result) {
        jd.g_2.M(result);
        int subscriberCount = this.subscriberCount;
        // The message is passed as an object, not as a finished string.
        qa.f_2.H(TodayController.INSTANCE, null, new SubscriberCountMessage(subscriberCount));
        return rg.i_2.a;
    }
}
