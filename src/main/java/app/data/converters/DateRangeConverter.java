/*
 * Registers the DateRange enum with the shared IdentifiedEnum base, passing its class and every
 * constant.
 */
package app.data.converters;

import app.ids.IdentifiedEnum;

import com.dalrimex.smokinglog.models.DateRange;

public final class DateRangeConverter extends IdentifiedEnum<DateRange> {
    public DateRangeConverter() {
        super(DateRange.class, DateRange.values());
    }
}
