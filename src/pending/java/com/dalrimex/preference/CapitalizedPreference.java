package com.dalrimex.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.preference.Preference;

import com.google.android.gms.internal.play_billing.e0_2;

/**
 * A {@link Preference} which capitalizes the text passed to {@link #L(CharSequence)}.
 */

public class CapitalizedPreference extends Preference
{
    public CapitalizedPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passes C back through the override, so text set while the superclass was being
        // constructed is also capitalized.
        L(C);
    }

    @Override
    public final void L(@Nullable final CharSequence text)
    {
        // A null title is passed through unchanged.
        final CharSequence capitalized = text == null ? null
                : e0_2.e(text.toString()) ;
        super.L(capitalized);
    }
}
