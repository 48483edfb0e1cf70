/*
 * Converts GoalEntity to and from a JSON object through three field adapters obtained from Moshi
 * in the constructor. LocalDate and GoalType therefore use whatever adapters that Moshi instance
 * has registered. toJson writes date, type and value in that order. fromJson accepts the names in
 * any order, matches them against options and builds the entity only after the object has been
 * closed.
 */
package com.dalrimex.smokinglog.database.entities;

import com.dalrimex.smokinglog.models.GoalType;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.time.LocalDate;

import kotlin.collections.EmptySet;

/**
 * Reads and writes GoalEntity as an object with date, type and value, as a backup stores its goals.
 * All three are required and must be non-null.
 */
public final class GoalEntityJsonAdapter extends JsonAdapter<GoalEntity> {
  /**
   * selectName returns the index in this list (0 date, 1 type, 2 value), or -1 for any other name.
   */
  public final JsonReader.Options options = JsonReader.Options.of("date", "type", "value");
  public final JsonAdapter<LocalDate> dateAdapter;
  public final JsonAdapter<GoalType> typeAdapter;
  public final JsonAdapter<Integer> valueAdapter;

  public GoalEntityJsonAdapter(Moshi moshi) {
    this.dateAdapter = moshi.adapter(LocalDate.class, EmptySet.INSTANCE, "date");
    this.typeAdapter = moshi.adapter(GoalType.class, EmptySet.INSTANCE, "type");
    // Integer.TYPE asks Moshi for the primitive int adapter.
    this.valueAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "value");
  }

  @Override
  public void toJson(JsonWriter writer, GoalEntity value) throws IOException {
    if (value == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("date");
    this.dateAdapter.toJson(writer, value.getDate());
    writer.name("type");
    this.typeAdapter.toJson(writer, value.getType());
    writer.name("value");
    this.valueAdapter.toJson(writer, value.getValue());
    writer.endObject();
  }

  @Override
  public GoalEntity fromJson(JsonReader reader) throws IOException {
    LocalDate date = null;
    GoalType type = null;
    Integer value = null;
    reader.beginObject();
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value wins.
      switch (reader.selectName(this.options)) {
        case 0:
          date = this.dateAdapter.fromJson(reader);
          if (date == null) throw Util.unexpectedNull("date", "date", reader);
          break;
        case 1:
          type = this.typeAdapter.fromJson(reader);
          if (type == null) throw Util.unexpectedNull("type", "type", reader);
          break;
        case 2:
          value = this.valueAdapter.fromJson(reader);
          if (value == null) throw Util.unexpectedNull("value", "value", reader);
          break;
        // Unknown names are skipped together with their values, so extra fields in the input are
        // tolerated.
        case -1:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // These checks catch keys absent from the object; a key present with a null value was already
    // rejected inside the loop.
    if (date == null) throw Util.missingProperty("date", "date", reader);
    if (type == null) throw Util.missingProperty("type", "type", reader);
    if (value == null) throw Util.missingProperty("value", "value", reader);
    return new GoalEntity(date, type, value);
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(GoalEntity)";
  }
}
