/*
 * Alert dialog that returns a Button: buildArguments stores the clicked button's id under
 * DialogFragment.RESULT, and DialogResultListener kind 0 turns that id back into a Button.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import com.dalrimex.view.Button;

import kotlin.jvm.internal.Intrinsics;

public class AlertDialogFragment extends AbstractDialogFragment<Button> {
    public static final AlertDialogCompanion Companion = new AlertDialogCompanion();

    @Override
    public final String getLogTag() {
        return "AlertDialogFragment";
    }

    @Override
    public final Dialog createDialog() {
        return createDialogBuilder().create();
    }

    @Override
    public final String getDialogTag() {
        return "AlertDialogFragment.REQUEST";
    }

    @Override
    public final void onButtonClick(Button button) {
        // The click goes to showDialog first, and only then does dismiss() close this dialog.
        showDialog(button);
        dismiss();
    }

    @Override
    public final Bundle buildArguments(Bundle bundle, Button button) {
        Intrinsics.checkNotNullParameter(button, "result");
        // Only the id is stored; a reader that finds the key missing falls back to
        // Integer.MIN_VALUE.
        bundle.putInt("DialogFragment.RESULT", button.getId());
        return bundle;
    }
}
