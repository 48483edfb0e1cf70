package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import app.ads.Companion;

import com.dalrimex.view.Button;

import extensions.BundleExtensions;
import kotlin.jvm.internal.Intrinsics;

/**
 * Result type is Button. A click hands the button to showDialog, then dismisses.
 */
public class AlertDialogFragment extends AbstractDialogFragment<Button> {
    public static final Companion Companion = new Companion(2, 0);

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
        showDialog(button);
        dismiss();
    }

    /**
     * Stores the clicked Button under DialogFragment.RESULT, where DialogResultListener kind 0
     * reads it back.
     */
    @Override
    public final Bundle buildArguments(Bundle bundle, Object obj) {
        Button button = (Button) obj;
        Intrinsics.checkNotNullParameter(button, "result");
        BundleExtensions.putValue(bundle, "DialogFragment.RESULT", button);
        return bundle;
    }
}
