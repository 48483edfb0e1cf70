package com.dalrimex.smokinglog.ui.smoke.quick;

import android.widget.Toast;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.models.SmokeConfirmation;

import app.dialog.ResultCallback;

/**
 * Receives the answer of the confirm dialog on {@link QuickSmokeActivity}. Only Smoked logs the
 * smoke. Any other answer shows the waited toast, when the start asked for it, and finishes with
 * result code 102.
 */
public final class QuickSmokeConfirmationListener implements ResultCallback {

    public final QuickSmokeActivity activity;

    public QuickSmokeConfirmationListener(QuickSmokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int dialogId, Object result) {
        if (SmokeConfirmation.Smoked == result) {
            activity.getViewModel().refresh();
        } else {
            if (activity.getViewModel().refreshing) {
                Toast.makeText(activity, R.string.smoke_confirmation_waited, Toast.LENGTH_LONG).show();
            }
            activity.setResult(102);
            activity.finish();
        }
    }
}
