/*
 * Checks the free version's ads when none can be loaded. Each test starts the main screen through
 * AppStarts and waits with AppStarts.await, which keeps polling a lambda until it returns
 * non-null, so every wait is written as "the view or null". The footer test waits for the AdView
 * to hide, then checks the banner, its click and the layout. The second test raises the
 * interstitial frequency and saves a smoke.
 */
package com.dalrimex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.config.RemoteConfigManager;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.AppTestRunner;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsActivity;
import com.dalrimex.smokinglog.ui.upgrade.UpgradeActivity;
import com.dalrimex.smokinglog.widget.BannerAdView;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The free version's ads: the banner footer and the interstitial after a saved smoke, with no ad to be had. */
@RunWith(AppTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after each test so that the next test opens the database of its own application.
     */
    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    /**
     * Returns the first direct child that is an instance of type, or null if there is none, so
     * await keeps polling; nested views are not searched.
     */
    private static View child(ViewGroup footer, Class<?> type) {
        for (int i = 0; i < footer.getChildCount(); i++) {
            if (type.isInstance(footer.getChildAt(i))) return footer.getChildAt(i);
        }
        return null;
    }

    @Test
    public void withNoAdLoadedTheFooterShowsTheUpgradeBannerAndTheScreenStaysUsable() {
        MainActivity main = AppStarts.startMainScreen().get();
        ViewGroup footer = main.findViewById(R.id.footer_layout);
        View ad = AppStarts.await(() -> child(footer, AdView.class));
        // With no ad loaded, the AdView ends up GONE; until then the lambda returns null.
        AppStarts.await(() -> ad.getVisibility() == View.GONE ? ad : null);
        View banner = child(footer, BannerAdView.class);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A positive minimum height means the footer still keeps the room of an ad while it shows
        // the banner.
        assertTrue(footer.getMinimumHeight() > 0);

        ((ViewGroup) banner).getChildAt(0).performClick();
        Intent upgrade = AppStarts.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        View content = main.findViewById(R.id.nav_host_fragment);
        // The content must have a height and must end at or above the footer's top, so the footer
        // does not cover it.
        assertTrue(content.getHeight() > 0 && content.getBottom() <= footer.getTop());
    }

    @Test
    public void aSmokeSavedWithNoInterstitialLoadedOpensTheUpgradeScreen() {
        AppStarts.startMainScreen();
        // Remote values that ask for an interstitial after every saved smoke.
        Map<String, Object> remote = new HashMap<>(RemoteConfigManager.defaults);
        // This copies the defaults and changes only one key; a value of 1.0 asks for an
        // interstitial after every saved smoke.
        remote.put("interstitial_frequency", 1.0);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote);
        SmokeDetailsActivity details = Robolectric.buildActivity(SmokeDetailsActivity.class,
                new Intent(app, SmokeDetailsActivity.class).setAction(SmokeDetailsActivity.Action.Add.getId())).setup().get();
        // The menu click needs the binding, so the test waits until viewBinding is non-null.
        AppStarts.await(() -> details.viewBinding);
        shadowOf(details).clickMenuItem(R.id.action_primary);
        Intent upgrade = AppStarts.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
    }
}
