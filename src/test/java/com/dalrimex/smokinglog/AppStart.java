/*
 * Each stage the launcher starts is caught as an intent with nextActivity and then built by hand,
 * since Robolectric does not start activities by itself. If the settings screen comes first, its
 * OK result is handed back to the launcher, and the test waits again for the main screen. After
 * the main looper has been idled for about a second, the visible texts of the window are printed
 * depth-first and the decor view is drawn into a bitmap. NATIVE graphics mode is needed for the
 * drawing to give real pixels.
 */
package com.dalrimex.smokinglog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.launcher.LauncherActivity;
import com.dalrimex.smokinglog.ui.settings.SettingsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches LauncherActivity as a fresh install does, walks its stages to the main
 * screen, prints the texts the screen shows and saves a screenshot to target/start-screen.png.
 * Run with ./build.sh -q test -Dtest=AppStart; it is not part of the test suite.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Polls up to 400 times with 25 ms sleeps, which is about 10 seconds. The looper is idled
     * before each check so that queued startActivity calls run. It throws if no activity was
     * started.
     */
    private static Intent nextActivity(Application app) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(25);
        }
        throw new IllegalStateException("the launcher started no activity");
    }

    private static void printTexts(View view) {
        // An invisible view is skipped with all its children, so text inside a hidden parent is
        // never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = nextActivity(app);
        if (SettingsActivity.class.getName().equals(next.getComponent().getClassName())) {
            System.out.println("First launch: the settings open; closing them goes on.");
            // This acts as if the settings closed with OK; the launcher then goes on to its next
            // stage.
            shadowOf(launcher).receiveResult(next, Activity.RESULT_OK, null);
            next = nextActivity(app);
        }
        // The launcher's intent is passed on so that MainActivity gets the same action and extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // 40 rounds of idling with 25 ms sleeps, about a second, so that asynchronous loading can
        // show on the screen before it is read.
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }
        View screen = main.getWindow().getDecorView();
        System.out.println("Main screen (" + main.getTitle() + ") shows:");
        printTexts(screen);
        // createBitmap does not accept a zero size, so an unlaid window still gets a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target is missing, the IOException is
        // rethrown unchecked.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
