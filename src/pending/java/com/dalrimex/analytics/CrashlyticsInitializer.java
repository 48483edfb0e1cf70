package com.dalrimex.analytics;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import lists.DataSetList;

import reporting.CrashReporting;

/**
 * يقوم بتهيئة مكوّن {@link CrashReporting} في أداة بدء التشغيل.
 */
public class CrashlyticsInitializer implements Initializer {

    @Override
    public List dependencies() {
        // An empty list means no other initializer must run before this one.
        return DataSetList.EMPTY;
    }

    @Override
    public final Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The context is checked but not used; this setup call takes no arguments.
        CrashReporting.initialize();
        return Unit.INSTANCE;
    }
}
