/*
 * Checks that LauncherActivity opens ChangelogActivity when the stored changelog version code is
 * older than the app's. It also checks that showing the changelog stores the newer code.
 */
package com.dalrimex.smokinglog.ui.changelog;

import static com.dalrimex.smokinglog.ui.launcher.AppStarts.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.config.ChangelogSettings;
import app.prefs.ServiceLocator;

import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import com.dalrimex.smokinglog.ui.launcher.LauncherActivity;
import com.dalrimex.smokinglog.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dalrimex.smokinglog.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The changelog the launcher shows after an update. */
@RunWith(AppTestRunner.class)
public class ChangelogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    @Test
    public void aStartAfterAnUpdateOpensTheChangelogAndMarksItRead() {
        ChangelogSettings settings = ServiceLocator.get(app, ChangelogSettings.class);
        // Stores 887, one below the 888 that the last assertion expects to be written.
        settings.putInt(887, "changelog_version_code", true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = await(() -> shadowOf(app).getNextStartedActivity());
        // The launcher may first open SettingsActivity. Returning RESULT_OK to the launcher lets
        // it continue, so the test handles both orders of screens.
        if (SettingsActivity.class.getName().equals(next.getComponent().getClassName())) {
            shadowOf(launcher).receiveResult(next, Activity.RESULT_OK, null);
            next = await(() -> shadowOf(app).getNextStartedActivity());
        }
        assertEquals(ChangelogActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume. This is enough for the changelog to record that
        // it has been read.
        Robolectric.buildActivity(ChangelogActivity.class, next).setup();
        assertEquals(888, settings.getInt(-1, "changelog_version_code"));
    }
}
