/*
 * Stores a long within bounds taken from styled attributes and uses a number picker dialog layout.
 * onSetInitialValue turns the XML default into a long, prefers the persisted value, and hands the
 * result to setValue, which clamps, persists and notifies. A click on the row's widget is
 * forwarded to the HourlyRange listener supplied through accept.
 */
package com.dalrimex.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.PreferenceViewHolder;

import app.dialog.ThemeAttributes;

import com.dalrimex.SmokingLog.R;
import androidx.core.content.res.TypedArrayUtils;

import app.preference.dialog.HourlyRange;
import app.preference.dialog.PreferenceDialogCallback;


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
        this(context, attrs, TypedArrayUtils.getAttr(context, R.attr.dialogPreferenceStyle,
                android.R.attr.dialogPreferenceStyle));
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
        // Index 0 of ThemeAttributes.sliderAttrs is the maximum, default 100; index 1 is the
        // minimum, default 0.
        maxValue = a.getInt(0, 100);
        minValue = a.getInt(1, 0);
        a.recycle();

        setDialogLayoutResource(R.layout.dialog_number_picker);
        // Created lazily and shared by every NumberPickerPreference.
        if (PreferenceSummaries.numberSummary == null) {
            PreferenceSummaries.numberSummary = new PreferenceSummaries(4);
        }
        setSummaryProvider(PreferenceSummaries.numberSummary);
    }

    @Override
    public final void accept(final HourlyRange listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onSetInitialValue(final Object newValue)
    {
        long number = 0L;

        if (newValue != null)
        {
            // Numbers such as the Integer from onGetDefaultValue convert directly. Anything else
            // is parsed from its string, and text like "abc" leaves 0.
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
                        number = Long.parseLong(text);
                    }
                    catch (final NumberFormatException ignored)
                    {
                        // An unparsable value falls back to 0.
                    }
                }
            }
        }

        setValue(getPersistedLong(number));
    }

    @Override
    public final void onBindViewHolder(final PreferenceViewHolder holder)
    {
        final View view = holder.findViewById(R.id.preference_widget);

        if (view != null)
        {
            // listener is read at click time, so a listener passed to accept after binding still
            // receives clicks. Without a listener the click does nothing.
            view.setOnClickListener(v -> { if (listener != null) listener.onPreferenceWidgetClick(this); });
        }

        super.onBindViewHolder(holder);
    }

    public final void setValue(final long value)
    {
        final boolean changed = shouldDisableDependents();

        // The check runs before clamping, and value starts at 0, so an initial value of 0 returns
        // here without persisting or notifying.
        if (value == this.value)
            return;

        long v = value;

        // With minValue 10 and maxValue 100, 5 becomes 10 and 150 becomes 100. If minValue exceeds
        // maxValue, the result is maxValue.
        if (v < minValue)
            v = minValue;

        if (v > maxValue)
            v = maxValue;

        // Repeating an out-of-range input, such as 150 when value is already 100, passes the
        // equality check, so it persists and notifies again.
        this.value = v;
        persistLong(v);

        if (shouldDisableDependents() != changed) {
            notifyDependencyChange(shouldDisableDependents());
        }

        notifyChanged();
    }

    @Override
    public final Object onGetDefaultValue(final TypedArray a, final int index) {
        return a.getInt(index, 0);
    }
}
