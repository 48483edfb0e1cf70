package com.dalrimex.SmokingLog.dialogs;

import android.view.View;

import butterknife.Unbinder;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.widgets.TimeSpanPicker;

/**
 * View binding for {@link TimeSpanPickerDialogFragment}.
 */
public final class TimeSpanPickerDialogFragment_ViewBinding implements Unbinder {

    private TimeSpanPickerDialogFragment target;

    /**
     * Creates a new instance of the {@link TimeSpanPickerDialogFragment_ViewBinding} class.
     *
     * @param target Target fragment for view binding.
     * @param source View tree for the specified fragment.
     */
    public TimeSpanPickerDialogFragment_ViewBinding(final TimeSpanPickerDialogFragment target,
                                                    final View source) {
        // ButterKnife.bind in createDialog fills _timeSpanPicker through this class, so
        // time_span_picker_dialog must contain a TimeSpanPicker with the id timespanpicker.
        this.target = target;
        target._timeSpanPicker = c_2.c(source, R.id.timespanpicker, "field '_timeSpanPicker'", TimeSpanPicker.class);
    }

    @Override
    public void unbind() {
        if (target != null) {
            target._timeSpanPicker = null;
            target = null;
        }
    }
}
