/*
 * Obtains FirebaseCrashlytics during app startup without keeping the instance, and returns Unit
 * because it produces no value.
 */
package com.dalrimex.analytics;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * يقوم بتهيئة مكوّن {@link FirebaseCrashlytics} في أداة بدء التشغيل.
 */
public class CrashlyticsInitializer implements Initializer<Unit> {

    @Override
    public List dependencies() {
        // An empty list means no other initializer has to run first.
        return EmptyList.INSTANCE;
    }

    @Override
    public final Unit create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FirebaseCrashlytics.getInstance();
        return Unit.INSTANCE;
    }
}
