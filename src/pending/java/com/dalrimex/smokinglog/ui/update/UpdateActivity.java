package com.dalrimex.smokinglog.ui.update;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import base.BaseActivity;

import app.dialog.ResultCallback;

import app.smoke3.ServiceFactory;

import app.chart.history.ResultListener;

import ui.update.UpdateDialogFragment;

/**
 * Hosts the update dialog; the fragment is shown from onCreate rather than laid out in the
 * activity.
 */
public final class UpdateActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public String getLogTag() {
        return "UpdateActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Touches outside the window do not close the activity.
        setFinishOnTouchOutside(false);

        int defaultValue = UpdateDialogFragment.DEFAULT_VALUE;
        ResultCallback callback = new ResultCallback(6, this);
        FragmentManager fragmentManager = t();
        // The listener is registered before the fragment is shown, under the key the dialog must
        // use when it posts its result.
        fragmentManager.a0("UpdateDialogFragment.REQUEST", this, new ResultListener(callback, 10));

        // Shown only on first creation; on recreation the fragment manager restores the existing
        // fragment, so adding it again would show a second copy.
        if (savedInstanceState == null) {
            showFragment(ServiceFactory.newFragment(), false);
        }
    }
}
