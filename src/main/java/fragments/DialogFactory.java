package fragments;

import android.content.Context;
import android.os.Bundle;

import java.time.LocalDate;

import app.args.DialogArguments;
import app.dialog2.DatePickerDialogFragment;
import app.resources.LocalizedStrings;
import app.scale.ScaleDialogFragment;

/**
 * Creates the dialogs the screens show with their arguments.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /**
     * A {@link ScaleDialogFragment} with the title titleRes that starts at value; its answer comes
     * back under dialogId.
     */
    public static ScaleDialogFragment newScaleDialog(Context context, int dialogId, int titleRes, int value) {
        ScaleDialogFragment fragment = new ScaleDialogFragment();
        Bundle arguments = DialogArguments.create(dialogId, 0, LocalizedStrings.getString(context, titleRes), null, null, null, null, 0);
        arguments.putInt("ScaleDialogFragment.VALUE", value);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * A {@link DatePickerDialogFragment} that starts at date; its answer comes back under dialogId.
     */
    public static DatePickerDialogFragment newDatePickerDialog(int dialogId, LocalDate date) {
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        Bundle arguments = DialogArguments.create(dialogId, 0, null, null, null, null, null, 0);
        arguments.putLong("DatePickerDialogFragment.DATE", date.toEpochDay());
        fragment.setArguments(arguments);
        return fragment;
    }
}
