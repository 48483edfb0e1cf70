/*
 * Converts SmokeDetailsEntity objects to and from JSON objects with thirteen keys, using per-type
 * adapters fetched from Moshi once in the constructor. toJson writes every key in the same order
 * as options. fromJson reads keys in any order into local variables, skips unknown keys, and
 * builds the entity only after the closing brace. Nine keys are required and non-null: JSON null
 * for one of them fails at once, and a missing one fails after the object is read. feelingEmoji,
 * feelingString, notes and previousInstant accept JSON null or a missing key and then stay null.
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

public final class SmokeDetailsEntityJsonAdapter extends JsonAdapter {
  /**
   * Indices 0 to 12 are the case labels in fromJson. Changing this list without renumbering the
   * cases would send values into the wrong variables.
   */
  public final JsonReader.Options options =
      JsonReader.Options.of("id", "instant", "date", "craving", "duration", "feelingEmoji", "feelingId", "feelingString", "notes", "satisfaction", "previousInstant", "smokesPerDayGoal", "timeBetweenSmokesGoal");

  public final JsonAdapter idAdapter;
  public final JsonAdapter instantAdapter;
  public final JsonAdapter dateAdapter;
  /**
   * Shared by craving, feelingId, satisfaction and smokesPerDayGoal, although it was requested
   * under the name craving only.
   */
  public final JsonAdapter intAdapter;
  /**
   * Serves both duration and timeBetweenSmokesGoal.
   */
  public final JsonAdapter durationAdapter;
  /**
   * Serves feelingEmoji, feelingString and notes, the three nullable text properties.
   */
  public final JsonAdapter stringAdapter;
  /**
   * A second Instant lookup, kept apart from instantAdapter, used only for the nullable
   * previousInstant.
   */
  public final JsonAdapter previousInstantAdapter;

  public SmokeDetailsEntityJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.idAdapter = moshi.adapter(UUID.class, EmptySet.INSTANCE, "id");
    this.instantAdapter = moshi.adapter(Instant.class, EmptySet.INSTANCE, "instant");
    this.dateAdapter = moshi.adapter(LocalDate.class, EmptySet.INSTANCE, "date");
    this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "craving");
    this.durationAdapter = moshi.adapter(Duration.class, EmptySet.INSTANCE, "duration");
    this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "feelingEmoji");
    this.previousInstantAdapter = moshi.adapter(Instant.class, EmptySet.INSTANCE, "previousInstant");
  }

  @Override
  public final void toJson(JsonWriter writer, Object value) throws IOException {
    // Casting null yields null, which the else branch rejects; a value of another type fails at
    // this cast.
    SmokeDetailsEntity entity = (SmokeDetailsEntity) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Output is always an object; a caller that must write null wraps this adapter with
    // nullSafe().
    if (entity != null) {
      writer.beginObject();
      writer.name("id");
      this.idAdapter.toJson(writer, entity.getId());
      writer.name("instant");
      this.instantAdapter.toJson(writer, entity.getInstant());
      writer.name("date");
      this.dateAdapter.toJson(writer, entity.getDate());
      writer.name("craving");

      // Boxes the primitive so it can go through the generic int adapter; the later int getters
      // are boxed implicitly.
      Integer craving = entity.getCraving();
      this.intAdapter.toJson(writer, craving);
      writer.name("duration");
      this.durationAdapter.toJson(writer, entity.getDuration());
      writer.name("feelingEmoji");
      // Nullable values are passed as they are, so how a null is written depends on the String and
      // Instant adapters.
      this.stringAdapter.toJson(writer, entity.getFeelingEmoji());
      writer.name("feelingId");
      this.intAdapter.toJson(writer, entity.getFeelingId());
      writer.name("feelingString");
      this.stringAdapter.toJson(writer, entity.getFeelingString());
      writer.name("notes");
      this.stringAdapter.toJson(writer, entity.getNotes());
      writer.name("satisfaction");
      this.intAdapter.toJson(writer, entity.getSatisfaction());
      writer.name("previousInstant");
      this.previousInstantAdapter.toJson(writer, entity.getPreviousInstant());
      writer.name("smokesPerDayGoal");
      this.intAdapter.toJson(writer, entity.getSmokesPerDayGoal());
      writer.name("timeBetweenSmokesGoal");
      this.durationAdapter.toJson(writer, entity.getTimeBetweenSmokesGoal());
      writer.endObject();
    } else {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
  }

  @Override
  public final String toString() {
    // 40 is the prefix's 20 characters plus the 20 of "(SmokeDetailsEntity)".
    StringBuilder builder = new StringBuilder(40);
    builder.append("GeneratedJsonAdapter");
    builder.append("(SmokeDetailsEntity)");
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }

  @Override
  public final Object fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // Null means the key has not been seen yet. Because the required keys refuse JSON null, a null
    // that is left after the loop can only mean the key was absent.
    Integer craving = null;
    Integer feelingId = null;
    Integer satisfaction = null;
    Integer smokesPerDayGoal = null;
    UUID id = null;
    Instant instant = null;
    LocalDate date = null;
    Duration duration = null;
    String feelingEmoji = null;
    String feelingString = null;
    String notes = null;
    Instant previousInstant = null;
    Duration timeBetweenSmokesGoal = null;
    reader.beginObject();

    while (true) {
      while (reader.hasNext()) {
        // An unknown key gives -1 and its name is left unconsumed, so case -1 skips the name
        // before the value.
        switch (reader.selectName(this.options)) {
          case 0:
            // If a key repeats, its later value overwrites the earlier one.
            id = (UUID) this.idAdapter.fromJson(reader);
            if (id == null) {
              // Util.unexpectedNull builds a JsonDataException naming the property and the
              // reader's path; it is thrown before the rest of the object is read.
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
            // Has no null check, so JSON null and a missing key both leave feelingEmoji null;
            // feelingString and notes below work the same way.
            feelingEmoji = (String) this.stringAdapter.fromJson(reader);
            break;
          case 6:
            feelingId = (Integer) this.intAdapter.fromJson(reader);
            if (feelingId == null) {
              throw Util.unexpectedNull("feelingId", "feelingId", reader);
            }
            break;
          case 7:
            feelingString = (String) this.stringAdapter.fromJson(reader);
            break;
          case 8:
            notes = (String) this.stringAdapter.fromJson(reader);
            break;
          case 9:
            satisfaction = (Integer) this.intAdapter.fromJson(reader);
            if (satisfaction == null) {
              throw Util.unexpectedNull("satisfaction", "satisfaction", reader);
            }
            break;
          case 10:
            // Read with its own adapter and, unlike instant, allowed to be null.
            previousInstant = (Instant) this.previousInstantAdapter.fromJson(reader);
            break;
          case 11:
            smokesPerDayGoal = (Integer) this.intAdapter.fromJson(reader);
            if (smokesPerDayGoal == null) {
              throw Util.unexpectedNull("smokesPerDayGoal", "smokesPerDayGoal", reader);
            }
            break;
          case 12:
            timeBetweenSmokesGoal = (Duration) this.durationAdapter.fromJson(reader);
            if (timeBetweenSmokesGoal == null) {
              throw Util.unexpectedNull("timeBetweenSmokesGoal", "timeBetweenSmokesGoal", reader);
            }
            break;
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }

      // The outer loop never repeats: after endObject each branch either returns or throws.
      reader.endObject();
      // Required keys are checked in constructor order and the first one missing is reported; with
      // both id and date absent, the error names id.
      if (id == null) {
        throw Util.missingProperty("id", "id", reader);
      } else if (instant == null) {
        throw Util.missingProperty("instant", "instant", reader);
      } else if (date == null) {
        throw Util.missingProperty("date", "date", reader);
      } else {
        int cravingValue;
        if (craving == null) {
          throw Util.missingProperty("craving", "craving", reader);
        } else {
          // Unboxing happens only after the null check, because the constructor takes plain ints.
          cravingValue = craving;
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
              if (smokesPerDayGoal == null) {
                throw Util.missingProperty("smokesPerDayGoal", "smokesPerDayGoal", reader);
              } else {
                int smokesPerDayGoalValue = smokesPerDayGoal;
                if (timeBetweenSmokesGoal == null) {
                  throw Util.missingProperty("timeBetweenSmokesGoal", "timeBetweenSmokesGoal", reader);
                } else {
                  // Nullable properties go in as read, which is null when their key was absent.
                  return new SmokeDetailsEntity(id, instant, date, cravingValue, duration, feelingEmoji, feelingIdValue, feelingString, notes, satisfactionValue, previousInstant, smokesPerDayGoalValue, timeBetweenSmokesGoal);
                }
              }
            }
          }
        }
      }
    }
  }
}
