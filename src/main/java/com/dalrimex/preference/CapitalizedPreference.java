/*
 * Upper-cases the first character of every title it is given, including the one inflated from XML.
 */
package com.dalrimex.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.preference.Preference;

import kotlin.text.StringsKt;

/**
 * A {@link Preference} which capitalizes the text passed to {@link #setTitle(CharSequence)}.
 */

public class CapitalizedPreference extends Preference
{
    public CapitalizedPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Re-applies the title already read by the super constructor so that it goes through the
        // capitalizing override.
        setTitle(getTitle());
    }

    @Override
    public final void setTitle(@Nullable final CharSequence text)
    {
        final CharSequence capitalized = text == null ? null
                : StringsKt.capitalize(text.toString()) ;
        super.setTitle(capitalized);
    }
}
