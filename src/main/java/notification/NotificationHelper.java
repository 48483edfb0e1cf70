package notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Gives the app's code the notification manager for a context.
 */
public final class NotificationHelper {

    public static final NotificationHelper INSTANCE = new NotificationHelper();

    private NotificationHelper() {
    }

    public final NotificationManagerCompat getManager(Context context) {
        return NotificationManagerCompat.from(context);
    }
}
