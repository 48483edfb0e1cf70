/*
 * Registers the NotificationIcon enum with the shared IdentifiedEnum base, passing its class and
 * every declared constant.
 */
package app.data.converters;

import app.ids.IdentifiedEnum;

import com.dalrimex.smokinglog.models.NotificationIcon;

public final class NotificationIconConverter extends IdentifiedEnum<NotificationIcon> {
    public NotificationIconConverter() {
        super(NotificationIcon.class, NotificationIcon.values());
    }
}
