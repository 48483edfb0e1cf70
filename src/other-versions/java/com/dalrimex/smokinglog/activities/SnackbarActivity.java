/*
 * Shows the message from the MESSAGE extra in a long Snackbar and finishes when the Snackbar's
 * callback fires. A missing intent, or a message rejected by the check in onCreate, closes the
 * activity before anything is shown.
 */
package com.dalrimex.SmokingLog.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrimex.SmokingLog.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * Activity for showing a Snackbar notification.
 */
public class SnackbarActivity extends Activity
{
    private static final String TAG = SnackbarActivity.class.getSimpleName();

    /**
     * Root view the Snackbar attaches to; it must be bound before onCreate creates the Snackbar.
     */
    public View _layoutRoot;

    public Snackbar snackbar;

    /**
     * Handles clicks on the content layout
     */
    public void onClick()
    {
        this.snackbar.a(3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snackbar);
        Intent intent = getIntent();
        if (intent == null)
        {
            this.finish();
            return;
        }
        String message = intent.getStringExtra("com.dalrimex.SmokingLog.extra.MESSAGE");
        if (b.y.T.h(message))
        {
            this.finish();
            return;
        }
        this.snackbar = Snackbar.make(_layoutRoot, message, Snackbar.LENGTH_LONG);
        // The action handler is empty; tapping the action dismisses the Snackbar, and that reaches
        // the callback that finishes.
        this.snackbar.setAction(R.string.dismiss, v -> {});
        this.snackbar.a(new SnackbarDismissCallback());
        this.snackbar.g();
    }

    /**
     * Snackbar callback that finishes this Activity
     */
    private final class SnackbarDismissCallback extends BaseTransientBottomBar.a_2
    {
        /**
         * Finishes whatever event value arrives.
         */
        @Override
        public void a(Object transientBottomBar, int event)
        {
            SnackbarActivity.this.finish();
        }
    }
}
