package app.dialog3;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import adapter.IdentifiedValueAdapter;

import app.ids.IdentifiedValue;
import app.preference.dialog.IdentifiablePreferenceDialog;
import app.preference.dialog.LocalePreferenceDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * A click listener for items within an {@link android.content.DialogInterface}.
 *
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Kind picks the fragment type. 0 is IdentifiableDialogFragment, 1 is
     * IdentifiablePreferenceDialog, and anything else is LocalePreferenceDialog. The fragment
     * passed in must match, or the cast throws.
     */
    public final int kind;
    public final DialogFragment fragment;

    /**
     * Initializes a new instance of the {@link DialogClickListener} class.
     *
     * @param fragment the {@link DialogFragment}.
     * @param kind     the kind of subclass.
     */
    public DialogClickListener(DialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                IdentifiableDialogFragment f = (IdentifiableDialogFragment) fragment;
                int LOG_ID = IdentifiableDialogFragment.LOG_ID;
                Intrinsics.checkNotNullParameter(f, "this$0");
                IdentifiedValue item = (IdentifiedValue) ((IdentifiedValueAdapter) f.adapterLazy.getValue()).getItem(which);
                // A position with no item delivers nothing, but the call below still runs.
                if (item != null) {
                    f.showDialog(item);
                }
                f.dismiss();
                break;

            case 1:
                IdentifiablePreferenceDialog preferenceDialog = (IdentifiablePreferenceDialog) fragment;
                preferenceDialog.selectedIndex = which;
                // Tapping an item acts as confirming with that index already stored.
                preferenceDialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
                break;

            default:
                LocalePreferenceDialog localeDialog = (LocalePreferenceDialog) fragment;
                localeDialog.selectedIndex = which;
                // Records the same positive-button code through onClick, then dismisses.
                localeDialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
                break;
        }
    }
}
