package ui.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.di.SettingsKeys;

/**
 * Opens this app's store page so the user can update it.
 */
public final class UpdateLauncher {

    private UpdateLauncher() {
    }

    /**
     * The market URI is used when an activity can handle it; otherwise the https page of the
     * Play Store, so the button still opens something.
     */
    public static void launchUpdate(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, (Uri) SettingsKeys.market.getValue());
        if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, (Uri) SettingsKeys.playStore.getValue());
        }
        // FLAG_ACTIVITY_NEW_TASK, so any context may start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
