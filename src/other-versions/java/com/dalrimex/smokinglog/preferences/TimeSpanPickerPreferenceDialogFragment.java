/*
 * Edits a TimeSpanPickerPreference in a dialog, in the same way as the number picker dialog.
 * onCreate seeds value from the preference or the saved bundle and copies min, max and
 * showSeconds. onBindDialogView pushes these into the TimeSpanPicker, and onTimeSpanChanged tracks
 * the current pick for onSaveInstanceState. A positive close writes the picker's value back.
 */
package com.dalrimex.SmokingLog.preferences;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrimex.SmokingLog.widgets.TimeSpanPicker;

import shared.app.base.fragments.BasePreferenceDialogFragment;

/**
 * Provides a dialog for a {@link TimeSpanPickerPreference}
 *
 */
public class TimeSpanPickerPreferenceDialogFragment extends BasePreferenceDialogFragment implements TimeSpanPicker.OnValueChangeListener {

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
	 * Indicates whether seconds should be shown
	 */
	public boolean showSeconds = false;

	/**
	 * The {@link TimeSpanPicker}.
	 */
	public TimeSpanPicker _timeSpanPicker;

	@Override
	public void onBindDialogView(View view) {
		super.onBindDialogView(view);

		ButterKnife.bind(this, view);

		// The range and seconds display are applied before setValue, so the value goes onto a
		// picker already configured for this preference.
		this._timeSpanPicker.setMaxValue(this.maxValue);
		this._timeSpanPicker.setMinValue(this.minValue);
		this._timeSpanPicker.setShowSeconds(this.showSeconds);
		this._timeSpanPicker.setValue(this.value);
		this._timeSpanPicker.setOnValueChangeListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TimeSpanPickerPreference preference = (TimeSpanPickerPreference) this.getPreference();

        if (savedInstanceState == null) {
            this.value = preference.getValue();
        }
        else {
            // After recreation, the unconfirmed pick from the bundle takes the place of the
            // persisted preference value.
            this.value = savedInstanceState.getLong("com.dalrimex.SmokingLog.extra.VALUE");
        }

		// The field defaults of 1000 and 86399000 are replaced here by the preference's own
		// bounds, read from its XML attributes.
		this.maxValue = preference.getMaxValue();
		this.minValue = preference.getMinValue();
		this.showSeconds = preference.getShowSeconds();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("com.dalrimex.SmokingLog.extra.VALUE", this.value);
	}

	@Override
	public void onDialogClosed(boolean positiveResult) {

		// Handle a positive result.
		if (positiveResult) {
			long value = this._timeSpanPicker.getValue();
			TimeSpanPickerPreference preference = (TimeSpanPickerPreference)this.getPreference();
			// A vetoing change listener leaves the preference untouched; otherwise setValue clamps
			// the value to the bounds, persists it and refreshes the preference.
			if (preference.callChangeListener(value)) {
				preference.setValue(value);
			}
		}
	}

	@Override
	public void onTimeSpanChanged(TimeSpanPicker view, long value) {
		this.value = value;
	}
}
