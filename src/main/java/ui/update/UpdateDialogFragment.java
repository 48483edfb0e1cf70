/*
 * Shows an update prompt whose title, message and button labels come from four lazily built
 * UpdateTextProvider values. On first creation it pushes the stored next update check one day
 * ahead. The positive button starts the update, and any other button logs a "later" event and
 * pushes the check a week ahead. After either choice, if the remote minimum version code is above
 * 888, the activity finishes and the process exits.
 */
package ui.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dalrimex.ui.ClearTaskActivity;
import com.dalrimex.view.Button;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import app.dialog.AbstractDialogFragment;

import extensions.SharedPreferencesExtensions;

import app.prefs.ServiceLocator;

import app.config.ApplicationSettings;
import app.config.RemoteConfigManager;
import app.config.VersionDetails;

import kotlin.Lazy;
import kotlin.LazyKt;

import common.IntentUtils;

import app.analytics.FirebaseAnalyticsUtils;

public final class UpdateDialogFragment extends AbstractDialogFragment<Void> {
    public static final int DEFAULT_FLAG;

    public final Lazy messageLabel;

    public final Lazy negativeLabel;

    public final Lazy positiveLabel;

    public final Lazy titleLabel;

    public UpdateDialogFragment() {
        // Kinds 0 to 3 pick the message, negative, positive and title text. Each lazy runs its
        // provider once, on its first getValue, so the remote config is read at that moment and
        // the fragment must then be attached.
        this.messageLabel = LazyKt.lazy(new UpdateTextProvider(this , 0));
        this.negativeLabel = LazyKt.lazy(new UpdateTextProvider(this , 1));
        this.positiveLabel = LazyKt.lazy(new UpdateTextProvider(this , 2));
        this.titleLabel = LazyKt.lazy(new UpdateTextProvider(this , 3));
    }

    @NonNull
    @Override
    public final String getLogTag() {
        return "UpdateDialogFragment";
    }

    @NonNull
    @Override
    public final Dialog createDialog() {
        return createDialogBuilder().create();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null only on a fresh creation, not on re-creation after a
        // configuration change, so a rotation does not push the delay forward again.
        if (savedInstanceState == null) {
            // postpone the next update check by one day
            ApplicationSettings settings = ServiceLocator.get(this , ApplicationSettings.class);
            // For example, a dialog created now stores now plus 24 hours, in epoch milliseconds,
            // under check_for_updates_delay.
            Instant instant = Instant.now().plus(1L, ChronoUnit.DAYS);
            // The settings object is told of the new instant, and the same value is written to its
            // preferences so it persists.
            settings.onPreferenceChanged(instant, "check_for_updates_delay");
            SharedPreferences prefs = settings.mPrefs;
            SharedPreferencesExtensions.putLong(prefs, "check_for_updates_delay", instant.toEpochMilli(), true);
        }
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        showDialog(null);
        super.onDismiss(dialog);
    }

    @Override
    public final String getMessage() {
        return (String) this.messageLabel.getValue();
    }

    @Override
    public final String getNegativeText() {
        return (String) this.negativeLabel.getValue();
    }

    @Override
    public final String getPositiveText() {
        return (String) this.positiveLabel.getValue();
    }

    @NonNull
    @Override
    public final String getDialogTag() {
        return "UpdateDialogFragment.REQUEST";
    }

    @Override
    public final String getTitle() {
        return (String) this.titleLabel.getValue();
    }

    @Override
    public final void onButtonClick(@NonNull Button button) {
        // Any button other than POSITIVE, including a negative or any other button, is handled as
        // "later".
        if (button == Button.POSITIVE) {
            // getContext is null once the fragment is detached; then neither the launch nor the
            // analytics event happens.
            Context context = getContext();
            if (context != null) {
                UpdateLauncher.launchUpdate(context);
                FirebaseAnalyticsUtils.logEvent(context, "update_application_now", "application_version", "6.0.11 (888)");
            }
        } else {
            Context context = getContext();
            if (context != null) {
                FirebaseAnalyticsUtils.logEvent(context, "update_application_later", "application_version", "6.0.11 (888)");
                // postpone the next update check by one week
                ApplicationSettings settings = ServiceLocator.get(context , ApplicationSettings.class);
                // Choosing later pushes the next check 7 days ahead, a longer delay than the one
                // day set in onCreate.
                Instant instant = Instant.now().plus(7L, ChronoUnit.DAYS);
                settings.onPreferenceChanged(instant, "check_for_updates_delay");
                SharedPreferences prefs = settings.mPrefs;
                SharedPreferencesExtensions.putLong(prefs, "check_for_updates_delay", instant.toEpochMilli(), true);
            }
        }

        // a required update (minimum version above this build, 888) closes the app
        if (((VersionDetails) RemoteConfigManager.versionDetails.getValue()).minimumVersionCode > 888L) {
            // The positive branch also reaches here, so for a required update the app exits even
            // after it starts the update.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
                // When other activities sit below this one, a ClearTaskActivity started with
                // NEW_TASK and CLEAR_TASK removes them from the task before the process exits.
                if (!activity.isTaskRoot()) {
                    Intent tasksIntent = IntentUtils.createIntent(activity, ClearTaskActivity.class);
                    tasksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(tasksIntent);
                }
            }
            System.exit(0);
            // Reached only if System.exit returns, so the method never falls through after a
            // required-update exit.
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
    }

    @NonNull
    @Override
    public final Bundle buildArguments(Bundle bundle, Void input) {
        // This dialog takes no input, so the bundle is returned unchanged.
        return bundle;
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
