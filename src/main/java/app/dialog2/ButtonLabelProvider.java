/*
 * Supplies a localized button label for the date picker dialog as a no-argument function.
 * buttonIndex 0 gives the cancel string, and any other index gives the ok string. Both strings are
 * read through LocalizedStrings with the fragment's context.
 */
package app.dialog2;

import app.resources.LocalizedStrings;

import com.dalrimex.SmokingLog.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ButtonLabelProvider extends Lambda implements Function0 {
    public final int buttonIndex;
    public final DatePickerDialogFragment fragment;

    public ButtonLabelProvider(DatePickerDialogFragment datePickerDialogFragment, int buttonIndex) {
        super(0);
        this.buttonIndex = buttonIndex;
        this.fragment = datePickerDialogFragment;
    }

    public final String getButtonText() {
        int index = this.buttonIndex;
        DatePickerDialogFragment datePickerDialogFragment = this.fragment;
        switch (index) {
            case 0:
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so invoke must run while it is attached.
                return LocalizedStrings.getString(datePickerDialogFragment.requireContext(), R.string.cancel);
            default:
                return LocalizedStrings.getString(datePickerDialogFragment.requireContext(), R.string.ok);
        }
    }

    @Override
    public final Object invoke() {
        switch (this.buttonIndex) {
            case 0:
                return getButtonText();
            default:
                return getButtonText();
        }
    }
}
