/*
 * Lazy reader of an AbstractDialogFragment's arguments. kind 1 returns the dialog id, kind 0
 * builds a key from the log tag and that id, and kinds 2–5 return the message and the negative,
 * neutral and positive button texts; any other kind returns the title.
 */
package app.dialog;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogArgumentReader extends Lambda implements Function0 {
    public final int kind;
    public final AbstractDialogFragment fragment;

    public DialogArgumentReader(AbstractDialogFragment abstractDialogFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = abstractDialogFragment;
    }

    public final String getDialogKey() {
        switch (this.kind) {
            case 0:
                // Example: log tag AlertDialogFragment with dialogId 3 gives
                // "AlertDialogFragment.3"; reading dialogId forces that lazy value first.
                return this.fragment.getLogTag() + "." + ((Number) this.fragment.dialogId.getValue()).intValue();
            case 2:
                {
                    Bundle arguments = this.fragment.getArguments();
                    // Null both when the fragment has no arguments and when the key is absent.
                    return arguments != null ? arguments.getString("DialogFragment.MESSAGE") : null;
                }
            case 3:
                {
                    Bundle arguments = this.fragment.getArguments();
                    return arguments != null ? arguments.getString("DialogFragment.NEGATIVE_BUTTON_TEXT") : null;
                }
            case 4:
                {
                    Bundle arguments = this.fragment.getArguments();
                    return arguments != null ? arguments.getString("DialogFragment.NEUTRAL_BUTTON_TEXT") : null;
                }
            case 5:
                {
                    Bundle arguments = this.fragment.getArguments();
                    return arguments != null ? arguments.getString("DialogFragment.POSITIVE_BUTTON_TEXT") : null;
                }
            // Reached by kinds 1 and 6+, but invoke sends kind 1 elsewhere, so in practice this is
            // the title.
            default:
                {
                    Bundle arguments = this.fragment.getArguments();
                    return arguments != null ? arguments.getString("DialogFragment.TITLE") : null;
                }
        }
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return getDialogKey();
            case 1:
                Bundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    // Missing arguments and a missing key both give 0, so an unset id cannot be
                    // told apart from id 0.
                    return Integer.valueOf(arguments.getInt("DialogFragment.DIALOG_ID", 0));
                }
                return 0;
            case 2:
                return getDialogKey();
            case 3:
                return getDialogKey();
            case 4:
                return getDialogKey();
            case 5:
                return getDialogKey();
            default:
                return getDialogKey();
        }
    }
}
