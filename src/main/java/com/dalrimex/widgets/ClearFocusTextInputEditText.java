package com.dalrimex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.material.textfield.TextInputEditText;

/**
 * A class that represents a {@link TextInputEditText} that clears
 * the focus when the back or enter key is pressed.
 */
public final class ClearFocusTextInputEditText extends TextInputEditText
{

    public ClearFocusTextInputEditText(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final boolean onKeyPreIme(final int keyCode, final KeyEvent event)
    {
        // Runs for both key-down and key-up, since the action is not checked.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ENTER)
        {
            this.clearFocus();
        }
        // Focus is cleared before the IME sees the key, but the key still passes on, so normal
        // handling runs.
        return super.onKeyPreIme(keyCode, event);
    }
}
