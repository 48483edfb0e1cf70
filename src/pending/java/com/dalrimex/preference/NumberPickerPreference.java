package com.dalrimex.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.PreferenceViewHolder;

import app.dialog.ThemeAttributes;

import com.dalrimex.SmokingLog.R;
import com.google.android.gms.internal.play_billing.e0_2;

import app.preference.dialog.ClickListener;
import dialogs.HourlyRange;
import app.preference.dialog.PreferenceDialogCallback;

import summary.SummaryProvider;

/**
 * A custom {@link DialogPreference} implementation which allows the user to select a {@link Number}
 * using a <code>number-picker</code> widget.
 * <p>
 * The maximum and minimum values are read from the styled attributes at index 0 and 1.
 *
 * @see R.layout#dialog_number_picker
 */

public class NumberPickerPreference extends DialogPreference implements PreferenceDialogCallback
{
    public final int maxValue;
    public final int minValue;

    public long value;

    public HourlyRange listener;

    public NumberPickerPreference(Context context) {
        this(context, null);
    }

    public NumberPickerPreference(Context context, AttributeSet attrs) {
        this(context, attrs, e0_2.x(R.attr.dialogPreferenceStyle,
                android.R.attr.dialogPreferenceStyle, context));
    }

    public NumberPickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NumberPickerPreference(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        final TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, ThemeAttributes.sliderAttrs, defStyleAttr, defStyleRes);
        // Without these attributes the range is 0 to 100.
        maxValue = a.getInt(0, 100);
        minValue = a.getInt(1, 0);
        a.recycle();

        o0 = R.layout.dialog_number_picker;
        if (SummaryProvider.numberSummary == null) {
            SummaryProvider.numberSummary = new SummaryProvider(4);
        }
        J(SummaryProvider.numberSummary);
    }

    @Override
    public final void accept(final HourlyRange listener)
    {
        this.listener = listener;
    }

    @Override
    public final void B(final Object newValue)
    {
        long number = 0L;

        if (newValue != null)
        {
            // Fractions are truncated by longValue, so 2.9 becomes 2.
            if (newValue instanceof Number)
            {
                number = ((Number) newValue).longValue();
            }
            else
            {
                final String text = newValue.toString();

                if (text != null)
                {
                    try
                    {
                        // "12" parses to 12, but "12.5" and blank text do not.
                        number = Long.parseLong(text);
                    }
                    catch (final NumberFormatException ignored)
                    {
                        // An unparsable value falls back to 0.
                    }
                }
            }
        }

        setValue(n(number));
    }

    @Override
    public final void onBindViewHolder(final PreferenceViewHolder holder)
    {
        final View view = holder.findViewById(R.id.preference_widget);

        if (view != null)
        {
            view.setOnClickListener(new ClickListener(1, this));
        }

        super.onBindViewHolder(holder);
    }

    public final void setValue(final long value)
    {
        final boolean changed = M();

        // An equal value returns before clamping, persisting or notifying.
        if (value == this.value)
            return;

        long v = value;

        // Values are clamped into minValue..maxValue, so with defaults 150 becomes 100 and -5
        // becomes 0. If minValue exceeds maxValue, maxValue wins because it is checked last.
        if (v < minValue)
            v = minValue;

        if (v > maxValue)
            v = maxValue;

        this.value = v;
        // The clamped value, not the requested one, is stored and passed to E.
        E(v);

        if (M() != changed) {
            s(M());
        }

        r();
    }

    @Override
    public final Object y(final TypedArray a, final int index) {
        // A missing default attribute reads as 0.
        return a.getInt(index, 0);
    }
}
