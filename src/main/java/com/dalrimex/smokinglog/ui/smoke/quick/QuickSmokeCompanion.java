package com.dalrimex.smokinglog.ui.smoke.quick;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The companion of {@link QuickSmokeActivity}: the intents that start it.
 */
public final class QuickSmokeCompanion {

    /**
     * The extra that asks for a toast when the user chooses to wait instead of smoking.
     */
    public static final String EXTRA_SHOW_TOAST = "QuickSmokeActivity.extra.SHOW_TOAST";

    /**
     * The intent that logs a smoke now; showToast asks for the toast on waiting.
     */
    public Intent createIntent(Context context, boolean showToast) {
        return new Intent(context, QuickSmokeActivity.class).putExtra(EXTRA_SHOW_TOAST, showToast);
    }

    /**
     * The intent for widget taps. The user is outside the app there, so waiting is acknowledged
     * with a toast.
     */
    public PendingIntent createPendingIntent(Context context) {
        return PendingIntent.getActivity(context, 0, createIntent(context, true),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
