/*
 * A one-argument callback bound to a QuickSmokeActivity, with its behaviour picked by kind. With
 * kind 0 it opens the smoke timer through SmokeServiceHelper, sets result code 101 and finishes
 * the activity. With any other kind it reads the argument as a Summary and either shows a
 * confirmation dialog or refreshes the activity's view model.
 */
package app.smoke2;


import app.smoke3.SmokeServiceHelper;

import kotlin.Unit;

import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.SmokeConfirmation;
import com.dalrimex.smokinglog.ui.smoke.quick.QuickSmokeActivity;
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerActivity;


import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import zenlerel.ConfirmSmokeDialogFragment;

/** Handles results delivered to a {@link QuickSmokeActivity}; {@code kind} selects which one. */
public final class SmokeResultCallback extends Lambda implements Function1 {
    public final int kind;
    public final QuickSmokeActivity activity;

    public SmokeResultCallback(QuickSmokeActivity activity, int kind) {
        // Arity 1 matches Function1, whose invoke takes exactly one argument.
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        QuickSmokeActivity quickSmokeActivity = this.activity;
        switch (this.kind) {
            // The argument is ignored in this branch.
            case 0:
                int requestCode = SmokeTimerActivity.defaultFlag;
                SmokeServiceHelper.showSmokeTimer(quickSmokeActivity);
                SmokeConfirmation confirmation = SmokeConfirmation.Pending;
                quickSmokeActivity.setResult(101);
                quickSmokeActivity.finish();
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 lands here, so the argument must be a Summary or the cast
                // throws ClassCastException.
                Summary summary = (Summary) obj;
                SmokeConfirmation confirmation2 = SmokeConfirmation.Pending;
                // Exactly one of the two happens: a dialog built from this summary when the
                // companion reports that confirmation is required, otherwise a fresh load through
                // the view model.
                if (ConfirmSmokeDialogFragment.Companion.isRequired(summary)) {
                    Object companion2 = ConfirmSmokeDialogFragment.Companion;
                    quickSmokeActivity.showDialog(ConfirmSmokeDialogFragment.Companion.newInstance(summary), true);
                } else {
                    Object companion3 = QuickSmokeActivity.Companion;
                    quickSmokeActivity.getViewModel().refresh();
                }
                return Unit.INSTANCE;
        }
    }
}
