/*
 * Converts SmokeModel objects to and from JSON objects with eight keys, using Moshi. The
 * constructor fetches one child adapter per property type, and the int adapter is shared by
 * craving, feelingId and satisfaction. fromJson and toJson send each key through its adapter.
 * fromJson reads keys in any order into nullable locals. Afterwards it requires every property
 * except notes to have been present and non-null, then calls the SmokeModel constructor directly.
 * notes may be missing or null.
 */
package com.dalrimex.smokinglog.database.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

/**
 * An implementation of the {@link JsonAdapter} for the {@link SmokeModel} class.
 */
public final class SmokeModelJsonAdapter extends JsonAdapter {

    /**
     * The set of options used to select names of JSON objects.
     */
    public final JsonReader.Options options = JsonReader.Options.of("id", "instant", "date", "craving", "duration", "feelingId", "satisfaction", "notes");

    /**
     * The {@link JsonAdapter} for the id data property.
     */
    public final JsonAdapter idAdapter;

    /**
     * The {@link JsonAdapter} for the instant data property.
     */
    public final JsonAdapter instantAdapter;

    /**
     * The {@link JsonAdapter} for the date data property.
     */
    public final JsonAdapter dateAdapter;

    /**
     * The {@link JsonAdapter} for the craving, feelingId and satisfaction data properties.
     */
    public final JsonAdapter intAdapter;

    /**
     * The {@link JsonAdapter} for the duration data property.
     */
    public final JsonAdapter durationAdapter;

    /**
     * The {@link JsonAdapter} for the notes data property.
     */
    public final JsonAdapter notesAdapter;

    public SmokeModelJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // With an empty annotation set, Moshi resolves UUID, Instant, LocalDate and Duration
        // through whatever adapters it holds for those bare types.
        EmptySet emptySet = EmptySet.INSTANCE;
        idAdapter = moshi.adapter(UUID.class, emptySet, "id");
        instantAdapter = moshi.adapter(Instant.class, emptySet, "instant");
        dateAdapter = moshi.adapter(LocalDate.class, emptySet, "date");
        intAdapter = moshi.adapter(int.class, emptySet, "craving");
        durationAdapter = moshi.adapter(Duration.class, emptySet, "duration");
        notesAdapter = moshi.adapter(String.class, emptySet, "notes");
    }

    /**
     * Retrieves and returns a new instance of the data class for a reader.
     *
     * @return Returns a new instance of the data class for a reader.
     */
    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Locals start as null so that, after the loop, null means the key never appeared. The int
        // properties use boxed Integer for the same reason.
        Integer satisfaction = null;
        Integer feelingId = null;
        Integer craving = null;
        UUID id = null;
        Instant instant = null;
        LocalDate date = null;
        Duration duration = null;
        String notes = null;
        while (reader.hasNext()) {
            // The index follows the key order in options, and -1 marks an unlisted key, which is
            // skipped along with its value. If a key is repeated in the input, its last value is
            // kept.
            switch (reader.selectName(options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A key that is present with a JSON null value fails here with unexpectedNull.
                    // A key that is absent fails later with missingProperty.
                    id = (UUID) idAdapter.fromJson(reader);
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                    break;
                case 1:
                    instant = (Instant) instantAdapter.fromJson(reader);
                    if (instant == null) {
                        throw Util.unexpectedNull("instant", "instant", reader);
                    }
                    break;
                case 2:
                    date = (LocalDate) dateAdapter.fromJson(reader);
                    if (date == null) {
                        throw Util.unexpectedNull("date", "date", reader);
                    }
                    break;
                case 3:
                    craving = (Integer) intAdapter.fromJson(reader);
                    if (craving == null) {
                        throw Util.unexpectedNull("craving", "craving", reader);
                    }
                    break;
                case 4:
                    duration = (Duration) durationAdapter.fromJson(reader);
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader);
                    }
                    break;
                case 5:
                    feelingId = (Integer) intAdapter.fromJson(reader);
                    if (feelingId == null) {
                        throw Util.unexpectedNull("feelingId", "feelingId", reader);
                    }
                    break;
                case 6:
                    satisfaction = (Integer) intAdapter.fromJson(reader);
                    if (satisfaction == null) {
                        throw Util.unexpectedNull("satisfaction", "satisfaction", reader);
                    }
                    break;
                case 7:
                    // notes has no null check, so an explicit null and an absent key both leave it
                    // null.
                    notes = (String) notesAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // The missing-property checks run in constructor-parameter order, so the error names the
        // first absent property in that order, not in input order.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        }
        if (instant == null) {
            throw Util.missingProperty("instant", "instant", reader);
        }
        if (date == null) {
            throw Util.missingProperty("date", "date", reader);
        }
        if (craving == null) {
            throw Util.missingProperty("craving", "craving", reader);
        }
        // Unboxing happens only after the null check, so it cannot throw a NullPointerException
        // here.
        int cravingValue = craving;
        if (duration == null) {
            throw Util.missingProperty("duration", "duration", reader);
        }
        if (feelingId == null) {
            throw Util.missingProperty("feelingId", "feelingId", reader);
        }
        int feelingIdValue = feelingId;
        if (satisfaction == null) {
            throw Util.missingProperty("satisfaction", "satisfaction", reader);
        }
        int satisfactionValue = satisfaction;
        // Every required value is non-null at this point; only notes can be passed as null.
        return new SmokeModel(id, instant, date, cravingValue, duration, feelingIdValue, satisfactionValue, notes);
    }

    /**
     * Writes the JSON representation of the value to a writer.
     */
    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        SmokeModel model = (SmokeModel) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null model is rejected instead of being written as JSON null.
        if (model == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All eight keys are written in the same order as options, so fromJson can read this
        // output back. The three int properties go through the shared intAdapter.
        writer.beginObject();
        writer.name("id");
        idAdapter.toJson(writer, model.getId());
        writer.name("instant");
        instantAdapter.toJson(writer, model.getInstant());
        writer.name("date");
        dateAdapter.toJson(writer, model.getDate());
        writer.name("craving");
        intAdapter.toJson(writer, model.getCraving());
        writer.name("duration");
        durationAdapter.toJson(writer, model.getDuration());
        writer.name("feelingId");
        intAdapter.toJson(writer, model.getFeelingId());
        writer.name("satisfaction");
        intAdapter.toJson(writer, model.getSatisfaction());
        writer.name("notes");
        notesAdapter.toJson(writer, model.getNotes());
        writer.endObject();
    }

    /**
     * Returns the built-in generated json adapter string.
     */
    @Override
    public final String toString() {
        // The capacity of 32 matches the length of the text: a 20-character prefix, 10 characters
        // for SmokeModel, and two parentheses.
        String s = new StringBuilder(32).append("GeneratedJsonAdapter(SmokeModel)").toString();
        Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
        return s;
    }
}
