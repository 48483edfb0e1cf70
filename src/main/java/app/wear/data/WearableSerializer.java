/*
 * Converts between objects and UTF-8 JSON bytes using the shared Moshi instance, and logs each
 * JSON string at debug level under the tag from getLogTag. deserialize always reads a SmokeModel,
 * while serialize writes through an Object adapter.
 */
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

    /**
     * Single shared instance; the class holds no state.
     */
    public static final WearableSerializer INSTANCE = new WearableSerializer();

    public final Object deserialize(byte[] bytes) throws java.io.IOException {

        String value = new String(bytes, Charsets.UTF_8);
        AndroidHelpers.logDebug(this, null, () -> "Deserializing " + value);
        Object result =
                MoshiKt.getMoshi().adapter(SmokeModel.class).fromJson(value);

        // A JSON null literal makes fromJson return null, which is turned into an
        // IllegalArgumentException here.
        if (result == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        else{
            return result;
        }
    }

    public final byte[] serialize(Object data) {

        // Null data serializes to an empty string, giving a zero-length array.
        String value = "";
        if (data != null) { value = MoshiKt.getMoshi().adapter(Object.class).toJson(data); }

        String json = value;
        AndroidHelpers.logDebug(this, null, () -> "Serialized " + json);
        data = value.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(data, "this as java.lang.String).getBytes(charset)");

        return (byte[]) data;
    }

    @Override
    public final String getLogTag() {
        return "WearableSerialization";
    }
}
