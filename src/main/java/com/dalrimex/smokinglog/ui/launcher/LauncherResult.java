/*
 * Four launcher outcomes, each with a distinct power-of-two id: 1, 2, 4 and 8. The label is simply
 * the constant's name.
 */
package com.dalrimex.smokinglog.ui.launcher;

import android.content.Context;

import app.ids.IdentifiedValue;
import app.ids.IdentifiedValues;

import app.launcher.LauncherResultAdapter;

import kotlin.jvm.internal.Intrinsics;

public enum LauncherResult implements IdentifiedValue {
    Pending(1),
    Success(2),
    Failure(4),
    Retry(8);

    public final int id;

    static {
        // Runs once, when the enum class is initialized, registering its adapter with
        // IdentifiedValues.
        IdentifiedValues.register(new LauncherResultAdapter());
    }

    LauncherResult(int id) {
        this.id = id;
    }

    @Override
    public final String resolveLabel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return toString();
    }

    @Override
    public final int getId() {
        return id;
    }
}
