/*
 * Fills the dialog fragment's _timeSpanPicker field from the dialog view when ButterKnife binds
 * it; the view with id timespanpicker must exist and be a TimeSpanPicker.
 */
package com.dalrimex.SmokingLog.preferences;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.widgets.TimeSpanPicker;

public class TimeSpanPickerPreferenceDialogFragment_ViewBinding implements Unbinder {
	public TimeSpanPickerPreferenceDialogFragment_ViewBinding(TimeSpanPickerPreferenceDialogFragment target, View source) {
		// The description string names the field in the error raised if the view is absent.
		target._timeSpanPicker = Utils.findRequiredViewAsType(source, R.id.timespanpicker, "field '_timeSpanPicker'", TimeSpanPicker.class);
	}

	@Override
	public void unbind() {

	}
}
