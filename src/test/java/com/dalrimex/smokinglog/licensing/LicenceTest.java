package com.dalrimex.smokinglog.licensing;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.AppTestRunner;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.launcher.LauncherActivity;
import com.dalrimex.smokinglog.ui.settings.SettingsActivity;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The Plus licence as the main screen checks it: the key app is not installed here. */
@RunWith(AppTestRunner.class)
public class LicenceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static <T> T await(Supplier<T> value) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) return result;
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void withoutTheKeyAppTheCheckRefusesAndTheMainScreenShowsAds() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = await(() -> shadowOf(app).getNextStartedActivity());
        if (SettingsActivity.class.getName().equals(next.getComponent().getClassName())) {
            shadowOf(launcher).receiveResult(next, Activity.RESULT_OK, null);
            next = await(() -> shadowOf(app).getNextStartedActivity());
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // 313: the licensing package is missing.
        await(() -> LicenseCheckerLifecycle.getLicenseResponse() == 313 ? main : null);
        assertFalse(LicenseCheckerLifecycle.isLicensed());
        View footer = main.findViewById(R.id.footer_layout);
        // Ads on: the banner footer keeps the room of an ad.
        await(() -> footer.getMinimumHeight() > 0 ? footer : null);
    }
}
