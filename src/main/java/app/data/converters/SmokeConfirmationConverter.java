/*
 * Registers the SmokeConfirmation enum with the shared IdentifiedEnum base, passing its class and
 * every declared constant.
 */
package app.data.converters;

import app.ids.IdentifiedEnum;

import com.dalrimex.smokinglog.models.SmokeConfirmation;

public final class SmokeConfirmationConverter extends IdentifiedEnum<SmokeConfirmation> {
    public SmokeConfirmationConverter() {
        super(SmokeConfirmation.class, SmokeConfirmation.values());
    }
}
