/*
 * Converts SummaryEntity objects to and from JSON objects keyed date, count, first, last,
 * smokesPerDayGoal, timeBetweenSmokesGoal and timeSpent. Four adapters, one each for LocalDate,
 * int, Instant and Duration, cover the seven values and are shared where a type repeats. fromJson
 * reads keys in any order and skips unknown ones. After the closing brace it requires date, count,
 * smokesPerDayGoal, timeBetweenSmokesGoal and timeSpent, while first and last may be null or
 * absent.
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

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

public final class SummaryEntityJsonAdapter extends JsonAdapter {
  /**
   * This order fixes case indices 0 to 6 in fromJson.
   */
  public final JsonReader.Options options =
      JsonReader.Options.of("date", "count", "first", "last", "smokesPerDayGoal", "timeBetweenSmokesGoal", "timeSpent");

  public final JsonAdapter dateAdapter;
  /**
   * Used for both count and smokesPerDayGoal.
   */
  public final JsonAdapter intAdapter;
  /**
   * Used for first and last, which are both nullable.
   */
  public final JsonAdapter instantAdapter;
  /**
   * Used for both timeBetweenSmokesGoal and timeSpent, although it was requested under the first
   * name only.
   */
  public final JsonAdapter durationAdapter;

  public SummaryEntityJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.dateAdapter = moshi.adapter(LocalDate.class, EmptySet.INSTANCE, "date");
    this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "count");
    this.instantAdapter = moshi.adapter(Instant.class, EmptySet.INSTANCE, "first");
    this.durationAdapter = moshi.adapter(Duration.class, EmptySet.INSTANCE, "timeBetweenSmokesGoal");
  }

  @Override
  public final void toJson(JsonWriter writer, Object value) throws IOException {
    // A null value passes the cast and is refused by the check below; any other type fails with
    // ClassCastException.
    SummaryEntity entity = (SummaryEntity) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (entity != null) {
      writer.beginObject();
      writer.name("date");
      this.dateAdapter.toJson(writer, entity.getDate());
      writer.name("count");

      // Boxed so that the int can go through the generic adapter.
      Integer count = entity.getCount();
      this.intAdapter.toJson(writer, count);
      writer.name("first");
      // first and last are handed to the adapter even when they are null.
      this.instantAdapter.toJson(writer, entity.getFirst());
      writer.name("last");
      this.instantAdapter.toJson(writer, entity.getLast());
      writer.name("smokesPerDayGoal");
      this.intAdapter.toJson(writer, entity.getSmokesPerDayGoal());
      writer.name("timeBetweenSmokesGoal");
      this.durationAdapter.toJson(writer, entity.getTimeBetweenSmokesGoal());
      writer.name("timeSpent");
      this.durationAdapter.toJson(writer, entity.getTimeSpent());
      writer.endObject();
    } else {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
  }

  @Override
  public final String toString() {
    // 35 is the 20 characters of the prefix plus the 15 of "(SummaryEntity)".
    StringBuilder builder = new StringBuilder(35);
    builder.append("GeneratedJsonAdapter");
    builder.append("(SummaryEntity)");
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }

  @Override
  public final Object fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    Integer count = null;
    Integer smokesPerDayGoal = null;
    LocalDate date = null;
    Instant first = null;
    Instant last = null;
    Duration timeBetweenSmokesGoal = null;
    Duration timeSpent = null;

    while (true) {
      while (reader.hasNext()) {
        // -1 stands for an unknown key; its name is not consumed, so case -1 skips both the name
        // and the value.
        switch (reader.selectName(this.options)) {
          case 0:
            date = (LocalDate) this.dateAdapter.fromJson(reader);
            if (date == null) {
              throw Util.unexpectedNull("date", "date", reader);
            }
            break;
          case 1:
            count = (Integer) this.intAdapter.fromJson(reader);
            if (count == null) {
              throw Util.unexpectedNull("count", "count", reader);
            }
            break;
          case 2:
            // first and last have no null check, so JSON null is kept as null.
            first = (Instant) this.instantAdapter.fromJson(reader);
            break;
          case 3:
            last = (Instant) this.instantAdapter.fromJson(reader);
            break;
          case 4:
            smokesPerDayGoal = (Integer) this.intAdapter.fromJson(reader);
            if (smokesPerDayGoal == null) {
              throw Util.unexpectedNull("smokesPerDayGoal", "smokesPerDayGoal", reader);
            }
            break;
          case 5:
            timeBetweenSmokesGoal = (Duration) this.durationAdapter.fromJson(reader);
            if (timeBetweenSmokesGoal == null) {
              throw Util.unexpectedNull("timeBetweenSmokesGoal", "timeBetweenSmokesGoal", reader);
            }
            break;
          case 6:
            timeSpent = (Duration) this.durationAdapter.fromJson(reader);
            if (timeSpent == null) {
              throw Util.unexpectedNull("timeSpent", "timeSpent", reader);
            }
            break;
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }

      reader.endObject();
      // Checked in the order date, count, smokesPerDayGoal, timeBetweenSmokesGoal, timeSpent, and
      // the first absent one is reported.
      if (date == null) {
        throw Util.missingProperty("date", "date", reader);
      } else if (count == null) {
        throw Util.missingProperty("count", "count", reader);
      } else {
        int countValue = count;
        if (smokesPerDayGoal == null) {
          throw Util.missingProperty("smokesPerDayGoal", "smokesPerDayGoal", reader);
        } else {
          int smokesPerDayGoalValue = smokesPerDayGoal;
          if (timeBetweenSmokesGoal == null) {
            throw Util.missingProperty("timeBetweenSmokesGoal", "timeBetweenSmokesGoal", reader);
          } else if (timeSpent == null) {
            throw Util.missingProperty("timeSpent", "timeSpent", reader);
          } else {
            Duration timeSpentValue = timeSpent;
            // first and last pass through as read, null if their keys were absent.
            return new SummaryEntity(date, countValue, first, last, smokesPerDayGoalValue, timeBetweenSmokesGoal, timeSpentValue);
          }
        }
      }
    }
  }
}
