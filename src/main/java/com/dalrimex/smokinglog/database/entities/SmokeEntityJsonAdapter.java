/*
 * Converts SmokeEntity objects to and from JSON objects with eight keys, using UUID, Instant,
 * LocalDate, int, Duration and String adapters fetched from Moshi when this adapter is built.
 * toJson writes the keys in options order. fromJson collects them in any order, ignores unknown
 * ones, and calls the eight-argument constructor once the object closes. notes is the only key
 * that may be null or absent. Every other key fails on JSON null while it is read and, if absent,
 * fails after the object is read.
 */
package com.dalrimex.smokinglog.database.entities;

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

public final class SmokeEntityJsonAdapter extends JsonAdapter {
  /**
   * Positions 0 to 7 here are the case labels in fromJson and must stay aligned with them.
   */
  public final JsonReader.Options options =
      JsonReader.Options.of("id", "instant", "date", "craving", "duration", "feelingId", "satisfaction", "notes");
  public final JsonAdapter idAdapter;
  public final JsonAdapter instantAdapter;
  public final JsonAdapter dateAdapter;
  /**
   * One int adapter serves craving, feelingId and satisfaction.
   */
  public final JsonAdapter intAdapter;
  public final JsonAdapter durationAdapter;
  public final JsonAdapter notesAdapter;

  public SmokeEntityJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.idAdapter = moshi.adapter(UUID.class, EmptySet.INSTANCE, "id");
    this.instantAdapter = moshi.adapter(Instant.class, EmptySet.INSTANCE, "instant");
    this.dateAdapter = moshi.adapter(LocalDate.class, EmptySet.INSTANCE, "date");
    this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "craving");
    this.durationAdapter = moshi.adapter(Duration.class, EmptySet.INSTANCE, "duration");
    this.notesAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "notes");
  }

  @Override
  public final void toJson(JsonWriter writer, Object value) throws IOException {
    // A null value survives the cast and is rejected by the else branch; any non-SmokeEntity value
    // fails here.
    SmokeEntity entity = (SmokeEntity) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (entity != null) {
      writer.beginObject();
      writer.name("id");
      this.idAdapter.toJson(writer, entity.getId());
      writer.name("instant");
      this.instantAdapter.toJson(writer, entity.getInstant());
      writer.name("date");
      this.dateAdapter.toJson(writer, entity.getDate());
      writer.name("craving");

      // Boxed for the generic adapter; feelingId and satisfaction are boxed implicitly below.
      Integer craving = entity.getCraving();
      this.intAdapter.toJson(writer, craving);
      writer.name("duration");
      this.durationAdapter.toJson(writer, entity.getDuration());
      writer.name("feelingId");
      this.intAdapter.toJson(writer, entity.getFeelingId());
      writer.name("satisfaction");
      this.intAdapter.toJson(writer, entity.getSatisfaction());
      writer.name("notes");
      this.notesAdapter.toJson(writer, entity.getNotes());
      writer.endObject();
    } else {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
  }

  @Override
  public final String toString() {
    // 33 is the 20 characters of the prefix plus the 13 of "(SmokeEntity)".
    StringBuilder builder = new StringBuilder(33);
    builder.append("GeneratedJsonAdapter");
    builder.append("(SmokeEntity)");
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }

  @Override
  public final Object fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // The locals are declared after beginObject here, which changes nothing because each of them
    // only starts as null.
    reader.beginObject();
    Integer craving = null;
    Integer satisfaction = null;
    Integer feelingId = null;
    UUID id = null;
    Instant instant = null;
    LocalDate date = null;
    Duration duration = null;
    String notes = null;

    while (true) {
      while (reader.hasNext()) {
        // -1 marks an unknown key whose name is still unread, which case -1 then skips.
        switch (reader.selectName(this.options)) {
          case 0:
            id = (UUID) this.idAdapter.fromJson(reader);
            if (id == null) {
              throw Util.unexpectedNull("id", "id", reader);
            }
            break;
          case 1:
            instant = (Instant) this.instantAdapter.fromJson(reader);
            if (instant == null) {
              throw Util.unexpectedNull("instant", "instant", reader);
            }
            break;
          case 2:
            date = (LocalDate) this.dateAdapter.fromJson(reader);
            if (date == null) {
              throw Util.unexpectedNull("date", "date", reader);
            }
            break;
          case 3:
            craving = (Integer) this.intAdapter.fromJson(reader);
            if (craving == null) {
              throw Util.unexpectedNull("craving", "craving", reader);
            }
            break;
          case 4:
            duration = (Duration) this.durationAdapter.fromJson(reader);
            if (duration == null) {
              throw Util.unexpectedNull("duration", "duration", reader);
            }
            break;
          case 5:
            feelingId = (Integer) this.intAdapter.fromJson(reader);
            if (feelingId == null) {
              throw Util.unexpectedNull("feelingId", "feelingId", reader);
            }
            break;
          case 6:
            satisfaction = (Integer) this.intAdapter.fromJson(reader);
            if (satisfaction == null) {
              throw Util.unexpectedNull("satisfaction", "satisfaction", reader);
            }
            break;
          case 7:
            // notes alone has no null check, so JSON null and a missing key both give null.
            notes = (String) this.notesAdapter.fromJson(reader);
            break;
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }

      // Reached once hasNext is false; the closing brace is consumed before the required keys are
      // checked.
      reader.endObject();
      SmokeEntity.Companion companion = SmokeEntity.Companion;
      // Checks run in constructor order and the first missing key wins; for example, JSON holding
      // only id and notes fails naming instant.
      if (id == null) {
        throw Util.missingProperty("id", "id", reader);
      } else if (instant == null) {
        throw Util.missingProperty("instant", "instant", reader);
      } else if (date == null) {
        throw Util.missingProperty("date", "date", reader);
      } else if (craving == null) {
        throw Util.missingProperty("craving", "craving", reader);
      } else {
        // Unboxed only after its null check, for the constructor's int parameter.
        int cravingValue = craving;
        if (duration == null) {
          throw Util.missingProperty("duration", "duration", reader);
        } else if (feelingId == null) {
          throw Util.missingProperty("feelingId", "feelingId", reader);
        } else {
          int feelingIdValue = feelingId;
          if (satisfaction == null) {
            throw Util.missingProperty("satisfaction", "satisfaction", reader);
          } else {
            int satisfactionValue = satisfaction;
            // Every required value is non-null here; notes may still be null.
            return new SmokeEntity(id, instant, date, cravingValue, duration, feelingIdValue, satisfactionValue, notes);
          }
        }
      }
    }
  }
}
