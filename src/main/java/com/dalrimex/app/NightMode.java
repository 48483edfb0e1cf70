/*
 * Lists three night-mode choices, each with a numeric id of 1, 2 or -1 that getId returns.
 * resolveLabel looks up a localized label for each choice through LocalizedStrings. When the enum
 * class loads, its static block registers a NightModeEnumList with IdentifiedValues.
 */
package com.dalrimex.app;

import android.content.Context;

import com.dalrimex.SmokingLog.R;

import app.dialog.NightModeEnumList;

import app.ids.IdentifiedValue;
import app.ids.IdentifiedValues;

import app.resources.LocalizedStrings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * يُحدّد إعدادات وضع الليل.
 */
public enum NightMode implements IdentifiedValue {
    Light(1),
    Dark(2),
    System(-1);

    /**
     * المعرف الرقمي لهذا المدخل.
     */
    public final int id;

    static {
        IdentifiedValues.register(new NightModeEnumList());
    }

    NightMode(int id) {
        this.id = id;
    }

    @Override
    public final String resolveLabel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String label;
        // The switch goes by ordinal, so Light, Dark and System are cases 0, 1 and 2; reordering
        // the constants would swap their labels.
        switch (ordinal()) {
            case 0:
                label = LocalizedStrings.getString(context, R.string.light);
                Intrinsics.checkNotNullExpressionValue(label, "getString(context, R.string.light)");
                break;
            case 1:
                label = LocalizedStrings.getString(context, R.string.dark);
                Intrinsics.checkNotNullExpressionValue(label, "getString(context, R.string.dark)");
                break;
            case 2:
                label = LocalizedStrings.getString(context, R.string.system);
                Intrinsics.checkNotNullExpressionValue(label, "getString(context, R.string.system)");
                break;
            default:
                // No constant reaches this branch; it ensures that every path assigns a label.
                throw new NoWhenBranchMatchedException();
        }
        return label;
    }

    @Override
    public final int getId() {
        return this.id;
    }
}
