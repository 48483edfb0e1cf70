package app.duration;

import operators.l_2;

import com.dalrimex.widgets.DurationPicker;

import java.time.Duration;

import rg.i_2;

/**
 * The variant selects which picker property an incoming value drives. The full mapping is in g.
 */
public final class PickerDurationSetter extends dh.g_2 implements l_2 {
    public final int variant;
    public final DurationPickerFragment owner;

    public PickerDurationSetter(DurationPickerFragment owner, int variant) {
        super(1);
        this.variant = variant;
        this.owner = owner;
    }

    // Variant 0 sets the duration, 1 the maximum and any other the minimum.
    public final void applyDuration(Duration duration) {
        int variant = this.variant;
        DurationPickerFragment owner = this.owner;
        switch (variant) {
            case 0:
                {
                    int defaultIndex = DurationPickerFragment.DEFAULT_INDEX;
                    // The picker is fetched through the owner's binding at call time, not held by
                    // this object.
                    DurationPicker picker = owner.getBinding().durationPicker;
                    pe.b_2.l(duration, "value");
                    picker.setDuration(duration);
                    return;
                }
            case 1:
                {
                    int defaultIndex = DurationPickerFragment.DEFAULT_INDEX;
                    DurationPicker picker = owner.getBinding().durationPicker;
                    pe.b_2.l(duration, "value");
                    picker.setMaxDuration(duration);
                    return;
                }
            default:
                {
                    int defaultIndex = DurationPickerFragment.DEFAULT_INDEX;
                    DurationPicker picker = owner.getBinding().durationPicker;
                    pe.b_2.l(duration, "value");
                    picker.setMinDuration(duration);
                    return;
                }
        }
    }

    @Override
    public final Object g(Object o) {
        i_2 unit = i_2.a;
        switch (variant) {
            case 0:
                applyDuration((Duration) o);
                return unit;
            case 1:
                applyDuration((Duration) o);
                return unit;
            case 2:
                applyDuration((Duration) o);
                return unit;
            default:
                {
                    Boolean value = (Boolean) o;
                    int defaultIndex = DurationPickerFragment.DEFAULT_INDEX;
                    DurationPicker picker = owner.getBinding().durationPicker;
                    pe.b_2.l(value, "value");
                    picker.setShowSeconds(value);
                    return unit;
                }
        }
    }
}
