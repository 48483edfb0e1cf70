package app.duration;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.q0_2;
import androidx.lifecycle.r0_2;

import com.dalrimex.widgets.DurationPicker;

import java.time.Duration;

import lazy.LazyValue;

import limits.DurationLimits;

import livedata.LiveDataOps;

/**
 * Each setting is held twice: a raw holder that the fragment writes to, and a view built with
 * LiveDataOps.distinct that the fragment observes.
 */
public final class DurationPickerViewModel
extends ViewModel {
    public final r0_2 durationData;
    public final q0_2 durationLiveData;
    public final r0_2 maxDurationData;
    public final q0_2 maxDurationLiveData;
    public final r0_2 minDurationData;
    public final q0_2 minDurationLiveData;
    public final r0_2 showSecondsData;
    public final q0_2 showSecondsLiveData;

    /**
     * The defaults are a zero duration, DurationLimits.maxDuration(), DurationPicker.MIN_DURATION
     * and seconds hidden. These are the same fallbacks the fragment uses for missing arguments.
     */
    public DurationPickerViewModel() {
        Duration durationData = Duration.ZERO;
        this.durationData = new r0_2(durationData);
        this.durationLiveData = LiveDataOps.distinct(this.durationData);
        LazyValue lazyDefault = DurationPicker.DEFAULTS;
        Duration maxDuration = DurationLimits.maxDuration();
        this.maxDurationData = new r0_2(maxDuration);
        this.maxDurationLiveData = LiveDataOps.distinct(this.maxDurationData);
        Duration minDuration = DurationPicker.MIN_DURATION;
        this.minDurationData = new r0_2(minDuration);
        this.minDurationLiveData = LiveDataOps.distinct(this.minDurationData);
        Boolean showSeconds = Boolean.FALSE;
        this.showSecondsData = new r0_2(showSeconds);
        this.showSecondsLiveData = LiveDataOps.distinct(this.showSecondsData);
    }
}
