package channels;

import android.content.Context;

import androidx.core.app.NotificationChannelCompat;

import notification.NotificationHelper;

/**
 * Creates the app's notification channels. On versions without channels the notification manager
 * ignores the call.
 */
public final class NotificationChannels {

    private NotificationChannels() {
    }

    /**
     * Creates (or updates) the channel <var>id</var> with the given name, description and
     * importance.
     */
    public static void create(Context context, String id, int nameRes, int descriptionRes, int importance) {
        NotificationChannelCompat channel = new NotificationChannelCompat.Builder(id, importance)
                .setName(context.getString(nameRes))
                .setDescription(context.getString(descriptionRes))
                .build();
        NotificationHelper.INSTANCE.getManager(context).createNotificationChannel(channel);
    }
}
