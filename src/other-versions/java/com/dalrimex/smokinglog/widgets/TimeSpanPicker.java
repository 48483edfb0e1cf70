package com.dalrimex.SmokingLog.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import b.y.T;

import butterknife.ButterKnife;

import com.dalrimex.SmokingLog.R;

import java.util.concurrent.TimeUnit;

/**
 * Picker for selecting a timespan.
 * TimeSpan is represented as a long in milliseconds.
 */
public class TimeSpanPicker extends FrameLayout implements NumberPicker.OnValueChangeListener {

  /**
   * Number picker which allows selection of hours.
   */
  public NumberPicker _hourPicker;

  /**
   * Number picker which allows selection of minutes.
   */
  public NumberPicker _minutePicker;

  /**
   * Number picker which allows selection of seconds.
   */
  public NumberPicker _secondsPicker;

  /**
   * The maximum number of milliseconds the time span picker will allow to be selected.
   */
  public int maxValue = 86399000; /* Prevents the picker from indicating 24 hours. */

  /**
   * The minimum number of milliseconds the time span picker will allow to be selected.
   */
  public int minValue = 1000; /* 1 second */

  /**
   * A flag to indicate whether the view shows hours or not.
   */
  public boolean showHours = true;

  /**
   * A flag to indicate whether the view shows minutes or not.
   */
  public boolean showMinutes = true;

  /**
   * A flag to indicate whether the view shows seconds or not.
   */
  public boolean showSeconds = false;

  /**
   * The selected timespan value.
   */
  public long value = 1000;

  /**
   * A listener for value changes.
   */
  public OnValueChangeListener valueChangeListener;

  public TimeSpanPicker(Context context) {
    super(context);

    init(context, null, 0, 0);
  }

  public TimeSpanPicker(Context context, AttributeSet attrs) {
    super(context, attrs);

    init(context, attrs, 0, 0);
  }

  public TimeSpanPicker(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init(context, attrs, defStyleAttr, 0);
  }

  public TimeSpanPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    init(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Binding has to run before the attributes are applied, because setMaxValue calls updatePickers,
   * which uses all three picker fields.
   */
  public final void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    /* Inflate view */
    LayoutInflater inflater = T.a(context, LayoutInflater.class);
    // With attachToRoot true the inflater returns this view, so the binding below searches the
    // inflated children.
    ViewGroup root = (ViewGroup) inflater.inflate(R.layout.time_span_picker, this, true);

    /* Bind views to butterknife */
    ButterKnife.bind(this, root);

    /* Get attributes */
    TypedArray attrsArray = context
        .getTheme()
        .obtainStyledAttributes(attrs, R.styleable.TimeSpanPicker, defStyleAttr, defStyleRes);

    try {
      /* Attributes: 0 = max value, 1 = min value, 2 = show seconds */
      showSeconds = attrsArray.getBoolean(2, false);
      setMaxValue(attrsArray.getInt(0, 86399000));
      // Applied after the maximum: the default value of 1000 already meets the default minimum, so
      // nothing is clamped here.
      setMinValue(attrsArray.getInt(1, 1000));
      syncPickersToValue();
    } finally {
      /* Clean up attributes */
      attrsArray.recycle();
    }
  }

  private int getValueFromNumberPickers() {
    // Hidden pickers add 0. The largest sum, 23 h 59 m 59 s = 86,399,000 ms, still fits in an int.
    final int values = (showHours ? _hourPicker.getValue() * 60 * 60 * 1000 : 0) +
        (showMinutes ? _minutePicker.getValue() * 60 * 1000 : 0) +
        (showSeconds ? _secondsPicker.getValue() * 1000 : 0);

    return values;
  }

  private void syncPickersToValue() {
    final long seconds = TimeUnit.MILLISECONDS.toSeconds(value);
    _hourPicker.setValue((int) (seconds / 3600 % 24));
    _minutePicker.setValue((int) (seconds / 60 % 60));
    _secondsPicker.setValue((int) (seconds % 60));
  }

  public final void updatePickers() {
    // Whole hours only, e.g. 86,399,000 ms gives 23 and 3,599,000 ms gives 0.
    final long maxHours = TimeUnit.MILLISECONDS.toHours(maxValue);
    
    // Recomputed from maxValue every time, so a showHours value set elsewhere is replaced here.
    // showMinutes is never changed here.
    showHours = maxHours >= 1;
    _hourPicker.setFormatter(new HoursFormatter());
    _hourPicker.setMaxValue(Math.min(23, (int) maxHours)); /* Prevent 24 hours */
    _hourPicker.setMinValue(0);
    _hourPicker.setOnValueChangedListener(this);
    _hourPicker.setWrapSelectorWheel(true);
    _hourPicker.setVisibility(showHours ? View.VISIBLE : View.GONE);
    _hourPicker.invalidate();

    _minutePicker.setFormatter(new MinutesFormatter());
    if (maxHours < 1) {
      // Without an hour picker, the minutes cover the whole range, e.g. 1,800,000 ms allows up to
      // 30.
      _minutePicker.setMaxValue((int) TimeUnit.MILLISECONDS.toMinutes(maxValue));
    } else {
    _minutePicker.setMaxValue(59);
    }
    _minutePicker.setMinValue(0);
    _minutePicker.setOnValueChangedListener(this);
    _minutePicker.setWrapSelectorWheel(true);
    _minutePicker.setVisibility(showMinutes ? View.VISIBLE : View.GONE);
    _minutePicker.invalidate();

    _secondsPicker.setFormatter(new SecondsFormatter());
    _secondsPicker.setMaxValue(59);
    _secondsPicker.setMinValue(0);
    _secondsPicker.setOnValueChangedListener(this);
    _secondsPicker.setWrapSelectorWheel(true);
    _secondsPicker.setVisibility(showSeconds ? View.VISIBLE : View.GONE);
    _secondsPicker.invalidate();
  }

  public long getValue() {
    return value;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    if (state instanceof Bundle) {
      final Bundle bundle = (Bundle) state;

      // Keys must match those written in onSaveInstanceState.
      maxValue = bundle.getInt("maxValue");
      minValue = bundle.getInt("minValue");
      showHours = bundle.getBoolean("showHours");
      showMinutes = bundle.getBoolean("showMinutes");
      showSeconds = bundle.getBoolean("showSeconds");
      value = bundle.getLong("value");
      updatePickers();
      syncPickersToValue();
      // Unwrap the parent's own state, because super expects that state and not this Bundle.
      state = bundle.getParcelable("instanceState");
    }
    super.onRestoreInstanceState(state);
  }

  @Override
  public Parcelable onSaveInstanceState() {
    final Bundle bundle = new Bundle();

    // The parent's state is nested so that onRestoreInstanceState can hand it back to super.
    bundle.putParcelable("instanceState", super.onSaveInstanceState());
    bundle.putInt("maxValue", maxValue);
    bundle.putInt("minValue", minValue);
    bundle.putBoolean("showHours", showHours);
    bundle.putBoolean("showMinutes", showMinutes);
    bundle.putBoolean("showSeconds", showSeconds);
    bundle.putLong("value", value);

    return bundle;
  }

  @Override
  public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    /* Update value */
    setValue(getValueFromNumberPickers());
  }

  public void setMaxValue(int maxValue) {

    if(maxValue <= 0) {
      throw new IllegalArgumentException("maxValue must be > 0");
    }

    this.maxValue = maxValue;

    /* Update pickers display values */
    updatePickers();

    /* Prevent our current value from not being within min/max range. */
    if(value > this.maxValue) {
      setValue(this.maxValue);
    }
  }

  public void setMinValue(int minValue) {
    if(minValue < 0) {
      throw new IllegalArgumentException("minValue must be >= 0");
    }

    this.minValue = minValue;

    /* Prevent our current value from not being within min/max range. */
    if(value < this.minValue) {
      setValue(this.minValue);
    }
  }

  public void setOnValueChangeListener(OnValueChangeListener listener) {
    valueChangeListener = listener;
  }

  public void setShowSeconds(boolean showSeconds) {
    this.showSeconds = showSeconds;
    updatePickers();
  }

  public void setValue(long newValue) {

    /* Don't process if the value hasn't changed. */
    if(newValue == value) {
      return;
    }

    /* Bounds */
    if(newValue < minValue) {
      newValue = minValue;
    }
    if(newValue > maxValue) {
      newValue = maxValue;
    }

    value = newValue;

    /* Update number pickers */
    if (value > 0) {
      final long seconds = TimeUnit.MILLISECONDS.toSeconds(value);
      // Worked example: 5,430,000 ms is 5430 s, giving 30 s, then 90 min giving 30 min, then 1 h.
      final long remainderSeconds = (seconds >= 60) ? seconds % 60 : seconds;

      final long minutes = seconds / 60;
      final long remaindersMinutes = (minutes >= 60) ? minutes % 60 : minutes;

      final long hours = minutes / 60;
      final long remaindersHours = (hours >= 24) ? hours % 24 : hours;

      // All three pickers are set even when hidden, so getValueFromNumberPickers stays consistent
      // if one is shown later.
      _hourPicker.setValue((int) remaindersHours);
      _minutePicker.setValue((int) remaindersMinutes);
      _secondsPicker.setValue((int) remainderSeconds);
    }

    /* Trigger change */
    final long syncValue = value;
    if (valueChangeListener != null) {
      // Receives the clamped value, not the requested one.
      valueChangeListener.onTimeSpanChanged(this, syncValue);
    }
  }

  /**
   * Interface for listeners to receive value changes.
   */
  public interface OnValueChangeListener {
    void onTimeSpanChanged(TimeSpanPicker timeSpanPicker, long timeSpan);
  }

  private class HoursFormatter implements NumberPicker.Formatter {
    @Override
    public String format(int value) {
      // The count selects the plural form and also fills in the number.
      return getContext().getResources().getQuantityString(
          R.plurals.hours,
          value,
          value);
    }
  }

  private class MinutesFormatter implements NumberPicker.Formatter {
    @Override
    public String format(int value) {
      return getContext().getResources().getQuantityString(
          R.plurals.minutes,
          value,
          value);
    }
  }

  private class SecondsFormatter implements NumberPicker.Formatter {
    @Override
    public String format(int value) {
      return getContext().getResources().getQuantityString(
          R.plurals.seconds,
          value,
          value);
    }
  }
}
