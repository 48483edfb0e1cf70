/*
 * Converts Goals to and from a JSON object with three keys, passing each value to a Moshi adapter
 * built once per instance. While reading, fromJson records in a bit mask which keys appeared. If
 * all three appeared, it calls the primary constructor. Otherwise it calls Kotlin's synthetic
 * defaults constructor through reflection, caches it in constructorRef, and passes the mask so
 * that absent properties take their declared defaults.
 */
package com.dalrimex.smokinglog.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Duration
import java.time.LocalDate

class GoalsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Goals>() {
  /**
   * The order here fixes the indices 0, 1 and 2 that fromJson matches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date",
      "smokesPerDay", "timeBetweenSmokes")

  private val dateAdapter: JsonAdapter<LocalDate> =
      moshi.adapter<LocalDate>(LocalDate::class.java, emptySet(), "date")

  private val smokesPerDayGoalAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "smokesPerDayGoal")

  private val timeBetweenSmokesGoalAdapter: JsonAdapter<Duration> =
      moshi.adapter<Duration>(Duration::class.java, emptySet(), "timeBetweenSmokesGoal")

  /**
   * A thread that still sees null only looks the same constructor up again.
   */
  @Volatile
  private var constructorRef: Constructor<Goals>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Goals").append(')') }

  public override fun fromJson(reader: JsonReader): Goals {
      var date: LocalDate? = null
      // This starts at 0 rather than null because the synthetic constructor takes a primitive int,
      // and reflection rejects null for it.
      var smokesPerDayGoal: Int? = 0
      var timeBetweenSmokesGoal: Duration? = null
      // Bits 0, 1 and 2 stand for date, smokesPerDay and timeBetweenSmokes; a set bit means the
      // property takes its default.
      var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of falling back to the default.
          date = dateAdapter.fromJson(reader)
              ?:
          throw Util.unexpectedNull("date", "date", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          smokesPerDayGoal = smokesPerDayGoalAdapter.fromJson(reader)
              ?:
          throw Util.unexpectedNull("smokesPerDayGoal", "smokesPerDay", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          timeBetweenSmokesGoal = timeBetweenSmokesGoalAdapter.fromJson(reader)
              ?:
          throw Util.unexpectedNull("timeBetweenSmokesGoal", "timeBetweenSmokes", reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

      val localMask = mask

    // This value is -1 with its low three bits cleared. If only date was read, the mask is -2, so
    // the other two properties take their defaults.
    if (localMask == 0xfffffff8.toInt()) {
        // Every property was read, so the primary constructor can be called directly
        return Goals(
        date = date as LocalDate,
        smokesPerDayGoal = smokesPerDayGoal as Int,
        timeBetweenSmokesGoal = timeBetweenSmokesGoal as Duration
      )
    } else {
        // Missing properties fall back to their defaults through the synthetic constructor
        val localConstructorRef = constructorRef
          ?: Goals::class.java.getDeclaredConstructor(LocalDate::class.java, Int::class.javaPrimitiveType,
        Duration::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }

        // The placeholder values at masked positions are ignored, and the trailing null fills the
        // marker parameter.
        return localConstructorRef.newInstance(date, smokesPerDayGoal, timeBetweenSmokesGoal,
        localMask, null)
    }
  }

  /**
   * Always writes all three keys in this order.
   */
  public override fun toJson(writer: JsonWriter, value: Goals?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    dateAdapter.toJson(writer, value.date)
    writer.name("smokesPerDay")
    smokesPerDayGoalAdapter.toJson(writer, value.smokesPerDayGoal)
    writer.name("timeBetweenSmokes")
    timeBetweenSmokesGoalAdapter.toJson(writer, value.timeBetweenSmokesGoal)
    writer.endObject()
  }
}
