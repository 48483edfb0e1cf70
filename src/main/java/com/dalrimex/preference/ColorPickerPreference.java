/*
 * Stores a color int as an int preference, shows it in a ColorPanel inside the row widget, and
 * uses a color picker dialog layout. The initial value comes from the persisted int, falling back
 * to the XML default or black, and is written back at once. The dialog fragment stores picked
 * colors through the public persistInt.
 */
package com.dalrimex.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.PreferenceViewHolder;

import app.dialog.ThemeAttributes;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.widgets.ColorPanel;
import androidx.core.content.res.TypedArrayUtils;

/**
 * A {@link DialogPreference} which lets the user pick a color.
 *
 * @see R.layout#color_picker_dialog
 * @see R.layout#color_picker_widget
 */

public final class ColorPickerPreference extends DialogPreference
{
    /**
     * Read once in the constructor from index 1 of ThemeAttributes.cardAttrs, and false when
     * unset.
     */
    public boolean showAlpha;

    public int color;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        this(context, attrs, TypedArrayUtils.getAttr(context, R.attr.dialogPreferenceStyle, android.R.attr.dialogPreferenceStyle));
    }

    public ColorPickerPreference(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr, 0);

        final TypedArray a = context.obtainStyledAttributes(
                attrs, ThemeAttributes.cardAttrs, defStyleAttr, 0);
        try {
            showAlpha = a.getBoolean(1, false);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            a.recycle();
        }

        setDialogLayoutResource(R.layout.color_picker_dialog);
        setWidgetLayoutResource(R.layout.color_picker_widget);
    }

    @Override
    public final void onSetInitialValue(final Object newValue)
    {
        // Dependents are notified only when shouldDisableDependents flips across the update.
        final boolean changed = shouldDisableDependents();

        // newValue arrives from onGetDefaultValue as an Integer, and a stored value takes
        // precedence over it.
        int color = getPersistedInt(newValue != null
                ? (Integer) newValue
                : Color.BLACK);
        this.color = color;
        persistInt(color);

        if (shouldDisableDependents() != changed) {
            notifyDependencyChange(shouldDisableDependents());
        }
        notifyChanged();
    }

    /**
     * Public so that {@link app.preference.dialog.ColorPickerPreferenceDialogFragment} can store
     * the picked colour.
     */
    @Override
    public final boolean persistInt(final int value) {
        return super.persistInt(value);
    }

    @Override
    public final void onBindViewHolder(final PreferenceViewHolder holder)
    {
        final View panel = holder.findViewById(R.id.color_panel);

        // Any other view type, or no view with that id, leaves the widget unchanged.
        if (panel instanceof ColorPanel) {
            ((ColorPanel) panel).setColor(color);
        }

        super.onBindViewHolder(holder);
    }

    @Override
    public final Object onGetDefaultValue(final TypedArray a, final int index) {
        return a.getInt(index, Color.BLACK);
    }
}
