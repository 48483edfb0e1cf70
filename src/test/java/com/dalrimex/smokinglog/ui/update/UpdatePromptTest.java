/*
 * Covers both update prompts that remote values can cause. remoteValues lays three version values
 * over the app's remote-config defaults and sets them as FirebaseRemoteConfig defaults. The test
 * then pauses and resumes the main screen so the values are fetched again. With latest 901 and
 * minimum 800, the running main screen shows UpdateDialogFragment. With the minimum raised to 890,
 * a fresh LauncherActivity starts UpdateActivity.
 */
package com.dalrimex.smokinglog.ui.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.config.RemoteConfigManager;

import com.dalrimex.smokinglog.AppTestRunner;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import com.dalrimex.smokinglog.ui.launcher.LauncherActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ui.update.UpdateDialogFragment;

/** The update prompt: remote values naming a newer version, as the app's remote-config fetch brings them. */
@RunWith(AppTestRunner.class)
public class UpdatePromptTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    /** The values the next fetch brings. */
    private static void remoteValues(long latest, String latestName, long minimum) {
        // Starting from a copy of RemoteConfigManager.defaults keeps every other key at its
        // default value, so only the three version keys differ.
        Map<String, Object> remote = new HashMap<>(RemoteConfigManager.defaults);
        remote.put("latest_version_code", latest);
        remote.put("latest_version_name", latestName);
        remote.put("minimum_version_code", minimum);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote);
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndARequiredOneTheUpdateScreenAtTheStart() {
        ActivityController<MainActivity> main = AppStarts.startMainScreen();
        remoteValues(901, "6.1.0", 800);
        main.pause().resume();
        // The lookup goes by the fragment tag "UpdateDialogFragment.REQUEST", so the tag the app
        // shows the dialog under must match it.
        UpdateDialogFragment dialog = AppStarts.await(() -> (UpdateDialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment.REQUEST"));
        TextView message = dialog.requireDialog().findViewById(android.R.id.message);
        // The message joins the remote name and code: "6.1.0" and 901 give "An update is
        // available: 6.1.0 (901)".
        assertEquals("An update is available: 6.1.0 (901)", message.getText().toString());

        // Only the minimum changes, from 800 to 890; the latest version stays 901.
        remoteValues(901, "6.1.0", 890);
        main.pause().resume();
        // The fetch completes on the main thread; the next start reads its values.
        shadowOf(Looper.getMainLooper()).idle();
        // The launcher runs as a new start, and its first started activity, taken from the shadow
        // application, is expected to be UpdateActivity.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = AppStarts.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
    }
}
