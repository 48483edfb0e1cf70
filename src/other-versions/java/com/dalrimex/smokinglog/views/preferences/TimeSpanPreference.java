package com.dalrimex.SmokingLog.views.preferences;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;

import com.dalrimex.SmokingLog.AppStyleables;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.d.PreferenceClickListener;

import java.lang.ref.WeakReference;

/**
 * A Preference that displays hour and minute pickers as a dialog. The preference stores the
 * selected time span in minutes.
 */
public class TimeSpanPreference extends DialogPreference {

    private static final String TAG = "TimeSpanPreference";

    /**
     * Whether the minutes NumberPicker appears or not.
     */
    private boolean showMinutes = true;

    /**
     * Listener for preference item widget clicks.
     */
    public WeakReference<PreferenceClickListener> listener;

    /**
     * Contains the hours selected by the user.
     */
    private NumberPicker hoursPicker;

    /**
     * Contains the minutes selected by the user.
     */
    private NumberPicker minutesPicker;

    /**
     * The value selected by the user.
     */
    private int value;

    /**
     * Constructor for when TimeSpanPreference is created from code.
     *
     * @param context The context
     */
    public TimeSpanPreference(Context context) {
        this(context, null);
    }

    /**
     * Constructor for when TimeSpanPreference is created from xml.
     *
     * @param context The context
     * @param attrs   The xml attributes
     */
    public TimeSpanPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With null attrs (the code constructor), showMinutes stays true. Index 0 is the first
        // entry of the styleable array.
        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs,
                AppStyleables.PreferenceStyleables.TimeSpanPreference, 0, 0);
        try {
            showMinutes = styledAttrs.getBoolean(0, true);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading throws.
            styledAttrs.recycle();
        }

        setDialogLayoutResource(R.layout.dialog_timespan);
    }

    /**
     * Gets the total minutes configured by the user from the hours and minutes respectively.
     *
     * @return The total minutes
     */
    private int getTotalMinutes() {
        // For example, 2 hours and 30 minutes gives 150. With minutes hidden, only whole hours
        // count.
        return (hoursPicker.getValue() * 60)
                + (showMinutes ? minutesPicker.getValue() : 0);
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        hoursPicker = view.findViewById(R.id.numberpicker_hours);
        if (hoursPicker != null) {
            hoursPicker.setFormatter(new HoursFormatter());
            // Ranges of 0-23 hours and 0-59 minutes cap a dialog result at 23*60+59 = 1439
            // minutes.
            hoursPicker.setMaxValue(23);
            hoursPicker.setMinValue(0);
            // Without wrapping, scrolling past 23 stops there instead of rolling over to 0.
            hoursPicker.setWrapSelectorWheel(false);
            hoursPicker.invalidate();
        }

        minutesPicker = view.findViewById(R.id.numberpicker_minutes);
        if (minutesPicker != null) {
            minutesPicker.setFormatter(new MinutesFormatter());
            minutesPicker.setMaxValue(59);
            minutesPicker.setMinValue(0);
            minutesPicker.setWrapSelectorWheel(false);
            minutesPicker.setVisibility(showMinutes ? View.VISIBLE : View.GONE);
            minutesPicker.invalidate();
        }

        // This must follow the range setup. NumberPicker clamps setValue to min/max when wrapping
        // is off, so before the ranges are set a value would be squeezed into the default range.
        updatePickers(value);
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
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            // Only a positive close is applied, and a change listener returning false vetoes it.
            int value = getTotalMinutes();
            if (callChangeListener(value)) {
                setValue(value);
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // A missing or unset XML default becomes 0 minutes.
        return a.getInt(index, 0);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Exact class match, so state of any other type, subclasses included, goes straight to
        // super.
        if (state != null && state.getClass().equals(SavedState.class)) {
            SavedState savedState = (SavedState)state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // Pickers take the saved, unconfirmed minutes rather than the persisted value, so
            // in-dialog edits survive recreation.
            updatePickers(savedState.minutes);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // The state is only saved once the dialog views are bound. Otherwise there is no picker
        // value to keep.
        if (hoursPicker != null && minutesPicker != null) {
            final SavedState myState = new SavedState(superState);
            myState.minutes = getTotalMinutes();
            return myState;
        }
        return superState;
    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        // A fresh start relies on onGetDefaultValue returning an Integer. A restore falls back to
        // the current field value, 0 until set, when nothing is persisted.
        setValue(restore ? getPersistedInt(value) : (Integer) defaultValue);
    }

    /**
     * Sets the value of this preference.
     *
     * @param value The value in minutes
     */
    public final void setValue(int value) {
        // Dependents are notified only when the blocking state differs before and after the
        // update.
        final boolean wasBlocking = shouldDisableDependents();
        this.value = value;
        persistInt(this.value);
        final boolean isBlocking = shouldDisableDependents();
        if (isBlocking != wasBlocking) {
            notifyDependencyChange(isBlocking);
        }
    }

    /**
     * Updates the value on the hours and minutes numberpickers.
     *
     * @param value The value in minutes
     */
    private void updatePickers(int value) {
        // Negative values leave the pickers where they are. For example, 135 gives 2 hours
        // and 15 minutes, and 45 gives 0 hours and 45 minutes.
        if (value >= 0) {
            int hours;
            int minutes;
            if (value >= 60) {
                hours = value / 60;
                minutes = value % 60;
            } else {
                hours = 0;
                minutes = value;
            }

            if (hoursPicker != null) {
                hoursPicker.setValue(hours);
            }

            // With minutes hidden, the remainder is not shown, so 90 displays as 1 hour.
            if (showMinutes && minutesPicker != null) {
                minutesPicker.setValue(minutes);
            }
        }
    }

    /**
     * Sends preference item widget clicks to callback.
     *
     * @param view The view
     */
    private void onWidgetClicked(View view) {
        if (listener != null) {
            PreferenceClickListener clickListener = listener.get();
            if (clickListener != null) {
                clickListener.onPreferenceWidgetClicked(this);
            }
        }
    }

    /**
     * A SavedState implementation that contains the instance data for the TimeSpanPreference
     * class.
     */
    static class SavedState extends Preference.BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        /**
         * The minutes configured by the user.
         */
        int minutes;

        /**
         * Constructor for when SavedState is created from code.
         */
        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Constructor for when SavedState is created from a parcel.
         *
         * @param in The parcel
         */
        public SavedState(Parcel in) {
            super(in);
            // Reads must follow super and match the order in writeToParcel.
            minutes = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(minutes);
        }
    }

    /**
     * String formatter for the hours NumberPicker instance.
     */
    final class HoursFormatter implements NumberPicker.Formatter {

        @Override
        public String format(int value) {
            int hours = value;
            Resources resources = getContext().getResources();
            // The count selects the plural form and also fills the format argument.
            return resources.getQuantityString(R.plurals.hours, hours, hours);
        }
    }

    /**
     * String formatter for the minutes NumberPicker instance.
     */
    final class MinutesFormatter implements NumberPicker.Formatter {

        @Override
        public String format(int value) {
            int minutes = value;
            Resources resources = getContext().getResources();
            return resources.getQuantityString(R.plurals.minutes, minutes, minutes);
        }
    }
}
