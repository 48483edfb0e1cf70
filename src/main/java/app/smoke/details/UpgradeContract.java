package app.smoke.details;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import app.smoke3.SmokeServiceHelper;

/**
 * Opens the upgrade screen. The input tells whether the screen explains that a feature is not
 * available; the result code is handed back as is.
 */
public final class UpgradeContract extends ActivityResultContract<Boolean, Integer> {

    @Override
    public Intent createIntent(Context context, Boolean showFeatureUnavailable) {
        return SmokeServiceHelper.createUpgradeIntent(context, showFeatureUnavailable);
    }

    @Override
    public Integer parseResult(int resultCode, Intent intent) {
        return resultCode;
    }
}
