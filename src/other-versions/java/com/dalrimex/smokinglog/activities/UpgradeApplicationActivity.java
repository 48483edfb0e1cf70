package com.dalrimex.SmokingLog.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import shared.smoking.core.dialogs.DialogArguments;
import shared.smoking.core.dialogs.UpgradeUtils;

/**
 * Activity for displaying dialog for upgrading the app
 */
public class UpgradeApplicationActivity extends Activity implements DialogArguments.UpgradeDialogListener
{
    private static final String TAG = UpgradeApplicationActivity.class.getSimpleName();

    /**
     * Creates an Intent for this Activity
     *
     * @param context - The Context to use
     * @return Intent
     */
    public static Intent createIntent(Context context)
    {
        return new Intent(context, UpgradeApplicationActivity.class);
    }

    /**
     * Starts this Activity
     *
     * @param activity - The source activity
     */
    public static void start(android.app.Activity activity)
    {
        activity.startActivity(new Intent(activity, UpgradeApplicationActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A touch outside must not close the activity. Only a dialog result does.
        this.setFinishOnTouchOutside(false);
        // On recreation the earlier dialog fragment is restored, so showing it again would stack a
        // duplicate.
        if (savedInstanceState == null)
        {
            showDialogFragment(UpgradeUtils.getDialogId(), true);
        }
    }

    @Override
    public void onUpgradeDialogResult(DialogArguments arguments, int which)
    {
        // Every result closes the activity, whichever button was pressed.
        this.finish();
    }
}
