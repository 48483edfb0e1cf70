/*
 * Holds the dialog's state across configuration changes: the current duration, its upper and lower
 * bounds, and whether seconds are shown. Initial values match the fallbacks the fragment applies
 * when an argument is missing.
 */
package app.duration;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalrimex.widgets.DurationPicker;

import java.time.Duration;

import kotlin.Lazy;


import androidx.lifecycle.Transformations;

/**
 * Each setting is held twice: a raw holder that the fragment writes to, and a view built with
 * Transformations.distinctUntilChanged that the fragment observes.
 */
public final class DurationPickerViewModel
extends ViewModel {
    /**
     * Declared without type arguments, so observers receive Object and must cast the value
     * themselves.
     */
    public final MutableLiveData durationData;
    public final LiveData durationLiveData;
    public final MutableLiveData maxDurationData;
    public final LiveData maxDurationLiveData;
    public final MutableLiveData minDurationData;
    public final LiveData minDurationLiveData;
    public final MutableLiveData showSecondsData;
    public final LiveData showSecondsLiveData;

    public DurationPickerViewModel() {
        // Starts at zero, the same default the fragment uses when no duration argument is given.
        Duration durationData = Duration.ZERO;
        this.durationData = new MutableLiveData(durationData);
        // Example: setting 90 seconds twice in a row emits only once, because Duration.equals
        // finds the second value equal to the first.
        this.durationLiveData = Transformations.distinctUntilChanged(this.durationData);
        Duration maxDuration = DurationPicker.getMAX_DURATION();
        this.maxDurationData = new MutableLiveData(maxDuration);
        this.maxDurationLiveData = Transformations.distinctUntilChanged(this.maxDurationData);
        Duration minDuration = DurationPicker.MIN_DURATION;
        this.minDurationData = new MutableLiveData(minDuration);
        this.minDurationLiveData = Transformations.distinctUntilChanged(this.minDurationData);
        Boolean showSeconds = Boolean.FALSE;
        this.showSecondsData = new MutableLiveData(showSeconds);
        // Example: writing FALSE over the initial FALSE notifies no observer of this view.
        this.showSecondsLiveData = Transformations.distinctUntilChanged(this.showSecondsData);
    }
}
