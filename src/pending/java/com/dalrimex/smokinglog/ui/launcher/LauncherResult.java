package com.dalrimex.smokinglog.ui.launcher;

import android.content.Context;

import identifiable.Identifiable;
import identifiable.IdentifiableEnums;

import launcher.LauncherResultLookup;

import pe.b_2;

/**
 * Ids are distinct powers of two, so a set of results fits one int as bit flags, e.g.
 * Success|Retry = 10.
 */
public enum LauncherResult implements Identifiable {
    Pending(1),
    Success(2),
    Failure(4),
    Retry(8);

    public final int id;

    static {
        IdentifiableEnums.register(new LauncherResultLookup());
    }

    LauncherResult(int id) {
        this.id = id;
    }

    @Override
    public final String getDisplayText(Context context) {
        b_2.m(context, "context");
        return toString();
    }

    @Override
    public final int getId() {
        return id;
    }
}
