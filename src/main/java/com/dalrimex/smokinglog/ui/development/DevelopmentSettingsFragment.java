package com.dalrimex.smokinglog.ui.development;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import android.content.Intent;
import androidx.preference.Preference;

import callbacks2.SwitchingCallback;
import com.dalrimex.smokinglog.ui.update.UpdateActivity;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.preference.PreferenceFragment;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.ReviewInfo;

import app.config.RemoteConfigParam;

import logging.Logs;

import app.smoke3.SmokeServiceHelper;
import app.smoke3.ServiceFactory;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Unit;

import com.google.android.play.core.review.ReviewManager;

import com.google.android.gms.tasks.Task;

import java.util.Objects;

/**
 * Allows user to perform developer specific actions.
 */
public final class DevelopmentSettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

    @Override
    public void createPreferences(final Bundle bundle, final String rootKey) {
        setPreferencesFromResource(R.xml.development, rootKey);
        // Only these five action keys get click listeners. Each key is read from its lazily
        // resolved RemoteConfigParam value, so onPreferenceClick must compare against the same
        // values.
        setOnPreferenceClickListener((String) ACTION_FORCE_CRASH.getValue(), this);
        setOnPreferenceClickListener((String) ACTION_SHOW_RATE_DIALOG.getValue(), this);
        setOnPreferenceClickListener((String) ACTION_SHOW_UPDATE_ACTIVITY.getValue(), this);
        setOnPreferenceClickListener((String) ACTION_SHOW_UPDATE_DIALOG.getValue(), this);
        setOnPreferenceClickListener((String) ACTION_SHOW_UPGRADE_ACTIVITY.getValue(), this);
    }

    @Override
    public boolean isPreferenceChangeValid(final Preference preference, final Object newValue) {
        boolean result;
        final String key = preference.getKey();
        // Only the debug logging switch is handled here. The new value is applied to DebugLogging
        // at once and always accepted; every other key defers to the base class. newValue must be
        // a Boolean, or the unboxing cast throws.
        if (Objects.equals(key, "debug_logging_enabled")) {
            final boolean logging = (boolean) newValue;
            Logs.alwaysLog.set(logging);
            result = true;
        } else {
            result = super.isPreferenceChangeValid(preference, newValue);
        }
        return result;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // Keys with no branch below return false, so the click is not reported as handled.
        boolean result = false;
        final String key = preference.getKey();
        if (Objects.equals(key, ACTION_FORCE_CRASH.getValue())) {
            // The throw is unchecked and escapes the click handler, so this branch never returns.
            throw new RuntimeException("Test crash");
        } else if (Objects.equals(key, ACTION_SHOW_RATE_DIALOG.getValue())) {
            final FragmentActivity activity = requireActivity();
            // Uses the activity itself when there is no application context.
            final Context context = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
            final ReviewManager reviewManager = ReviewManagerFactory.create(context);
            final Task requestReviewFlowTask = reviewManager.requestReviewFlow();
            requestReviewFlowTask.addOnCompleteListener(task -> onRequestReviewComplete(activity, reviewManager, task));
            result = true;
        } else if (Objects.equals(key, ACTION_SHOW_UPDATE_ACTIVITY.getValue())) {
            updateActivityLauncher.launch(new Intent(requireContext(), UpdateActivity.class));
            result = true;
        } else if (Objects.equals(key, ACTION_SHOW_UPDATE_DIALOG.getValue())) {
            showDialogFragment(ServiceFactory.newUpdateDialog(), true);
            result = true;
        } else if (Objects.equals(key, ACTION_SHOW_UPGRADE_ACTIVITY.getValue())) {
            // requireContext throws if the fragment is not attached.
            final Context context = requireContext();
            SmokeServiceHelper.showUpgrade(context, true);
            result = true;
        }
        return result;
    }

    @Override
    public String getLogTag() {
        return DEBUG_TAG;
    }

    /**
     * Callback entry point for the request review flow result.
     *
     * @param activity              The {@link FragmentActivity} in which to process result.
     * @param reviewManager         The {@link ReviewManager} to use if successful.
     * @param requestReviewFlowTask The {@link Task} to process.
     */
    public static void onRequestReviewComplete(final FragmentActivity activity, final ReviewManager reviewManager, final Task requestReviewFlowTask) {
        handleRequestReviewResult(activity, reviewManager, requestReviewFlowTask);
    }

    /**
     * Callback entry point for the launch review flow result.
     *
     * @param activity             The {@link FragmentActivity} in which to process result.
     * @param launchReviewFlowTask The {@link Task} to process.
     */
    public static void onLaunchReviewComplete(final FragmentActivity activity, final Task launchReviewFlowTask) {
        handleLaunchReviewResult(activity, launchReviewFlowTask);
    }

    /**
     * Callback entry point for the update activity result.
     *
     * @param result The {@link Unit} to process.
     */
    public static void onUpdateActivityResult(final Unit result) {
        handleUpdateActivityResult(result);
    }

    /**
     * Handles the request review flow result and launches the review flow if successful.
     *
     * @param activity              The {@link FragmentActivity} in which to process result.
     * @param reviewManager         The {@link ReviewManager} to use if successful.
     * @param requestReviewFlowTask The {@link Task} to process.
     */
    private static void handleRequestReviewResult(final FragmentActivity activity, final ReviewManager reviewManager, final Task requestReviewFlowTask) {
        // On success, the ReviewInfo is read and the launch step is started, with its own
        // completion listener. On failure, only a toast is shown and nothing is launched.
        if (requestReviewFlowTask.isSuccessful()) {
            Toast.makeText(activity, "Request review flow: success", Toast.LENGTH_SHORT).show();
            // getResult is read only after isSuccessful, since a failed task carries no result.
            final ReviewInfo reviewInfo = (ReviewInfo) requestReviewFlowTask.getResult();
            final Task launchReviewFlowTask = reviewManager.launchReviewFlow(activity, reviewInfo);
            launchReviewFlowTask.addOnCompleteListener(new SwitchingCallback(7, activity));
        } else {
            Toast.makeText(activity, "Request review flow: failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the in app review launch result.
     *
     * @param activity             The {@link FragmentActivity} in which to process result.
     * @param launchReviewFlowTask The {@link Task} to process.
     */
    private static void handleLaunchReviewResult(final FragmentActivity activity, final Task launchReviewFlowTask) {
        // Both outcomes only show a toast; nothing else depends on this result.
        if (launchReviewFlowTask.isSuccessful()) {
            Toast.makeText(activity, "Launch review flow: success", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Launch review flow: failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the update activity result.
     *
     * @param result {@link Unit} to process.
     */
    private static void handleUpdateActivityResult(final Unit result) {
        // Do nothing.
    }

    /**
     * Logging tag.
     */
    private static final String DEBUG_TAG = "DevelopmentSettingsFragment";

    /**
     * Lazily resolved preference keys.
     */
    private static final Lazy ACTION_FORCE_CRASH = LazyKt.lazy(RemoteConfigParam.ACTION_FORCE_CRASH);
    private static final Lazy ACTION_SHOW_RATE_DIALOG = LazyKt.lazy(RemoteConfigParam.ACTION_SHOW_RATE_DIALOG);
    private static final Lazy ACTION_SHOW_UPDATE_ACTIVITY = LazyKt.lazy(RemoteConfigParam.ACTION_SHOW_UPDATE_ACTIVITY);
    private static final Lazy ACTION_SHOW_UPDATE_DIALOG = LazyKt.lazy(RemoteConfigParam.ACTION_SHOW_UPDATE_DIALOG);
    private static final Lazy ACTION_SHOW_UPGRADE_ACTIVITY = LazyKt.lazy(RemoteConfigParam.ACTION_SHOW_UPGRADE_ACTIVITY);

    /**
     * Launches the update activity.
     */
    private final ActivityResultLauncher updateActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onUpdateActivityResult(Unit.INSTANCE));
}
