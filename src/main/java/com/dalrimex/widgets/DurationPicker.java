/*
 * Lets the user pick a duration on up to three NumberPicker wheels for hours, minutes and seconds,
 * kept between a min and a max bound. Data flows two ways. applyDuration clamps a Duration and
 * splits it across the wheels. Wheel scroll and value callbacks rebuild a Duration from the
 * visible wheels once every wheel is idle, then pass it back through setDuration, which notifies
 * the listener. updatePickers derives wheel visibility and ranges from maxDuration, so it reruns
 * after every bound change. The bounds, the duration and showSeconds survive instance-state saving
 * through a Bundle.
 */
package com.dalrimex.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import app.dialog.ThemeAttributes;
import app.ui.binding.ViewBindingProvider;
import android.view.View;
import app.ui.binding2.NumberPickerViews;

import app.core.JsonUtils;

import com.dalrimex.SmokingLog.R;

import java.time.Duration;

import kotlin.Lazy;
import kotlin.LazyKt;

import migration.LazyValues;

import kotlin.ranges.RangesKt;

import kotlin.jvm.internal.Intrinsics;

import support.DurationChangeListener;

public final class DurationPicker extends FrameLayout implements NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener {

  /**
   * Computed on the first getMAX_DURATION call from LazyValues.DAY_DURATION and shared by every
   * instance; it is the default upper bound.
   */
  public static final Lazy MAX_DURATION$delegate = LazyKt.lazy(LazyValues.DAY_DURATION);
  public static final Duration MIN_DURATION = Duration.ZERO;

  public DurationChangeListener durationChangeListener;
  public Duration maxDuration;
  public Duration minDuration;
  public Duration duration;
  /**
   * Maps each wheel's view id to the scroll state it last reported; an id with no entry counts as
   * 0, the idle state.
   */
  public final SparseIntArray scrollStates;
  /**
   * showHours and showMinutes are recomputed by updatePickers from maxDuration, while showSeconds
   * changes only through applyShowSeconds.
   */
  public boolean showHours;
  public boolean showMinutes;
  public boolean showSeconds;

  public final Lazy viewBindingLazy;

  private final NumberPickerViews getViewBinding() {
    return (NumberPickerViews)viewBindingLazy.getValue();
  }

  public final void updatePickers() {
    // The values are capped at Integer.MAX_VALUE before the int cast so a huge max cannot wrap
    // negative. Example: a 90-minute max gives maxHours 1 and maxMinutes 90, so both wheels show,
    // with hours 0..1 and minutes 0..59.
    int maxHours = (int) Math.min(maxDuration.toHours(), Integer.MAX_VALUE);
    int maxMinutes = (int) Math.min(maxDuration.toMinutes(), Integer.MAX_VALUE);
    this.showHours = maxHours >= 1;
    this.showMinutes = this.showHours || maxMinutes >= 1;
    NumberPicker numberPickerHour = getViewBinding().firstPicker;
    Intrinsics.checkNotNullExpressionValue(numberPickerHour, "it");
    // 0 is View.VISIBLE and 8 is View.GONE, so a hidden hour wheel also gives up its layout space.
    int visibility = showHours ? 0 : 8;
    numberPickerHour.setVisibility(visibility);
    numberPickerHour.setMaxValue(Math.min(24, maxHours));
    numberPickerHour.setMinValue(0);
    numberPickerHour.setWrapSelectorWheel(true);
    // Each wheel value is rendered through a plural resource, so the wheel shows a quantity label
    // instead of a bare number.
    numberPickerHour.setFormatter(value -> getResources().getQuantityString(R.plurals.hours, value, value));
    // These registrations route user input back into updateDurationFromPickers; every rerun of
    // updatePickers sets the same listener again.
    numberPickerHour.setOnScrollListener(this);
    numberPickerHour.setOnValueChangedListener(this);
    NumberPicker numberPickerMinute = getViewBinding().secondPicker;
    Intrinsics.checkNotNullExpressionValue(numberPickerMinute, "it");
    visibility = this.showMinutes ? 0 : 8;
    numberPickerMinute.setVisibility(visibility);
    numberPickerMinute.setMaxValue(Math.min(59, maxMinutes));
    numberPickerMinute.setMinValue(0);
    numberPickerMinute.setWrapSelectorWheel(true);
    numberPickerMinute.setFormatter(value -> getResources().getQuantityString(R.plurals.minutes, value, value));
    numberPickerMinute.setOnScrollListener(this);
    numberPickerMinute.setOnValueChangedListener(this);
    NumberPicker numberPickerSecond = getViewBinding().thirdPicker;
    Intrinsics.checkNotNullExpressionValue(numberPickerSecond, "it");
    visibility = this.showSeconds ? 0 : 8;
    numberPickerSecond.setVisibility(visibility);
    // The seconds wheel always spans 0..59, whatever the max is.
    numberPickerSecond.setMaxValue(59);
    numberPickerSecond.setMinValue(0);
    numberPickerSecond.setWrapSelectorWheel(true);
    numberPickerSecond.setFormatter(value -> getResources().getQuantityString(R.plurals.seconds, value, value));
    numberPickerSecond.setOnScrollListener(this);
    numberPickerSecond.setOnValueChangedListener(this);
  }

  /**
   * Returns true while any wheel's stored state is non-zero, meaning not idle. Wheels that have
   * never reported a state count as idle.
   */
  public final boolean isScrolling() {
    NumberPickerViews binding = this.getViewBinding();
    int scrolling = 0;
    if(this.scrollStates.get(binding.firstPicker.getId(), 0) != 0) {
      return true;
    }

    if(this.scrollStates.get(binding.secondPicker.getId(), 0) != 0) {
      return true;
    }

    if(this.scrollStates.get(binding.thirdPicker.getId(), 0) != 0) {
      scrolling = 1;
    }

    return scrolling != 0;
  }

  /**
   * Hidden wheels count as 0, so a stale value on a GONE wheel cannot leak in. Example: 1 h, 30
   * min and 15 s gives 3600 + 1800 + 15 = 5415 seconds.
   */
  public final void updateDurationFromPickers() {
    int seconds = 0;
    int hours = this.showHours ? this.getViewBinding().firstPicker.getValue() : 0;
    int minutes = this.showMinutes ? this.getViewBinding().secondPicker.getValue() : 0;
    if(this.showSeconds) {
      seconds = this.getViewBinding().thirdPicker.getValue();
    }

    Duration duration = Duration.ofSeconds(hours * 60 * 60 + minutes * 60 + seconds);
    Intrinsics.checkNotNullExpressionValue(duration, "ofSeconds(((hours * 60 *\u2026 60) + seconds).toLong())");
    // Passing through setDuration clamps the value and notifies the listener. applyDuration
    // returns early when the value is unchanged, so repeated callbacks with the same total do not
    // notify twice.
    this.setDuration(duration);
  }

  /**
   * Styled attributes are read by index: 0 is the initial duration, 1 the max and 2 the min, all
   * in seconds, and 3 is showSeconds. The max is applied before the min, and each apply validates
   * against the other bound's current value. The initial duration is applied last, with notify
   * false, so it is clamped to the final bounds and written into wheels whose ranges are already
   * set.
   */
  public DurationPicker(Context context, AttributeSet attrs) {
    super(context, attrs, 0, 0);
    this.viewBindingLazy = LazyKt.lazy(new ViewBindingProvider(context, 11, this));
    this.scrollStates = new SparseIntArray();
    this.duration = DurationPicker.MIN_DURATION;
    this.maxDuration = getMAX_DURATION();
    this.minDuration = DurationPicker.MIN_DURATION;
    this.showHours = true;
    this.showMinutes = true;
    TypedArray durationAttributes = context.obtainStyledAttributes(attrs, ThemeAttributes.spinnerAttrs, 0, 0);
    Intrinsics.checkNotNullExpressionValue(durationAttributes, "context.obtainStyledAttr\u2026efStyleAttr, defStyleRes)");
    // saveAttributeDataForStyleable exists only from API 29 (Q); it keeps attribute data for view
    // inspection tools.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      this.saveAttributeDataForStyleable(context, ThemeAttributes.spinnerAttrs, attrs, durationAttributes, 0, 0);
    }

    // This value is only read here; it is applied after the bounds and wheels are ready.
    Duration duration = Duration.ofSeconds(((long)durationAttributes.getInteger(0, 0)));
    int maxDurationSeconds = durationAttributes.getInteger(1, (int) getMAX_DURATION().getSeconds());
    Duration minDuration = Duration.ofSeconds(maxDurationSeconds);
    Intrinsics.checkNotNullExpressionValue(minDuration, "ofSeconds(a.getInteger(R\u2026ATION.seconds)).toLong())");
    // notify false skips re-clamping and the listener call, but applyMaxDuration still runs
    // updatePickers.
    this.applyMaxDuration(minDuration, false);
    minDuration = Duration.ofSeconds(((long)durationAttributes.getInteger(2, (int) DurationPicker.MIN_DURATION.getSeconds())));
    Intrinsics.checkNotNullExpressionValue(minDuration, "ofSeconds(a.getInteger(R\u2026ATION.seconds)).toLong())");
    this.applyMinDuration(minDuration, false);
    // false only stores the flag; the updatePickers call below applies the seconds wheel
    // visibility.
    this.applyShowSeconds(durationAttributes.getBoolean(3, false), false);
    durationAttributes.recycle();
    this.updatePickers();
    Intrinsics.checkNotNullExpressionValue(duration, "duration");
    this.applyDuration(duration, false);
  }

  /**
   * Equality is checked against the unclamped value. Example: 3725 s gives second 5 and
   * totalMinutes 62, which splits into minute 2 and hour 1. Each if/else gives the same result as
   * a plain modulo.
   */
  public final void applyDuration(Duration value, boolean notify) {
    int second;
    int minute;
    int hour;
    if(Intrinsics.areEqual(value, duration)) {
      return;
    }
    else {
      // Kotlin's coerceIn throws if min exceeds max; the checks in applyMaxDuration and
      // applyMinDuration keep min strictly below max.
      this.duration = RangesKt.coerceIn(value, minDuration, maxDuration);
      int totalSeconds = (int)this.duration.getSeconds();
      if(totalSeconds >= 60) {
        second = totalSeconds % 60;
      }
      else {
        second = totalSeconds;
      }

      int totalMinutes = totalSeconds / 60;
      if(totalMinutes >= 60) {
        minute = totalMinutes % 60;
      }
      else {
        minute = totalMinutes;
      }

      hour = totalMinutes / 60;
      NumberPickerViews binding = this.getViewBinding();
      // NumberPicker.setValue does not fire onValueChange, so writing the wheels here does not
      // loop back into updateDurationFromPickers.
      binding.firstPicker.setValue(hour);
      binding.secondPicker.setValue(minute);
      binding.thirdPicker.setValue(second);
      // The listener hears only changes made with notify true, which come from the public setters
      // and wheel input.
      if(notify) {
        Duration current = this.duration;
        DurationChangeListener listener = this.durationChangeListener;
        if(listener != null) {
          listener.onDurationChanged(current);
        }
      }
    }
  }

  /**
   * A max equal to the current min is rejected as well as a smaller one. With notify true, the
   * current duration is re-clamped into the new range and the listener is notified if it changed.
   * updatePickers runs last so the wheel ranges follow the new max.
   */
  public final void applyMaxDuration(Duration value, boolean notify) {
    if(value.compareTo(this.getMinDuration()) <= 0) {
      throw new IllegalArgumentException("Max duration must be greater than min duration".toString());
    }

    maxDuration = value;
    if(notify) {
      this.setDuration(RangesKt.coerceIn(this.duration, minDuration, maxDuration));
    }

    this.updatePickers();
  }

  /**
   * The mirror of applyMaxDuration. A min equal to the current max is rejected, and with notify
   * true the duration is re-clamped and reported.
   */
  public final void applyMinDuration(Duration value, boolean notify) {
    if(value.compareTo(this.getMaxDuration()) >= 0) {
      throw new IllegalArgumentException("Min duration must be less than max duration".toString());
    }

    minDuration = value;
    if(notify) {
      this.setDuration(RangesKt.coerceIn(this.duration, minDuration, maxDuration));
    }

    this.updatePickers();
  }

  /**
   * The second flag only controls whether the seconds wheel's visibility changes now. The duration
   * is not recomputed; a newly hidden seconds wheel drops out only at the next wheel callback.
   */
  public final void applyShowSeconds(boolean showSeconds, boolean updatePickers) {
    this.showSeconds = showSeconds;
    if(updatePickers) {
      NumberPicker picker = this.getViewBinding().thirdPicker;
      Intrinsics.checkNotNullExpressionValue(picker, "viewBinding.numberPickerSeconds");
      int visibility = showSeconds ? 0 : 8;
      picker.setVisibility(visibility);
    }
  }

  public final Duration getDuration() {
    return this.duration;
  }

  public final Duration getMaxDuration() {
    return this.maxDuration;
  }

  public final Duration getMinDuration() {
    return this.minDuration;
  }

  public final boolean getShowSeconds() {
    return this.showSeconds;
  }

  /**
   * Any state that is not a Bundle goes straight to super. The bounds are restored first, then
   * showSeconds, then the duration, so the duration is clamped against the restored bounds without
   * notifying. Missing keys fall back to the class defaults, and super receives the nested
   * parcelable.
   */
  @Override
  public final void onRestoreInstanceState(Parcelable state) {
    Intrinsics.checkNotNullParameter(state, "state");
    if(!(state instanceof Bundle)) {
      super.onRestoreInstanceState(state);
      return;
    }

    Bundle bundle = (Bundle)state;
    this.applyMaxDuration(JsonUtils.getDuration(bundle, "DurationPicker.maxDuration", getMAX_DURATION()), false);
    this.applyMinDuration(JsonUtils.getDuration(bundle, "DurationPicker.minDuration", DurationPicker.MIN_DURATION), false);
    this.applyShowSeconds(bundle.getBoolean("DurationPicker.showSeconds", false), true);
    this.applyDuration(JsonUtils.getDuration(bundle, "DurationPicker.duration", DurationPicker.MIN_DURATION), false);
    super.onRestoreInstanceState(bundle.getParcelable("DurationPicker.instanceState"));
  }

  @Override
  public final Parcelable onSaveInstanceState() {
    // The capacity of 5 matches the five entries written below.
    Bundle bundle = new Bundle(5);
    bundle.putParcelable("DurationPicker.instanceState", super.onSaveInstanceState());
    JsonUtils.putDuration(bundle, "DurationPicker.duration", this.duration);
    JsonUtils.putDuration(bundle, "DurationPicker.maxDuration", this.maxDuration);
    JsonUtils.putDuration(bundle, "DurationPicker.minDuration", this.minDuration);
    bundle.putBoolean("DurationPicker.showSeconds", this.showSeconds);
    return bundle;
  }

  @Override
  public final void onScrollStateChange(NumberPicker view, int scrollState) {
    Intrinsics.checkNotNullParameter(view, "view");
    this.scrollStates.put(view.getId(), scrollState);
    if(!this.isScrolling()) {
      this.updateDurationFromPickers();
    }
  }

  @Override
  public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    Intrinsics.checkNotNullParameter(picker, "picker");
    // Value changes during a fling are ignored here; the final values are picked up by
    // onScrollStateChange once every wheel is idle.
    if(!this.isScrolling()) {
      this.updateDurationFromPickers();
    }
  }

  /**
   * The public setters always notify; the constructor and state restore call the apply methods
   * with notify false.
   */
  public final void setDuration(Duration value) {
    Intrinsics.checkNotNullParameter(value, "value");
    this.applyDuration(value, true);
  }

  public final void setMaxDuration(Duration value) {
    Intrinsics.checkNotNullParameter(value, "value");
    this.applyMaxDuration(value, true);
  }

  public final void setMinDuration(Duration value) {
    Intrinsics.checkNotNullParameter(value, "value");
    this.applyMinDuration(value, true);
  }

  public final void setOnDurationChangeListener(DurationChangeListener listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.durationChangeListener = listener;
  }

  public final void setShowSeconds(boolean value) {
    this.applyShowSeconds(value, true);
  }

  /**
   * The first call resolves the lazy delegate; later calls return the cached Duration.
   */
  public static final Duration getMAX_DURATION() {
    return (Duration) MAX_DURATION$delegate.getValue();
  }

  public static final Duration getMIN_DURATION() {
    return MIN_DURATION;
  }
}
