/*
 * Lists the three actions a widget click can perform, each with a fixed integer id and a localized
 * label. Initializing the enum registers a WidgetActionConverter with IdentifiedValues.
 */
package com.dalrimex.smokinglog.models;

import android.content.Context;

import com.dalrimex.SmokingLog.R;

import app.data.converters.WidgetActionConverter;

import app.ids.IdentifiedValue;
import app.ids.IdentifiedValues;

import app.resources.LocalizedStrings;

import kotlin.NoWhenBranchMatchedException;

/**
 * Represents actions to perform when a widget is clicked.
 */
public enum WidgetAction implements IdentifiedValue {

    /**
     * getId returns these numbers, not the declaration order, so reordering the constants keeps
     * their ids but changing a number does not.
     */
    Launch(0),
    LogSmoke(1),
    QuickSmoke(2);

    /**
     * Actual integer value of this enum.
     */
    public final int value;

    /**
     * Constructor.
     *
     * @param value widget action value
     */
    WidgetAction(int value) {
        this.value = value;
    }

    static {
        IdentifiedValues.register(new WidgetActionConverter());
    }

    @Override
    public int getId() {
        return value;
    }

    @Override
    public String resolveLabel(Context context) {
        switch (this) {
            case Launch:
                return LocalizedStrings.getString(context, R.string.launch);
            case LogSmoke:
                return LocalizedStrings.getString(context, R.string.log_smoke);
            case QuickSmoke:
                return LocalizedStrings.getString(context, R.string.quick_smoke);
        }
        // Each current constant returns above, so only a constant without a case gets here.
        throw new NoWhenBranchMatchedException();
    }
}
