/*
 * Activity with no UI that finishes at once; when it is not the root of its task, it first
 * relaunches itself with fixed intent flags.
 */
package com.dalrimex.ui;

import android.app.Activity;
import android.os.Bundle;

import common.IntentUtils;

/**
 * A class that clears the tasks of the application.
 */
public final class ClearTaskActivity extends Activity
{

    public static final int stable = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (!isTaskRoot())
        {
            startActivity(IntentUtils.newIntent(this,
                    ClearTaskActivity.class)
                    .setFlags(268468224));
        }

        // This runs in both branches, so this instance never stays open.
        finish();
    }
}
