package com.dalrimex.smokinglog.controllers;

/**
 * Builds the log message for the subscriber count.
 */
public final class SubscriberCountMessage extends dh.g_2 implements ch.a_2 {
    public final int subscriberCount;

    @Override
    public final Object b() {
        // For example, 2 gives "***************** 2 subscribers".
        return pe.i_2.f(new StringBuilder("***************** "), subscriberCount, " subscribers");
    }

    public SubscriberCountMessage(int subscriberCount) {
        super(0);
        this.subscriberCount = subscriberCount;
    }
}
