package com.dalrimex.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrimex.SmokingLog.R;
import androidx.core.content.res.TypedArrayUtils;

import kotlin.text.StringsKt;

/**
 * A convenience overload for the base {@link DialogPreference} implementation which automatically
 * resolves the {@link R.attr#dialogPreferenceStyle} attribute.
 *
 * @see androidx.preference.DialogPreference
 */

public abstract class DialogPreference extends androidx.preference.DialogPreference
{
    /**
     * This form leaves defStyleRes at 0, so only the resolved style attribute supplies defaults.
     */
    public DialogPreference(@NonNull final Context context, @Nullable final AttributeSet attrs)
    {
        super(context, attrs, TypedArrayUtils.getAttr(context, R.attr.dialogPreferenceStyle,
                android.R.attr.dialogPreferenceStyle), 0);
    }

    public DialogPreference(
            @NonNull final Context context,
            @Nullable final AttributeSet attrs,
            final int defStyleAttr,
            final int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Falls back to the title when the dialog title is missing or blank.
     */
    @Override
    public final CharSequence getDialogTitle()
    {
        final CharSequence message = super.getDialogTitle();
        // The null check comes first, so StringsKt.isBlank never receives null.
        final boolean isEmpty = message == null || StringsKt.isBlank(message);
        return isEmpty ? getTitle() : message;
    }
}
