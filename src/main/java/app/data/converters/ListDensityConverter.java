/*
 * Registers the ListDensity enum with the IdentifiedEnum base, passing its class and every
 * constant.
 */
package app.data.converters;

import app.ids.IdentifiedEnum;

import com.dalrimex.smokinglog.models.ListDensity;

public final class ListDensityConverter extends IdentifiedEnum<ListDensity> {
    public ListDensityConverter() {
        super(ListDensity.class, ListDensity.values());
    }
}
