package app.timepicker;

import com.dalrimex.SmokingLog.R;

import app.resources.LocalizedStrings;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the localized label of a dialog button: cancel for type 0, ok for any other type.
 * The fragment instance is used to resolve localized text for each action.
 */
public final class DialogButtonLabel extends Lambda implements Function0 {

    public final TimePickerDialogFragment fragment;
    public final int type;

    public DialogButtonLabel(TimePickerDialogFragment fragment, int type) {
        super(0);
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Type 0 maps to cancel and every other type to ok. requireContext throws if the fragment is
     * not attached.
     */
    public final String getLabel() {
        int actionButton = this.type;
        TimePickerDialogFragment fragment = this.fragment;
        switch (actionButton) {
            case 0:
                return LocalizedStrings.getString(fragment.requireContext(), R.string.cancel);
            default:
                return LocalizedStrings.getString(fragment.requireContext(), R.string.ok);
        }
    }

    /**
     * Both branches return the same call, because getLabel already picks the text by type.
     */
    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return getLabel();
            default:
                return getLabel();
        }
    }
}
