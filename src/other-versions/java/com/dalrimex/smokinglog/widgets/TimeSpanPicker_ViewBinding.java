package com.dalrimex.SmokingLog.widgets;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;

/**
 * Binds {@link TimeSpanPicker} views.
 *
 * @see TimeSpanPicker
 */
public class TimeSpanPicker_ViewBinding implements Unbinder {

  /**
   * Constructor, binds widget views.
   *
   * @param target Target being bound.
   * @param view Target source.
   */
  public TimeSpanPicker_ViewBinding(TimeSpanPicker target, View view) {
    // The three ids must exist in the time_span_picker layout, because updatePickers uses every
    // field without checking for null.
    target._hourPicker = c_2.c(view, R.id.numberpicker_hours, "field '_hourPicker'", NumberPicker.class);
    target._minutePicker = c_2.c(view, R.id.numberpicker_minutes, "field '_minutePicker'", NumberPicker.class);
    target._secondsPicker = c_2.c(view, R.id.numberpicker_seconds, "field '_secondsPicker'", NumberPicker.class);
  }

  @Override
  public void unbind() {
  }
}
