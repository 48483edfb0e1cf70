/*
 * Enum of dialog buttons whose ids are distinct bit values (0, 1, 2, 4), so several buttons can be
 * combined in one int mask; it maps each real button to its DialogInterface constant.
 */
package com.dalrimex.view;

import android.content.Context;
import android.content.DialogInterface;

import buttons.ButtonRegistration;

import app.ids.IdentifiedValue;
import app.ids.IdentifiedValues;

import kotlin.jvm.internal.Intrinsics;

/**
 * Identifies the buttons found on a dialog.
 */
public enum Button implements IdentifiedValue
{
    /**
     * No button.
     */
    NONE(0),

    /**
     * The positive button.
     */
    POSITIVE(1 << 0),

    /**
     * The negative button.
     */
    NEGATIVE(1 << 1),

    /**
     * The neutral button.
     */
    NEUTRAL(1 << 2);

    public final int value;

    static
    {
        // Runs once, when the enum class is first initialized, and registers a ButtonRegistration
        // with IdentifiedValues.
        IdentifiedValues.register(new ButtonRegistration());
    }

    Button(final int value)
    {
        this.value = value;
    }

    @Override
    public final String resolveLabel(final Context context)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns the constant name, for example "NEGATIVE"; the context is only null-checked.
        return this.name();
    }

    public final int getDialogInterfaceButton()
    {
        int button;
        switch (this)
        {
            case POSITIVE:
                button = DialogInterface.BUTTON_POSITIVE;
                break;
            case NEGATIVE:
                button = DialogInterface.BUTTON_NEGATIVE;
                break;
            case NEUTRAL:
                button = DialogInterface.BUTTON_NEUTRAL;
                break;
            default:
                // NONE has no dialog button, so asking for it throws.
                throw new IllegalArgumentException("Invalid dialog interface button: " + this);
        }
        return button;
    }

    @Override
    public final int getId()
    {
        return this.value;
    }
}
