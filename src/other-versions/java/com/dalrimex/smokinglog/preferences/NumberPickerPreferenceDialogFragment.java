/*
 * Edits a NumberPickerPreference in a dialog. onCreate takes the starting value from the
 * preference, or from the saved bundle after recreation, and copies the preference's bounds.
 * onBindDialogView then applies them to the picker. onValueChange keeps value current so
 * onSaveInstanceState can store it, and onDialogClosed writes the picker's value back only on a
 * positive result.
 */
package com.dalrimex.SmokingLog.preferences;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.ButterKnife;

import shared.app.base.fragments.BasePreferenceDialogFragment;

/**
 * Provides a dialog for a {@link NumberPickerPreference}
 *
 */
public class NumberPickerPreferenceDialogFragment extends BasePreferenceDialogFragment implements NumberPicker.OnValueChangeListener {

	/**
	 * The current value.
	 */
	public long value;

	/**
	 * The maximum value.
	 */
	public int maxValue = 86399000;

	/**
	 * The minimum value.
	 */
	public int minValue = 1000;

	/**
	 * The {@link NumberPicker}.
	 */
	public NumberPicker _numberPicker;

	@Override
	public void onBindDialogView(View view) {
		super.onBindDialogView(view);

		ButterKnife.bind(this, view);

		// The bounds are set before the value so that the picker holds it within the preference's
		// range.
		this._numberPicker.setMaxValue(this.maxValue);
		this._numberPicker.setMinValue(this.minValue);
		this._numberPicker.setValue((int) this.value);
		this._numberPicker.setWrapSelectorWheel(true);
		this._numberPicker.setOnValueChangedListener(this);
		this._numberPicker.invalidate();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NumberPickerPreference preference = (NumberPickerPreference) this.getPreference();

		// If a saved instance exists, restore.
		if (savedInstanceState == null) {
			this.value = preference.getValue();
		} else {
			// After recreation the last picked value is restored instead of the stored preference
			// value, so an unconfirmed choice survives; the key matches the one written in
			// onSaveInstanceState.
			this.value = savedInstanceState.getLong("com.dalrimex.SmokingLog.extra.VALUE");
		}

		this.maxValue = preference.getMaxValue();
		this.minValue = preference.getMinValue();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("com.dalrimex.SmokingLog.extra.VALUE", this.value);
	}

	@Override
	public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
		this.value = newValue;
	}

	@Override
	public void onDialogClosed(boolean positiveResult) {

		// Handle a positive result.
		if (positiveResult) {
			long value = this._numberPicker.getValue();
			NumberPickerPreference preference = (NumberPickerPreference)this.getPreference();
			// The change listener can veto the new value; otherwise setValue clamps it to the
			// bounds, persists it and refreshes the preference.
			if (preference.callChangeListener(value)) {
				preference.setValue(value);
			}
		}
	}
}
