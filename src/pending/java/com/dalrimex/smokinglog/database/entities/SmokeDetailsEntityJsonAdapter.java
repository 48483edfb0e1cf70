package com.dalrimex.smokinglog.database.entities;

import gf.k_2;
import gf.n_2;
import gf.q_2;
import gf.z_2;

import hf.f_2;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;

import java.util.UUID;

import pe.b_2;
import pe.j_2;

import sg.p_2;

/**
 * Reads and writes SmokeDetailsEntity with thirteen properties. feelingEmoji, feelingString, notes
 * and previousInstant may be null or absent. Every other property must be present and non-null,
 * because no defaults are applied.
 */
public final class SmokeDetailsEntityJsonAdapter extends k_2 {
  /**
   * Position in this list is the case number in a(), from id at 0 to timeBetweenSmokesGoal at 12.
   * The list and the switch must change together.
   */
  public final j_2 options =
      j_2.n("id", "instant", "date", "craving", "duration", "feelingEmoji", "feelingId", "feelingString", "notes", "satisfaction", "previousInstant", "smokesPerDayGoal", "timeBetweenSmokesGoal");

  public final k_2 idAdapter;
  public final k_2 instantAdapter;
  public final k_2 dateAdapter;
  public final k_2 intAdapter;
  public final k_2 durationAdapter;
  public final k_2 stringAdapter;
  public final k_2 previousInstantAdapter;

  public SmokeDetailsEntityJsonAdapter(z_2 moshi) {
    b_2.m(moshi, "moshi");
    this.idAdapter = moshi.c(UUID.class, p_2.v, "id");
    this.instantAdapter = moshi.c(Instant.class, p_2.v, "instant");
    this.dateAdapter = moshi.c(LocalDate.class, p_2.v, "date");
    // Requested with the name "craving", this adapter also serves feelingId, satisfaction and
    // smokesPerDayGoal.
    this.intAdapter = moshi.c(Integer.TYPE, p_2.v, "craving");
    this.durationAdapter = moshi.c(Duration.class, p_2.v, "duration");
    // Shared by feelingEmoji, feelingString and notes.
    this.stringAdapter = moshi.c(String.class, p_2.v, "feelingEmoji");
    // A separate Instant adapter, requested with the name "previousInstant". That property is
    // written and read only through it.
    this.previousInstantAdapter = moshi.c(Instant.class, p_2.v, "previousInstant");
  }

  @Override
  public final void d(q_2 writer, Object value) {
    SmokeDetailsEntity entity = (SmokeDetailsEntity) value;
    b_2.m(writer, "writer");
    if (entity != null) {
      writer.b();
      writer.d("id");
      this.idAdapter.d(writer, entity.getId());
      writer.d("instant");
      this.instantAdapter.d(writer, entity.getInstant());
      writer.d("date");
      this.dateAdapter.d(writer, entity.getDate());
      writer.d("craving");

      Integer craving = entity.getCraving();
      this.intAdapter.d(writer, craving);
      writer.d("duration");
      this.durationAdapter.d(writer, entity.getDuration());
      writer.d("feelingEmoji");
      this.stringAdapter.d(writer, entity.getFeelingEmoji());
      writer.d("feelingId");
      this.intAdapter.d(writer, entity.getFeelingId());
      writer.d("feelingString");
      this.stringAdapter.d(writer, entity.getFeelingString());
      writer.d("notes");
      this.stringAdapter.d(writer, entity.getNotes());
      writer.d("satisfaction");
      this.intAdapter.d(writer, entity.getSatisfaction());
      writer.d("previousInstant");
      this.previousInstantAdapter.d(writer, entity.getPreviousInstant());
      writer.d("smokesPerDayGoal");
      this.intAdapter.d(writer, entity.getSmokesPerDayGoal());
      writer.d("timeBetweenSmokesGoal");
      this.durationAdapter.d(writer, entity.getTimeBetweenSmokesGoal());
      writer.c();
    } else {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
  }

  @Override
  public final String toString() {
    // 40 is the exact length: 20 characters of "GeneratedJsonAdapter" plus 20 of
    // "(SmokeDetailsEntity)".
    StringBuilder builder = new StringBuilder(40);
    builder.append("GeneratedJsonAdapter");
    builder.append("(SmokeDetailsEntity)");
    String result = builder.toString();
    b_2.l(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }

  @Override
  public final Object a(n_2 reader) {
    b_2.m(reader, "reader");
    // Null here means the property has not been seen yet. Required properties are checked only
    // after the read loop.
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
    reader.b();

    // The outer loop body always returns or throws, so it runs once.
    while (true) {
      while (reader.e()) {
        // A repeated name overwrites the earlier value. -1 means the name is not in options and no
        // field changes.
        switch (reader.y(this.options)) {
          case 0:
            id = (UUID) this.idAdapter.a(reader);
            if (id == null) {
              throw f_2.j("id", "id", reader);
            }
            break;
          case 1:
            instant = (Instant) this.instantAdapter.a(reader);
            if (instant == null) {
              throw f_2.j("instant", "instant", reader);
            }
            break;
          case 2:
            date = (LocalDate) this.dateAdapter.a(reader);
            if (date == null) {
              throw f_2.j("date", "date", reader);
            }
            break;
          case 3:
            craving = (Integer) this.intAdapter.a(reader);
            if (craving == null) {
              throw f_2.j("craving", "craving", reader);
            }
            break;
          case 4:
            duration = (Duration) this.durationAdapter.a(reader);
            if (duration == null) {
              throw f_2.j("duration", "duration", reader);
            }
            break;
          case 5:
            // There is no null check here. feelingEmoji keeps an explicit null, and so do
            // feelingString, notes and previousInstant below.
            feelingEmoji = (String) this.stringAdapter.a(reader);
            break;
          case 6:
            feelingId = (Integer) this.intAdapter.a(reader);
            if (feelingId == null) {
              throw f_2.j("feelingId", "feelingId", reader);
            }
            break;
          case 7:
            feelingString = (String) this.stringAdapter.a(reader);
            break;
          case 8:
            notes = (String) this.stringAdapter.a(reader);
            break;
          case 9:
            satisfaction = (Integer) this.intAdapter.a(reader);
            if (satisfaction == null) {
              throw f_2.j("satisfaction", "satisfaction", reader);
            }
            break;
          case 10:
            previousInstant = (Instant) this.previousInstantAdapter.a(reader);
            break;
          case 11:
            smokesPerDayGoal = (Integer) this.intAdapter.a(reader);
            if (smokesPerDayGoal == null) {
              throw f_2.j("smokesPerDayGoal", "smokesPerDayGoal", reader);
            }
            break;
          case 12:
            timeBetweenSmokesGoal = (Duration) this.durationAdapter.a(reader);
            if (timeBetweenSmokesGoal == null) {
              throw f_2.j("timeBetweenSmokesGoal", "timeBetweenSmokesGoal", reader);
            }
            break;
          case -1:
            reader.z();
            reader.E();
        }
      }

      reader.d();
      // Absent required properties are checked in declaration order. Only the first one missing is
      // reported.
      if (id == null) {
        throw f_2.e("id", "id", reader);
      } else if (instant == null) {
        throw f_2.e("instant", "instant", reader);
      } else if (date == null) {
        throw f_2.e("date", "date", reader);
      } else {
        int cravingValue;
        if (craving == null) {
          throw f_2.e("craving", "craving", reader);
        } else {
          cravingValue = craving;
          if (duration == null) {
            throw f_2.e("duration", "duration", reader);
          } else if (feelingId == null) {
            throw f_2.e("feelingId", "feelingId", reader);
          } else {
            int feelingIdValue = feelingId;
            if (satisfaction == null) {
              throw f_2.e("satisfaction", "satisfaction", reader);
            } else {
              int satisfactionValue = satisfaction;
              if (smokesPerDayGoal == null) {
                throw f_2.e("smokesPerDayGoal", "smokesPerDayGoal", reader);
              } else {
                int smokesPerDayGoalValue = smokesPerDayGoal;
                if (timeBetweenSmokesGoal == null) {
                  throw f_2.e("timeBetweenSmokesGoal", "timeBetweenSmokesGoal", reader);
                } else {
                  // Every required value is non-null at this point. Nullable ones pass through as
                  // read, or as null when absent. The primary constructor is called directly, with
                  // no reflection.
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
