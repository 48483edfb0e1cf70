/*
 * Registers the DeltaFormat enum with the IdentifiedEnum base, passing its class and every
 * constant.
 */
package app.data.converters;

import app.ids.IdentifiedEnum;

import com.dalrimex.smokinglog.models.DeltaFormat;

public final class DeltaFormatConverter extends IdentifiedEnum<DeltaFormat> {
    public DeltaFormatConverter() {
        super(DeltaFormat.class, DeltaFormat.values());
    }
}
