/*
 * Converts SharedSettings to and from a JSON object with six snake_case keys using Moshi. The
 * constructor builds a name-options table and one delegate adapter per value type, and the two
 * boolean fields share booleanAdapter. fromJson matches each key to its index in options, stores
 * the value in a nullable local, and after the object closes requires all six before calling the
 * SharedSettings constructor. toJson writes the same six keys in fixed order, so its output reads
 * back through fromJson.
 */
package com.dalrimex.smokinglog.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import java.time.Duration;

import kotlin.collections.EmptySet;

public final class SharedSettingsJsonAdapter extends JsonAdapter<SharedSettings> {

    /**
     * selectName returns a key's position in this table, and fromJson's case labels depend on that
     * order; reordering the names without the cases misassigns fields.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<Boolean> booleanAdapter;

    public final JsonAdapter<String> stringAdapter;

    public final JsonAdapter<Integer> intAdapter;

    public final JsonAdapter<Float> floatAdapter;

    public final JsonAdapter<Duration> durationAdapter;

    public SharedSettingsJsonAdapter(Moshi moshi) {
        // For example, "offset_minutes" is at index 2, so it is read in case 2 into offsetMinutes.
        this.options = JsonReader.Options.of("enable_smoke_timer", "number_format_locale", "offset_minutes", "price_per_smoke", "smoke_duration", "use_system_number_format");
        EmptySet emptySet = EmptySet.INSTANCE;
        // Boolean.TYPE, Integer.TYPE and Float.TYPE request adapters for the primitive types, and
        // the empty set means no qualifier annotations apply.
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, emptySet, "enableSmokeTimer");
        this.stringAdapter = moshi.adapter(String.class, emptySet, "numberFormatLocale");
        this.intAdapter = moshi.adapter(Integer.TYPE, emptySet, "offsetMinutes");
        this.floatAdapter = moshi.adapter(Float.TYPE, emptySet, "pricePerSmoke");
        this.durationAdapter = moshi.adapter(Duration.class, emptySet, "smokeDuration");
    }

    @Override
    public SharedSettings fromJson(JsonReader jsonReader) throws IOException {
        // beginObject throws if the next token is not an object, so arrays or bare values are
        // rejected at once.
        jsonReader.beginObject();
        Boolean enableSmokeTimer = null;
        Float pricePerSmoke = null;
        String numberFormatLocale = null;
        Duration smokeDuration = null;
        Integer offsetMinutes = null;

        Boolean useSystemNumberFormat = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // -1 marks a key not in options; skipping both name and value lets unknown keys
                // pass without error.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    // A key present with an explicit JSON null fails here via unexpectedNull,
                    // which is distinct from a key that is absent. If a key repeats, the later
                    // value overwrites the earlier one.
                    enableSmokeTimer = this.booleanAdapter.fromJson(jsonReader);
                    if (enableSmokeTimer == null) {
                        throw Util.unexpectedNull("enableSmokeTimer", "enable_smoke_timer", jsonReader);
                    }
                    break;
                case 1:
                    numberFormatLocale = this.stringAdapter.fromJson(jsonReader);
                    if (numberFormatLocale == null) {
                        throw Util.unexpectedNull("numberFormatLocale", "number_format_locale", jsonReader);
                    }
                    break;
                case 2:
                    offsetMinutes = this.intAdapter.fromJson(jsonReader);
                    if (offsetMinutes == null) {
                        throw Util.unexpectedNull("offsetMinutes", "offset_minutes", jsonReader);
                    }
                    break;
                case 3:
                    pricePerSmoke = this.floatAdapter.fromJson(jsonReader);
                    if (pricePerSmoke == null) {
                        throw Util.unexpectedNull("pricePerSmoke", "price_per_smoke", jsonReader);
                    }
                    break;
                case 4:
                    smokeDuration = this.durationAdapter.fromJson(jsonReader);
                    if (smokeDuration == null) {
                        throw Util.unexpectedNull("smokeDuration", "smoke_duration", jsonReader);
                    }
                    break;
                case 5:
                    useSystemNumberFormat = this.booleanAdapter.fromJson(jsonReader);
                    if (useSystemNumberFormat == null) {
                        throw Util.unexpectedNull("useSystemNumberFormat", "use_system_number_format", jsonReader);
                    }
                    break;
                default:
                    break;
            }
        }
        // Presence checks run only after the whole object is consumed, so keys may appear in any
        // order.
        jsonReader.endObject();

        // If several keys are missing, only the first in this check order is reported.
        if (enableSmokeTimer == null) {
            throw Util.missingProperty("enableSmokeTimer", "enable_smoke_timer", jsonReader);
        }

        boolean booleanValue = enableSmokeTimer.booleanValue();
        if (numberFormatLocale == null) {
            throw Util.missingProperty("numberFormatLocale", "number_format_locale", jsonReader);
        }
        if (offsetMinutes == null) {
            throw Util.missingProperty("offsetMinutes", "offset_minutes", jsonReader);
        }
        int intValue = offsetMinutes.intValue();

        if (pricePerSmoke == null) {
            throw Util.missingProperty("pricePerSmoke", "price_per_smoke", jsonReader);
        }
        float floatValue = pricePerSmoke.floatValue();
        if (smokeDuration == null) {
            throw Util.missingProperty("smokeDuration", "smoke_duration", jsonReader);
        }
        if (useSystemNumberFormat == null) {
            throw Util.missingProperty("useSystemNumberFormat", "use_system_number_format", jsonReader);
        }
        // Arguments follow the options order, not the order the locals were declared in.
        return new SharedSettings(booleanValue, numberFormatLocale, intValue, floatValue, smokeDuration, useSystemNumberFormat.booleanValue());
    }

    @Override
    public void toJson(JsonWriter jsonWriter, SharedSettings sharedSettings) throws IOException {
        if (sharedSettings == null) {
            // A null value is rejected; the message points to nullSafe() as the way to allow
            // writing null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        // Every key is always written, including default-looking values, so no field is ever
        // omitted from the output.
        jsonWriter.name("enable_smoke_timer");
        this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(sharedSettings.getEnableSmokeTimer()));
        jsonWriter.name("number_format_locale");
        this.stringAdapter.toJson(jsonWriter, sharedSettings.getNumberFormatLocale());
        jsonWriter.name("offset_minutes");
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(sharedSettings.getOffsetMinutes()));
        jsonWriter.name("price_per_smoke");
        this.floatAdapter.toJson(jsonWriter, Float.valueOf(sharedSettings.getPricePerSmoke()));
        jsonWriter.name("smoke_duration");
        this.durationAdapter.toJson(jsonWriter, sharedSettings.getSmokeDuration());
        jsonWriter.name("use_system_number_format");
        this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(sharedSettings.getUseSystemNumberFormat()));

        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // A capacity of 36 matches the length of "GeneratedJsonAdapter(SharedSettings)", so the
        // builder never grows.
        StringBuilder builder = new StringBuilder(36);
        builder.append("GeneratedJsonAdapter(SharedSettings)");

        return builder.toString();
    }
}
