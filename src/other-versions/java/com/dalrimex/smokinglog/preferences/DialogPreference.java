/*
 * Abstract base for the app's dialog preferences: its constructors pass straight to the androidx
 * DialogPreference, and ba() returns the P text, or G() when T.a rejects it.
 */
package com.dalrimex.SmokingLog.preferences;

import android.content.Context;
import android.util.AttributeSet;

import b.y.T;

/**
 * Base class for the app's dialog preferences.
 */
public abstract class DialogPreference extends androidx.preference.DialogPreference
{
    public DialogPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public CharSequence ba()
    {
        // Falls back to G() when no title text is set
        CharSequence title=P;
        return T.a(title)?G():title;
    }

    public DialogPreference(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr, 0);
    }

    public DialogPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DialogPreference(Context context)
    {
        // Passes null attributes to the two-argument super constructor.
        super(context, null);
    }
}
