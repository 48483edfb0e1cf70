/*
 * Registers the SummariesField enum with the shared IdentifiedEnum base, passing its class and
 * every constant.
 */
package app.data.converters;

import app.ids.IdentifiedEnum;

import com.dalrimex.smokinglog.models.SummariesField;

public final class SummariesFieldConverter extends IdentifiedEnum<SummariesField> {
    public SummariesFieldConverter() {
        super(SummariesField.class, SummariesField.values());
    }
}
