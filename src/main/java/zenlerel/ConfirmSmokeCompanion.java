package zenlerel;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dalrimex.smokinglog.database.Summary;

import java.time.Duration;

import app.args.DialogArguments;
import app.dialog.DialogResultListener;
import app.dialog.ResultCallback;
import app.core.JsonUtils;

/**
 * The companion of {@link ConfirmSmokeDialogFragment}: decides when a smoke needs confirming,
 * creates the dialog and receives its answer.
 */
public final class ConfirmSmokeCompanion {

    /**
     * A smoke needs confirming while the time set between smokes has not yet passed since the last
     * one, that is while the summary still names a wait.
     */
    public boolean isRequired(Summary summary) {
        Duration nextIn = summary != null ? summary.getNextIn() : null;
        return nextIn != null && !nextIn.isZero() && !nextIn.isNegative();
    }

    /**
     * The dialog for the wait that summary names.
     */
    public ConfirmSmokeDialogFragment newInstance(Summary summary) {
        ConfirmSmokeDialogFragment fragment = new ConfirmSmokeDialogFragment();
        Bundle arguments = DialogArguments.create(0, 0, null, null, null, null, null, 0);
        Duration nextIn = summary.getNextIn();
        JsonUtils.putDuration(arguments, "ConfirmSmokeDialogFragment.DURATION", nextIn != null ? nextIn : Duration.ZERO);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Registers callback for the answers of the dialogs that activity shows; it gets the dialog id
     * and the {@link com.dalrimex.smokinglog.models.SmokeConfirmation}.
     */
    public void observeResult(FragmentActivity activity, ResultCallback callback) {
        activity.getSupportFragmentManager().setFragmentResultListener("ConfirmSmokeDialogFragment.REQUEST", activity,
                new DialogResultListener(callback, 9));
    }
}
