/*
 * Dialog fragment that edits a ColorPickerPreference's color. It copies the color and the alpha
 * flag from the preference, keeps picks from the ColorPicker in its own field, and writes the
 * color back only when the dialog closes with a positive result.
 */
package com.dalrimex.SmokingLog.preferences;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrimex.SmokingLog.widgets.ColorPicker;

import lib.app.core.preferences.PreferenceDialogFragment;

public class ColorPickerPreferenceDialogFragment extends PreferenceDialogFragment implements ColorPicker.OnColorChangedListener
{
    public boolean     alphaPanelVisible;
    public int         color;
    public ColorPicker _colorPicker;

    @Override public void a(View view)
    {
        super.a(view);
        ButterKnife.bind(this,view);
        // _colorPicker is used right after ButterKnife.bind(this,view) and is assigned nowhere
        // else in this class.
        _colorPicker.setAlphaPanelVisible(alphaPanelVisible);
        _colorPicker.setOnColorChangedListener(this);
        _colorPicker.setColor(color,false);
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ColorPickerPreference preference=(ColorPickerPreference)i();
        // On re-creation the color comes from the bundle, so a pick made before a configuration
        // change is kept instead of reverting to the stored value.
        if (savedInstanceState==null)
            color=preference.getColor();
        else
            color=savedInstanceState.getInt("com.dalrimex.SmokingLog.extra.VALUE");
        alphaPanelVisible=preference.isAlphaPanelVisible();
    }

    @Override public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // This key must match the one read in onCreate.
        outState.putInt("com.dalrimex.SmokingLog.extra.VALUE",color);
    }

    @Override public void onColorChanged(int color)
    {
        this.color=color;
    }

    @Override public void a(boolean positiveResult)
    {
        if (positiveResult)
        {
            int color=this.color;
            ColorPickerPreference preference=(ColorPickerPreference)i();
            // A negative result discards the pick; otherwise setColor runs only if preference.a
            // accepts the boxed color.
            if (preference.a(Integer.valueOf(color)))
                preference.setColor(color);
        }
    }
}
