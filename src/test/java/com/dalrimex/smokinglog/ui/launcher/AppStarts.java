package com.dalrimex.smokinglog.ui.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.settings.SettingsActivity;

import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start as a user meets it, for the tests of what the main screen does. */
public final class AppStarts {
    private AppStarts() {
    }

    /** Runs the main looper until the value is there; the app works on background dispatchers. */
    public static <T> T await(Supplier<T> value) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) return result;
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        throw new AssertionError("timed out");
    }

    /** Starts the launcher (closing the first launch's settings) and the main screen it hands over to. */
    public static ActivityController<MainActivity> startMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent main = await(() -> shadowOf(app).getNextStartedActivity());
        if (SettingsActivity.class.getName().equals(main.getComponent().getClassName())) {
            shadowOf(launcher).receiveResult(main, Activity.RESULT_OK, null);
            main = await(() -> shadowOf(app).getNextStartedActivity());
        }
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    /** Each test's application opens its own database. */
    public static void closeDatabase() {
        if (Database.instance != null) {
            Database.instance.close();
            Database.instance = null;
        }
    }
}
