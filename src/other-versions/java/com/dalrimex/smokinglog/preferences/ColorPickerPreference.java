/*
 * Dialog preference holding one ARGB color int and an alpha-panel flag read from attributes.
 * setColor stores the value, passes it to b and calls O(), and a(A) pushes the current color into
 * the ColorPanel of the bound layout. ColorPickerPreferenceDialogFragment reads and writes the
 * color through getColor and setColor.
 */
package com.dalrimex.SmokingLog.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import a.a.a.a.c_2;

import b.u.A;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.widgets.ColorPanel;

import lib.app.core.Styleable;

/**
 * A preference that picks a color in a dialog.
 */
public class ColorPickerPreference extends DialogPreference
{
    public boolean alphaPanelVisible;
    public int     color;

    public ColorPickerPreference(Context context, AttributeSet attrs)
    {
        // The same resolved style attribute goes to super and to obtainStyledAttributes, so both
        // read the same defaults.
        super(context, attrs, c_2.a(context, R.attr.dialogPreferenceStyle,
                android.R.attr.dialogPreferenceStyle), 0);

        final TypedArray typedArray=context.getTheme().obtainStyledAttributes(attrs,Styleable.ColorPickerPreference,
                c_2.a(context,R.attr.dialogPreferenceStyle,android.R.attr.dialogPreferenceStyle),0);
        try
        {
            // Index 1 of Styleable.ColorPickerPreference; when it is absent, the alpha panel flag
            // stays false.
            alphaPanelVisible=typedArray.getBoolean(1,false);
        }
        finally
        {
            typedArray.recycle();
        }

        d(true);
        i(R.layout.colorpicker_dialog);
        h(R.layout.colorpicker_widget);
    }

    @Override public void a(A holder)
    {
        View view=holder.c(R.id.colorpanel);
        // The instanceof test also skips a missing view, so a layout without a ColorPanel just
        // leaves nothing updated.
        if (view instanceof ColorPanel)
            ((ColorPanel)view).setColor(color);
        super.a(holder);
    }

    @Override public void b(Object defaultValueObject)
    {
        // 0xFF000000 is opaque black; a non-null default must be an Integer or the cast throws.
        int defaultValue=(defaultValueObject!=null)?((Integer)defaultValueObject):(0xFF000000);
        setColor(a(defaultValue));
    }

    public void setAlphaPanelVisible(boolean alphaPanelVisible)
    {
        this.alphaPanelVisible=alphaPanelVisible;
    }

    public boolean isAlphaPanelVisible()
    {
        return alphaPanelVisible;
    }

    public int getColor()
    {
        return color;
    }

    public void setColor(int color)
    {
        boolean bSelectable=W();
        this.color=color;
        b(color);
        // W() is sampled before and after b(color), and b(boolean) runs only when the two readings
        // differ.
        boolean sSelectable=W();
        if (sSelectable!=bSelectable)
            b(sSelectable);
        O();
    }

    @Override public Object a(TypedArray a, int index)
    {
        return a.getInt(index,0xFF000000);
    }
}
