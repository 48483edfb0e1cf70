/*
 * Adjusts license check results before the base lifecycle handles them, then sets the shared ad
 * manager's enabled flag from the final code. When one response code arrives and a specific
 * companion package is installed below a version threshold, the code is rewritten, and a toast is
 * shown. The base class and the ad switch both see the rewritten code, not the raw one.
 */
package com.dalrimex.smokinglog.licensing;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.dalrimex.licensing.ServiceLicenseCheckerLifecycle;

import ads.AdsEvent;
import app.ads.AdManager;

import helpers.AndroidHelpers;

import app.info.PackageUtils;

public final class LicenseCheckerLifecycle extends ServiceLicenseCheckerLifecycle {

    /**
     * Constructs a new instance of {@link LicenseCheckerLifecycle}.
     *
     * @param context The {@link Context} to use.
     * @param owner   The {@link LifecycleOwner} to use.
     */
    public LicenseCheckerLifecycle(final Context context, final LifecycleOwner owner) {
        super(context, owner);
    }

    @Override
    public final void onLicenseResult(final int response) {
        // The value is copied into a mutable local so the rewrite carries through to the super
        // call and the switch below.
        int adjustedResponse = response;

        /*
         * 593: an installed SmokingLog+ older than version 834 is treated as 313.
         */
        if (593 == adjustedResponse) {
            final var plusInfo = PackageUtils.getAppInfo(context, "com.dalrimex.SmokingLogPlus");
            // getAppInfo can return null when the package is absent; the rewrite happens only when
            // it is present and its versionCode is below 834.
            if (plusInfo != null && plusInfo.versionCode < 834) {
                Toast.makeText(context, "Invalid license version detected!", Toast.LENGTH_LONG).show();
                adjustedResponse = 313;
            }
        }

        // The base handling runs before the ad flag changes.
        super.onLicenseResult(adjustedResponse);

        /*
         * 593 disables the ads state, 313 and 833 enable it.
         */
        switch (adjustedResponse) {
            case 593 -> {
                final var adsState = AdManager.Companion.getInstance(context);
                AndroidHelpers.logDebug(adsState, null, new AdsEvent(0, false));
                adsState.adsEnabled.setValue(Boolean.FALSE);
            }
            case 313, 833 -> {
                final var adsState = AdManager.Companion.getInstance(context);
                AndroidHelpers.logDebug(adsState, null, new AdsEvent(0, true));
                adsState.adsEnabled.setValue(Boolean.TRUE);
            }
            // Any other code leaves the ad flag as it was.
            default -> {
            }
        }
    }
}
