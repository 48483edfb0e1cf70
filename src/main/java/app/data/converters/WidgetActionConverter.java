/*
 * Registers the WidgetAction enum with the IdentifiedEnum base, passing its class and every
 * constant.
 */
package app.data.converters;

import app.ids.IdentifiedEnum;

import com.dalrimex.smokinglog.models.WidgetAction;

public final class WidgetActionConverter extends IdentifiedEnum<WidgetAction> {
    public WidgetActionConverter() {
        super(WidgetAction.class, WidgetAction.values());
    }
}
