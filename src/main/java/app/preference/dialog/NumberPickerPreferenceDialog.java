/*
 * Preference dialog that lets the user pick a whole number with a NumberPicker. The bounds and
 * starting value come from the preference, with the current value restored after recreation. Each
 * wheel change updates the tracked value, so the value saved or applied is always the latest one.
 * A positive close sends the value to the change listener, which may veto it before it is stored.
 */
package app.preference.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.preference.NumberPickerPreference;

public class NumberPickerPreferenceDialog extends PreferenceDialogBase implements NumberPicker.OnValueChangeListener {
    public int maxValue;
    public int minValue;
    public long currentValue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NumberPickerPreference preference = (NumberPickerPreference) getPreference();
        maxValue = preference.maxValue;
        minValue = preference.minValue;
        // After recreation the saved value wins; if the key is absent, the preference's value is
        // used.
        currentValue = savedInstanceState != null ? savedInstanceState.getLong(KEY_VALUE, preference.value) : preference.value;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(KEY_VALUE, currentValue);
    }

    @Override
    public final void onBindDialogView(View view) {
        super.onBindDialogView(view);

        int id = R.id.number_picker;
        NumberPicker numberPicker = view.findViewById(id);
        // The dialog layout must contain the picker; a missing one fails here rather than later.
        if (numberPicker == null) throw new IllegalStateException("NumberPicker with id " + ("R.id.number_picker") + " not found in view");

        numberPicker.setMaxValue(maxValue);
        numberPicker.setMinValue(minValue);
        // The long is narrowed to int for the picker, so values outside the int range do not
        // survive.
        numberPicker.setValue((int) currentValue);
        // Wrapping lets the wheel scroll past the maximum back to the minimum.
        numberPicker.setWrapSelectorWheel(true);
        numberPicker.setOnValueChangedListener(this);

        numberPicker.invalidate();
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        currentValue = newValue;
    }

    @Override
    public final void onDialogClosed(boolean positiveResult) {
        if (!positiveResult) return;
        long value = currentValue;
        NumberPickerPreference preference = (NumberPickerPreference) getPreference();
        // The listener sees a boxed Long, and a false return keeps the old value.
        if (preference.callChangeListener(Long.valueOf(value)))
            preference.setValue(value);
    }

    private static final String KEY_VALUE = "NumberPickerPreferenceDialogFragment.value";
}
