package com.dalrimex.SmokingLog.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.models.Smoke;
import com.dalrimex.SmokingLog.models.SmokeConfirmation;

import app.smoking.core.dialogs.ConfirmSmokeDialogFragment;
import app.smoking.core.tasks.SaveSmokeTask;
import app.smoking.core.utils.text.StringResources;

/**
 * The {@link Activity} that records a smoke, optionally after asking for confirmation.
 */
public class QuickSmokeActivity extends Activity implements
        SaveSmokeTask.SaveSmokeListener,
        ConfirmSmokeDialogFragment.ConfirmationListener {

    /**
     * The tag for logging.
     */
    private static final String TAG = QuickSmokeActivity.class.getSimpleName();

    /**
     * Whether the {@link Smoke} is being saved.
     */
    public boolean saveInProgress;

    /**
     * Creates a {@link PendingIntent} to start {@link QuickSmokeActivity}.
     *
     * @param context A {@link Context}.
     * @return A {@link PendingIntent}.
     */
    public static PendingIntent createPendingIntent(@NonNull Context context) {
        // SHOW_TOAST is set only here, so the waited toast appears only when started through this
        // PendingIntent, never through startForResult.
        Intent intent = new Intent(context, QuickSmokeActivity.class)
                .putExtra("com.dalrimex.SmokingLog.extra.SHOW_TOAST", true);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every call return the same PendingIntent
        // and replace its extras.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Saves a new {@link Smoke} unless a save is already in progress.
     */
    public final void saveSmoke() {
        // This blocks a second save while the first task runs, for example after a repeated
        // confirmation. Only onSmokeRecorded clears the flag.
        if (saveInProgress) return;

        saveInProgress = true;

        new SaveSmokeTask(this, this).execute(new Smoke(getSettings().getTime()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void finish() {
        super.finish();

        // Remove the animation on Activity exit
        overridePendingTransition(0, 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSmokeRecorded() {
        saveInProgress = false;

        // The result is set before finish() so it is in place when the activity closes.
        finishWithResult(SmokeConfirmation.Smoked);

        SmokeTimerActivity.launch(this);

        finish();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the dialog, so neither the dialog nor a save
        // is started again.
        if (savedInstanceState != null) return;

        // Check if the smoke confirmation dialog is configured to be shown
        if (SmokeConfirmation.shouldConfirmSmoke(this)) {
            int dialogId = 10016;

            // Create the smoke confirmation dialog fragment and set its arguments
            ConfirmSmokeDialogFragment dialogFragment = new ConfirmSmokeDialogFragment();
            Bundle args = new Bundle(1);
            args.putInt("com.dalrimex.SmokingLog.extra.DIALOG_ID", dialogId);
            dialogFragment.setArguments(args);

            // Show the confirmation dialog
            showDialogFragment(dialogFragment, false);
        } else {
            // Save the smoke without confirming
            saveSmoke();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onConfirmation(@NonNull SmokeConfirmation confirmation) {
        // Save the smoke if the user confirmed it
        if (SmokeConfirmation.Smoked.equals(confirmation)) {
            saveSmoke();
        } else {
            Intent intent = getIntent();

            // Check whether we're supposed to show a toast message
            if (intent != null && intent.getBooleanExtra("com.dalrimex.SmokingLog.extra.SHOW_TOAST", false)) {
                String text = StringResources.getString(this, R.string.smoke_confirmation_waited);
                Toast.makeText(this, text, Toast.LENGTH_LONG).show();
            }

            // Waited is reported whether or not the toast was shown.
            finishWithResult(SmokeConfirmation.Waited);

            finish();
        }
    }

    /**
     * Starts a {@link QuickSmokeActivity} for result.
     *
     * @param fragment    A {@link Fragment}.
     * @param requestCode A {@link Integer}.
     */
    public static void startForResult(@NonNull Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), QuickSmokeActivity.class);

        fragment.startActivityForResult(intent, requestCode);
    }
}
