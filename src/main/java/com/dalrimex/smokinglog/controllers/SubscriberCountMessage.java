/*
 * Builds the debug line for a subscriber count on demand; a count of 3 gives the asterisk banner
 * followed by "3 subscribers".
 */
package com.dalrimex.smokinglog.controllers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the log message for the subscriber count.
 */
public final class SubscriberCountMessage extends Lambda implements Function0 {
    public final int subscriberCount;

    @Override
    public final Object invoke() {
        return "***************** " + subscriberCount + " subscribers";
    }

    public SubscriberCountMessage(int subscriberCount) {
        super(0);
        this.subscriberCount = subscriberCount;
    }
}
