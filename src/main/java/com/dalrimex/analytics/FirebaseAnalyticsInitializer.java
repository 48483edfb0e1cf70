/*
 * Sets the personalized-ads flag through FirebaseAnalyticsUtils during app startup, with no
 * dependencies. The value passed is whatever isAnalyticsEnabled returns for the given context.
 */
package com.dalrimex.analytics;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

import app.analytics.FirebaseAnalyticsUtils;

/**
 * يُطبّق تهيئة مكوّن Firebase Analytics.
 */
public class FirebaseAnalyticsInitializer implements Initializer<Unit> {

    @Override
    public final List dependencies() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Unit create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FirebaseAnalyticsUtils.setAllowPersonalizedAds(context, isAnalyticsEnabled(context));
        return Unit.INSTANCE;
    }

    /**
     * يُشير إلى إذا كان التحليل يعمل أم لا.
     */
    public boolean isAnalyticsEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The context is only null-checked and the result is always true, so create passes true
        // unless a subclass overrides this method.
        return true;
    }
}
