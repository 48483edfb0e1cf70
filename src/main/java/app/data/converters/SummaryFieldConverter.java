/*
 * Registers the SummaryField enum with the IdentifiedEnum base, passing its class and every
 * constant.
 */
package app.data.converters;

import app.ids.IdentifiedEnum;

import com.dalrimex.smokinglog.models.SummaryField;

public final class SummaryFieldConverter extends IdentifiedEnum<SummaryField> {
    public SummaryFieldConverter() {
        super(SummaryField.class, SummaryField.values());
    }
}
