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
 * Reads and writes SmokeEntity. Only notes may be null or absent. The other seven properties are
 * required, and a missing one fails the read instead of taking a default.
 */
public final class SmokeEntityJsonAdapter extends k_2 {
  /**
   * Position here is the case number in a(), from id at 0 to notes at 7.
   */
  public final j_2 options =
      j_2.n("id", "instant", "date", "craving", "duration", "feelingId", "satisfaction", "notes");
  public final k_2 idAdapter;
  public final k_2 instantAdapter;
  public final k_2 dateAdapter;
  public final k_2 intAdapter;
  public final k_2 durationAdapter;
  public final k_2 notesAdapter;

  public SmokeEntityJsonAdapter(z_2 moshi) {
    b_2.m(moshi, "moshi");
    this.idAdapter = moshi.c(UUID.class, p_2.v, "id");
    this.instantAdapter = moshi.c(Instant.class, p_2.v, "instant");
    this.dateAdapter = moshi.c(LocalDate.class, p_2.v, "date");
    // Requested with the name "craving", this adapter also serves feelingId and satisfaction.
    this.intAdapter = moshi.c(Integer.TYPE, p_2.v, "craving");
    this.durationAdapter = moshi.c(Duration.class, p_2.v, "duration");
    this.notesAdapter = moshi.c(String.class, p_2.v, "notes");
  }

  @Override
  public final void d(q_2 writer, Object value) {
    SmokeEntity entity = (SmokeEntity) value;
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
      writer.d("feelingId");
      this.intAdapter.d(writer, entity.getFeelingId());
      writer.d("satisfaction");
      this.intAdapter.d(writer, entity.getSatisfaction());
      writer.d("notes");
      this.notesAdapter.d(writer, entity.getNotes());
      writer.c();
    } else {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
  }

  @Override
  public final String toString() {
    // 33 is the exact length: 20 characters of "GeneratedJsonAdapter" plus 13 of "(SmokeEntity)".
    StringBuilder builder = new StringBuilder(33);
    builder.append("GeneratedJsonAdapter");
    builder.append("(SmokeEntity)");
    String result = builder.toString();
    b_2.l(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }

  @Override
  public final Object a(n_2 reader) {
    b_2.m(reader, "reader");
    reader.b();
    Integer craving = null;
    Integer satisfaction = null;
    Integer feelingId = null;
    UUID id = null;
    Instant instant = null;
    LocalDate date = null;
    Duration duration = null;
    String notes = null;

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
            feelingId = (Integer) this.intAdapter.a(reader);
            if (feelingId == null) {
              throw f_2.j("feelingId", "feelingId", reader);
            }
            break;
          case 6:
            satisfaction = (Integer) this.intAdapter.a(reader);
            if (satisfaction == null) {
              throw f_2.j("satisfaction", "satisfaction", reader);
            }
            break;
          case 7:
            // notes alone is read without a null check, so an explicit null is kept.
            notes = (String) this.notesAdapter.a(reader);
            break;
          case -1:
            reader.z();
            reader.E();
        }
      }

      reader.d();
      SmokeEntity.Companion companion = SmokeEntity.Companion;
      // Absent properties are checked in the order id, instant, date, craving, duration,
      // feelingId, satisfaction. Only the first one missing is reported.
      if (id == null) {
        throw f_2.e("id", "id", reader);
      } else if (instant == null) {
        throw f_2.e("instant", "instant", reader);
      } else if (date == null) {
        throw f_2.e("date", "date", reader);
      } else if (craving == null) {
        throw f_2.e("craving", "craving", reader);
      } else {
        int cravingValue = craving;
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
            return new SmokeEntity(id, instant, date, cravingValue, duration, feelingIdValue, satisfactionValue, notes);
          }
        }
      }
    }
  }
}
