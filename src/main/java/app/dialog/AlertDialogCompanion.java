package app.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.args.DialogArguments;
import app.resources.LocalizedStrings;

/**
 * The companion of {@link AlertDialogFragment}: creates the dialogs and receives the clicked
 * buttons.
 */
public final class AlertDialogCompanion {

    /**
     * Creates an AlertDialogFragment. Each text is a string resource; 0 leaves that text out.
     */
    public AlertDialogFragment newInstance(Context context, int dialogId, int title, int message,
                                           int positive, int negative, int neutral) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(DialogArguments.create(dialogId, 0, text(context, title), text(context, message),
                text(context, positive), text(context, negative), text(context, neutral), 0));
        return fragment;
    }

    /**
     * Registers callback for the buttons clicked in the AlertDialogFragments that activity shows;
     * it gets the dialog id and the {@link com.dalrimex.view.Button}.
     */
    public void setResultListener(FragmentActivity activity, ResultCallback callback) {
        activity.getSupportFragmentManager().setFragmentResultListener("AlertDialogFragment.REQUEST", activity,
                new DialogResultListener(callback, 0));
    }

    private static String text(Context context, int resId) {
        return resId == 0 ? null : LocalizedStrings.getString(context, resId);
    }
}
