package com.dalrimex.SmokingLog.views.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.view.View;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.d.PreferenceClickListener;

import java.lang.ref.WeakReference;

public class EditIntegerPreference extends EditTextPreference {

    /**
     * Listener for preference item widget clicks.
     */
    private WeakReference<PreferenceClickListener> clickListener;

    /**
     * Constructor for when EditIntegerPreference is created from code.
     *
     * @param context The context
     */
    public EditIntegerPreference(Context context) {
        super(context);
    }

    /**
     * Constructor for when EditIntegerPreference is created from xml.
     *
     * @param context The context
     * @param attrs   The xml attributes
     */
    public EditIntegerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor for when EditIntegerPreference is created from xml and a style.
     *
     * @param context  The context
     * @param attrs    The xml attributes
     * @param defStyle The preference style
     */
    public EditIntegerPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only this constructor sets these in the constructor; onSetInitialValue repeats both
        // settings so every constructor ends up with a numeric, select-all field.
        getEditText().setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        getEditText().setSelectAllOnFocus(true);
    }

    /**
     * Reading as an int throws when the key holds a String, so the fallback returns that String
     * unchanged; an absent key gives "0" either way.
     */
    @Override
    public String getText() {
        try {
            return String.valueOf(getSharedPreferences().getInt(getKey(), 0));
        } catch (Exception ex) {
            return getSharedPreferences().getString(getKey(), "0");
        }
    }

    /**
     * commit() writes synchronously; the lint warning against it is suppressed on purpose.
     */
    @SuppressLint("ApplySharedPref")
    @Override
    public void setText(String text) {
        // Empty, non-numeric or out-of-int-range text makes parseInt throw, and the exception is
        // swallowed, so the stored value stays as it was.
        try {
            SharedPreferences prefs = getSharedPreferences();
            if (prefs != null) {
                prefs.edit().putInt(getKey(), Integer.parseInt(text)).commit();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        View widgetView = view.findViewById(R.id.preference_widget);
        if (widgetView != null) {
            widgetView.setOnClickListener(this::onWidgetClicked);
        }
    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        getEditText().setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        getEditText().setSelectAllOnFocus(true);

        // On restore the edit box shows the stored int as text; otherwise a null default is passed
        // on as an empty string.
        if (restore) {
            getEditText().setText(getText());
        } else {
            super.onSetInitialValue(restore, defaultValue == null ? "" : defaultValue);
        }
    }

    /**
     * Sends preference item widget clicks to callback.
     *
     * @param view The view
     */
    private void onWidgetClicked(View view) {
        // Held weakly, so once the listener is collected, widget clicks are dropped.
        if (clickListener != null) {
            PreferenceClickListener listener = clickListener.get();
            if (listener != null) {
                listener.onPreferenceWidgetClicked(this);
            }
        }
    }
}
