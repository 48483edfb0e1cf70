package app.args;

import android.os.Bundle;

/**
 * Builds the argument bundle that {@link app.dialog.AbstractDialogFragment} and
 * {@link app.dialog.DialogArgumentReader} read: the dialog id and the optional title, message and
 * button texts.
 */
public final class DialogArguments {

    private DialogArguments() {
    }

    /**
     * Kotlin default-argument form: when bit i of {@code mask} is set, parameter i takes its
     * default (0 or null) instead of the value passed. Texts left null are not written, which the
     * readers treat the same as an absent key. {@code extra} has no key of its own among the
     * dialog arguments, so it is not stored.
     */
    public static Bundle create(int dialogId, int extra, String title, String message, String positiveText,
                                String negativeText, String neutralText, int mask) {
        Bundle bundle = new Bundle();
        bundle.putInt("DialogFragment.DIALOG_ID", (mask & 1) != 0 ? 0 : dialogId);
        putText(bundle, "DialogFragment.TITLE", (mask & 4) != 0 ? null : title);
        putText(bundle, "DialogFragment.MESSAGE", (mask & 8) != 0 ? null : message);
        putText(bundle, "DialogFragment.POSITIVE_BUTTON_TEXT", (mask & 16) != 0 ? null : positiveText);
        putText(bundle, "DialogFragment.NEGATIVE_BUTTON_TEXT", (mask & 32) != 0 ? null : negativeText);
        putText(bundle, "DialogFragment.NEUTRAL_BUTTON_TEXT", (mask & 64) != 0 ? null : neutralText);
        return bundle;
    }

    private static void putText(Bundle bundle, String key, String text) {
        if (text != null) {
            bundle.putString(key, text);
        }
    }
}
