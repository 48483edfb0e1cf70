/*
 * Preference that runs each non-null text passed to b through T.c and keeps the result in field i.
 * It calls O() only when that stored text actually changes.
 */
package com.dalrimex.SmokingLog.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import b.y.T;

/**
 * A preference that capitalizes its text.
 */
public class CapitalizedPreference extends Preference
{
    public CapitalizedPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Re-applies G()'s current value through the override, so text set during construction
        // also passes through T.c.
        b(G());
    }

    public CapitalizedPreference(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr, 0);

        b(G());
    }

    public CapitalizedPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        b(G());
    }

    public CapitalizedPreference(Context context)
    {
        super(context, null);

        b(G());
    }

    @Override
    public void b(CharSequence summary)
    {
        String summarySp = null;
        if (summary != null)
        {
            summarySp = T.c(summary.toString());
        }
        // Compares the converted text, so a repeat call with the same text, or null while i is
        // already null, skips O().
        if (summarySp == null && i != null || summarySp != null && !summarySp.equals(i))
        {
            i = summarySp;
            O();
        }
    }
}
