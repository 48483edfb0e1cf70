/*
 * Sets up ads at app startup with no dependencies. When run, it logs an ad-initialization debug
 * event and then obtains the AdManager for the given context. It returns Unit because it produces
 * no value.
 */
package com.dalrimex.ads;

import android.content.Context;

import androidx.startup.Initializer;

import app.ads.AdLogEvent;
import app.ads.AdManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

import helpers.AndroidHelpers;

import logging.LogTagged;

/**
 * يُهيئ أداة إدارة الإعلانات.
 */
public final class AdInitializer implements Initializer, LogTagged {

    /**
     * وسم السجل للمكوّن.
     */
    public final String logTag = "AdInitializer";

    @Override
    public final List dependencies() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AndroidHelpers.logDebug(this, null, AdLogEvent.AD_INITIALIZATION);
        // Only the call matters here, because the returned manager is not kept.
        AdManager.Companion.getInstance(context);
        return Unit.INSTANCE;
    }

    @Override
    public final String getLogTag() {
        return logTag;
    }
}
