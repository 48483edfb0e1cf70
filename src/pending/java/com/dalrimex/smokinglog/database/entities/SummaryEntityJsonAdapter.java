package com.dalrimex.smokinglog.database.entities;

import gf.k_2;
import gf.n_2;
import gf.q_2;
import gf.z_2;

import hf.f_2;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;

import pe.b_2;
import pe.j_2;

import sg.p_2;

/**
 * Reads and writes SummaryEntity. first and last may be null or absent. date, count,
 * smokesPerDayGoal, timeBetweenSmokesGoal and timeSpent are required.
 */
public final class SummaryEntityJsonAdapter extends k_2 {
  public final j_2 options =
      j_2.n("date", "count", "first", "last", "smokesPerDayGoal", "timeBetweenSmokesGoal", "timeSpent");

  public final k_2 dateAdapter;
  public final k_2 intAdapter;
  public final k_2 instantAdapter;
  public final k_2 durationAdapter;

  public SummaryEntityJsonAdapter(z_2 moshi) {
    b_2.m(moshi, "moshi");
    this.dateAdapter = moshi.c(LocalDate.class, p_2.v, "date");
    // Requested with the name "count", this adapter also serves smokesPerDayGoal.
    this.intAdapter = moshi.c(Integer.TYPE, p_2.v, "count");
    // Serves both first and last.
    this.instantAdapter = moshi.c(Instant.class, p_2.v, "first");
    // Serves both timeBetweenSmokesGoal and timeSpent.
    this.durationAdapter = moshi.c(Duration.class, p_2.v, "timeBetweenSmokesGoal");
  }

  @Override
  public final void d(q_2 writer, Object value) {
    SummaryEntity entity = (SummaryEntity) value;
    b_2.m(writer, "writer");
    if (entity != null) {
      writer.b();
      writer.d("date");
      this.dateAdapter.d(writer, entity.getDate());
      writer.d("count");

      Integer count = entity.getCount();
      this.intAdapter.d(writer, count);
      writer.d("first");
      this.instantAdapter.d(writer, entity.getFirst());
      writer.d("last");
      this.instantAdapter.d(writer, entity.getLast());
      writer.d("smokesPerDayGoal");
      this.intAdapter.d(writer, entity.getSmokesPerDayGoal());
      writer.d("timeBetweenSmokesGoal");
      this.durationAdapter.d(writer, entity.getTimeBetweenSmokesGoal());
      writer.d("timeSpent");
      this.durationAdapter.d(writer, entity.getTimeSpent());
      writer.c();
    } else {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
  }

  @Override
  public final String toString() {
    // 35 is the exact length: 20 characters of "GeneratedJsonAdapter" plus 15 of
    // "(SummaryEntity)".
    StringBuilder builder = new StringBuilder(35);
    builder.append("GeneratedJsonAdapter");
    builder.append("(SummaryEntity)");
    String result = builder.toString();
    b_2.l(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }

  @Override
  public final Object a(n_2 reader) {
    b_2.m(reader, "reader");
    reader.b();
    Integer count = null;
    Integer smokesPerDayGoal = null;
    LocalDate date = null;
    Instant first = null;
    Instant last = null;
    Duration timeBetweenSmokesGoal = null;
    Duration timeSpent = null;

    while (true) {
      while (reader.e()) {
        // A repeated name overwrites the earlier value. -1 means the name is not in options and no
        // field changes.
        switch (reader.y(this.options)) {
          case 0:
            date = (LocalDate) this.dateAdapter.a(reader);
            if (date == null) {
              throw f_2.j("date", "date", reader);
            }
            break;
          case 1:
            count = (Integer) this.intAdapter.a(reader);
            if (count == null) {
              throw f_2.j("count", "count", reader);
            }
            break;
          case 2:
            // first and last have no null check, so an explicit null gives the same result as an
            // absent property.
            first = (Instant) this.instantAdapter.a(reader);
            break;
          case 3:
            last = (Instant) this.instantAdapter.a(reader);
            break;
          case 4:
            smokesPerDayGoal = (Integer) this.intAdapter.a(reader);
            if (smokesPerDayGoal == null) {
              throw f_2.j("smokesPerDayGoal", "smokesPerDayGoal", reader);
            }
            break;
          case 5:
            timeBetweenSmokesGoal = (Duration) this.durationAdapter.a(reader);
            if (timeBetweenSmokesGoal == null) {
              throw f_2.j("timeBetweenSmokesGoal", "timeBetweenSmokesGoal", reader);
            }
            break;
          case 6:
            timeSpent = (Duration) this.durationAdapter.a(reader);
            if (timeSpent == null) {
              throw f_2.j("timeSpent", "timeSpent", reader);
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
      if (date == null) {
        throw f_2.e("date", "date", reader);
      } else if (count == null) {
        throw f_2.e("count", "count", reader);
      } else {
        int countValue = count;
        if (smokesPerDayGoal == null) {
          throw f_2.e("smokesPerDayGoal", "smokesPerDayGoal", reader);
        } else {
          int smokesPerDayGoalValue = smokesPerDayGoal;
          if (timeBetweenSmokesGoal == null) {
            throw f_2.e("timeBetweenSmokesGoal", "timeBetweenSmokesGoal", reader);
          } else if (timeSpent == null) {
            throw f_2.e("timeSpent", "timeSpent", reader);
          } else {
            Duration timeSpentValue = timeSpent;
            return new SummaryEntity(date, countValue, first, last, smokesPerDayGoalValue, timeBetweenSmokesGoal, timeSpentValue);
          }
        }
      }
    }
  }
}
