package app.wear.data;

import app.serialization.MoshiKt;
import logging.LogTagged;
import com.dalrimex.smokinglog.database.models.SmokeModel;
import com.squareup.moshi.Moshi;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;
import helpers.AndroidHelpers;

/**
 * Serializer which converts [SmokeModel] objects to and from JSON bytes utilizing [moshi].
 */
public final class WearableSerializer implements LogTagged {

    public static final WearableSerializer INSTANCE = new WearableSerializer();

    public final Object deserialize(byte[] infotype) throws java.io.IOException {

        // Decoded with the same charset serialize uses to encode, so the bytes round-trip.
        String value = new String((byte[]) infotype, Charsets.UTF_8);
        AndroidHelpers.logDebug(this, null, () -> "Deserializing " + value);
        // Always parsed as SmokeModel, whatever type the caller expects.
        Object result =
                MoshiKt.getMoshi().adapter(SmokeModel.class).fromJson(value);

        // A JSON null, or an adapter returning null, becomes IllegalArgumentException, so callers
        // never get null.
        if (result == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        else{
            return result;
        }
    }

    public final byte[] serialize(Object error) {

        String value = "";
        // A null value serializes to an empty byte array, not the JSON text null.
        if (error != null) { value = MoshiKt.getMoshi().adapter(Object.class).toJson(error); }

        String json = value;
        AndroidHelpers.logDebug(this, null, () -> "Serialized " + json);
        error = (Object) value.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(error, "this as java.lang.String).getBytes(charset)");

        return (byte[]) error;
    }

    @Override
    public final String getLogTag() {
        return "WearableSerialization";
    }
}
