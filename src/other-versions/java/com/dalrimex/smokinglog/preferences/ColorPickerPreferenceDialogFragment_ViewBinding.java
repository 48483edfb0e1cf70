/*
 * Wires the color picker fragment's view field from an inflated layout and releases that field
 * again through the Butterknife Unbinder contract.
 */
package com.dalrimex.SmokingLog.preferences;

import android.view.View;

import butterknife.Unbinder;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.widgets.ColorPicker;

public class ColorPickerPreferenceDialogFragment_ViewBinding implements Unbinder
{
    /**
     * Set by the constructor and nulled by unbind, so a repeated unbind call finds null and does
     * nothing.
     */
    private ColorPickerPreferenceDialogFragment target;

    public ColorPickerPreferenceDialogFragment_ViewBinding(ColorPickerPreferenceDialogFragment target, View source)
    {
        this.target = target;
        // The ColorPicker found under id colorpicker is the one that a(View) configures
        // afterwards.
        target._colorPicker = c_2.c(source, R.id.colorpicker,"field '_colorPicker'", ColorPicker.class);
    }

    @Override
    public void unbind()
    {
        if (target != null)
        {
            // Clears the fragment's view reference before dropping the fragment itself.
            target._colorPicker = null;
            target = null;
        }
    }
}
