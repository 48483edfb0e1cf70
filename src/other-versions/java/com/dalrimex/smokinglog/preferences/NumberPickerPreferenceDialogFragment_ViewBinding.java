/*
 * Fills the dialog fragment's _numberPicker field from the dialog view when ButterKnife binds it.
 */
package com.dalrimex.SmokingLog.preferences;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

public class NumberPickerPreferenceDialogFragment_ViewBinding implements Unbinder {
	public NumberPickerPreferenceDialogFragment_ViewBinding(NumberPickerPreferenceDialogFragment target, View source) {
		// A numberpicker view that is missing or of another type makes the lookup fail instead of
		// leaving the field null.
		target._numberPicker = Utils.findRequiredViewAsType(source, R.id.numberpicker, "field '_numberPicker'", NumberPicker.class);
	}

	@Override
	public void unbind() {

	}
}
