package com.dalrimex.smokinglog.licensing;

import static com.dalrimex.smokinglog.ui.launcher.AppStarts.await;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.AppTestRunner;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.launcher.AppStarts;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The Plus licence as the main screen checks it: the key app is not installed here. */
@RunWith(AppTestRunner.class)
public class LicenceTest {
    @Test
    public void withoutTheKeyAppTheCheckRefusesAndTheMainScreenShowsAds() {
        MainActivity main = AppStarts.startMainScreen().get();
        // 313: the licensing package is missing.
        await(() -> LicenseCheckerLifecycle.getLicenseResponse() == 313 ? main : null);
        assertFalse(LicenseCheckerLifecycle.isLicensed());
        View footer = main.findViewById(R.id.footer_layout);
        // Ads on: the banner footer keeps the room of an ad.
        await(() -> footer.getMinimumHeight() > 0 ? footer : null);
    }
}
