/*
 * Registers the NotificationAction enum with the shared IdentifiedEnum base, passing its class and
 * every declared constant.
 */
package app.data.converters;

import app.ids.IdentifiedEnum;

import com.dalrimex.smokinglog.models.NotificationAction;

public final class NotificationActionConverter extends IdentifiedEnum<NotificationAction> {
    public NotificationActionConverter() {
        super(NotificationAction.class, NotificationAction.values());
    }
}
