/*
 * Hosts the update dialog. onCreate keeps touches outside the window from finishing the activity,
 * registers a listener for the "UpdateDialogFragment.REQUEST" fragment result tied to this
 * activity's lifecycle, and shows the dialog only on a fresh start.
 */
package com.dalrimex.smokinglog.ui.update;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.main.BaseActivity;

import app.dialog.ResultCallback;
import app.dialog.DialogResultListener;

import app.chart.history.ResultListener;

import app.smoke3.ServiceFactory;

public final class UpdateActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public String getLogTag() {
        return "UpdateActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFinishOnTouchOutside(false);

        ResultCallback callback = new ResultListener(6, this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A listener registered with a lifecycle owner is dropped when that owner is destroyed, so
        // it is registered again on every creation, before the dialog can deliver a result.
        fragmentManager.setFragmentResultListener("UpdateDialogFragment.REQUEST", this, new DialogResultListener(callback, 10));

        // After recreation the fragment manager restores its fragments itself, so showing the
        // dialog again would add a second copy.
        if (savedInstanceState == null) {
            showDialog(ServiceFactory.newUpdateDialog(), false);
        }
    }
}
