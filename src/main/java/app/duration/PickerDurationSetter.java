/*
 * Writes incoming values into the secondPicker of the fragment's binding, packaged as a
 * one-argument function. invoke picks the argument type by variant. Variants 0 to 2 cast it to
 * Duration and pass it to applyDuration. Any other variant casts it to Boolean and sets whether
 * seconds are shown. Every path returns Unit.INSTANCE, and the binding is looked up on each call,
 * not cached.
 */
package app.duration;

import kotlin.jvm.functions.Function1;

import com.dalrimex.widgets.DurationPicker;

import java.time.Duration;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The variant selects which picker property an incoming value drives. The full mapping is in applyDuration.
 */
public final class PickerDurationSetter extends Lambda implements Function1 {
    public final int variant;
    public final DurationPickerFragment owner;

    public PickerDurationSetter(DurationPickerFragment owner, int variant) {
        // super(1) records an arity of one, matching Function1.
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
                    DurationPicker picker = owner.get_binding().secondPicker;
                    // A null argument throws NullPointerException naming "value" before any setter
                    // runs. get_binding has already been called on the line above.
                    Intrinsics.checkNotNullExpressionValue(duration, "value");
                    picker.setDuration(duration);
                    return;
                }
            case 1:
                {
                    int defaultIndex = DurationPickerFragment.DEFAULT_INDEX;
                    DurationPicker picker = owner.get_binding().secondPicker;
                    Intrinsics.checkNotNullExpressionValue(duration, "value");
                    picker.setMaxDuration(duration);
                    return;
                }
            // Variant 2, and any other value that reaches applyDuration this way, ends here.
            // Example: invoke on a variant-2 instance with a Duration calls setMinDuration.
            default:
                {
                    int defaultIndex = DurationPickerFragment.DEFAULT_INDEX;
                    DurationPicker picker = owner.get_binding().secondPicker;
                    Intrinsics.checkNotNullExpressionValue(duration, "value");
                    picker.setMinDuration(duration);
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                // Each cast throws ClassCastException if the argument is not a Duration. A null
                // argument passes the cast and then fails the null check inside applyDuration.
                applyDuration((Duration) o);
                return unit;
            case 1:
                applyDuration((Duration) o);
                return unit;
            case 2:
                applyDuration((Duration) o);
                return unit;
            // Variants 3 and above, and negatives, land here and expect a Boolean. Passing a
            // Duration to such an instance throws ClassCastException.
            default:
                {
                    Boolean value = (Boolean) o;
                    int defaultIndex = DurationPickerFragment.DEFAULT_INDEX;
                    DurationPicker picker = owner.get_binding().secondPicker;
                    // Checked before setShowSeconds, because passing a null Boolean there would
                    // throw while unboxing it to a primitive boolean.
                    Intrinsics.checkNotNullExpressionValue(value, "value");
                    picker.setShowSeconds(value);
                    return unit;
                }
        }
    }
}
