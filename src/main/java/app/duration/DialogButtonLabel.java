/*
 * Lazily builds one of two kinds of value for the duration-picker dialog, as a zero-argument
 * function. Variants 0 and 1 return button text through getButtonLabel. Any other variant inflates
 * a new dialog layout on each call and wraps its root picker in a DurationPickerViews.
 */
package app.duration;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.binding2.DurationPickerViews;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.widgets.DurationPicker;

import app.resources.LocalizedStrings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogButtonLabel extends Lambda implements Function0 {
    public final int variant;
    public final DurationPickerFragment owner;

    /**
     * Holds the fragment but does not use it until invoke. Resources and the inflater are read
     * from it at call time, not at construction.
     */
    public DialogButtonLabel(DurationPickerFragment owner, int variant) {
        super(0);
        this.variant = variant;
        this.owner = owner;
    }

    // Variant 0 gives the cancel label, any other variant the ok label.
    public final String getButtonLabel() {
        int variant = this.variant;
        Fragment owner = this.owner;
        switch (variant) {
            case 0:
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // labels can only be built while the fragment has a context.
                return LocalizedStrings.getString(owner.requireContext(), R.string.cancel);
            default:
                return LocalizedStrings.getString(owner.requireContext(), R.string.ok);
        }
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return getButtonLabel();
            case 1:
                return getButtonLabel();
            default:
                {
                    // Inflates the picker dialog layout, whose root view is the picker itself.
                    View view = owner.getLayoutInflater().inflate(R.layout.dialog_duration_picker, null, false);
                    if (view == null) {
                        throw new NullPointerException("rootView");
                    }
                    // Throws ClassCastException if the layout's root is not a DurationPicker. The
                    // same picker instance is passed as both constructor arguments.
                    DurationPicker picker = (DurationPicker) view;
                    return new DurationPickerViews(picker, picker);
                }
        }
    }
}
