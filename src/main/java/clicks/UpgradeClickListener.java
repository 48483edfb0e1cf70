package clicks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.di.SettingsKeys;

/**
 * The two buttons of the upgrade screen. Kind 0 (negative) only closes the screen; kind 1
 * (positive) opens the store page of Smoking Log Plus, the paid key app the licence check looks
 * for, then closes the screen. Nothing is unlocked here: Plus features follow the licence check.
 */
public final class UpgradeClickListener implements View.OnClickListener {

    public final Activity activity;

    public final int kind;

    public UpgradeClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            // The market URI when an activity handles it, else the https page of the Play Store.
            Intent intent = new Intent(Intent.ACTION_VIEW, (Uri) SettingsKeys.plusMarket.getValue());
            if (activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                intent = new Intent(Intent.ACTION_VIEW, (Uri) SettingsKeys.plusPlayStore.getValue());
            }
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
