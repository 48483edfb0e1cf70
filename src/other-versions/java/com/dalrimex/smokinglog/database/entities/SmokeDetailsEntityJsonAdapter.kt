/*
 * Converts SmokeDetailsEntity to and from a JSON object with thirteen named fields, using Moshi.
 * The constructor asks the given Moshi for one adapter per value type. fromJson and toJson then
 * hand each field's value to those adapters, while this class handles the names and the object
 * boundaries. fromJson collects values into local nullables and builds the entity only after the
 * whole object is read, so the order of fields in the input does not matter. feelingEmoji,
 * feelingString, notes and previousInstant may be null or absent; every other field must be
 * present and non-null.
 */
package com.dalrimex.SmokingLog.database.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.util.UUID

class SmokeDetailsEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SmokeDetailsEntity>() {
  /**
   * The position of each name here is the number selectName returns for it, so "id" gives 0 and
   * "timeBetweenSmokesGoal" gives 12; reordering this list without changing the branches in
   * fromJson would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "instant",
      "date",
      "craving",
      "duration",
      "feelingEmoji",
      "feelingId",
      "feelingString",
      "notes",
      "satisfaction",
      "previousInstant",
      "smokesPerDayGoal",
      "timeBetweenSmokesGoal")

  private val idAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "instant")

  private val dateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java, emptySet(),
      "date")

  /**
   * One Int adapter serves craving, feelingId, satisfaction and smokesPerDayGoal; fromJson turns a
   * null read through it into an error for each of those fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "craving")

  private val durationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
      emptySet(), "duration")

  /**
   * Shared by feelingEmoji, feelingString and notes, the three string fields whose nulls fromJson
   * keeps.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "feelingEmoji")

  /**
   * Used only for previousInstant, which fromJson stores even when the JSON value is null.
   */
  private val previousInstantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
      emptySet(), "previousInstant")

  /**
   * Reads one JSON object; if a name appears twice, the later value overwrites the earlier one
   * because each branch just reassigns its local.
   */
  override fun fromJson(reader: JsonReader): SmokeDetailsEntity {
    var id: UUID? = null
    var instant: Instant? = null
    var date: LocalDate? = null
    var craving: Int? = null
    var duration: Duration? = null
    var feelingEmoji: String? = null
    var feelingId: Int? = null
    var feelingString: String? = null
    var notes: String? = null
    var satisfaction: Int? = null
    var previousInstant: Instant? = null
    var smokesPerDayGoal: Int? = null
    var timeBetweenSmokesGoal: Duration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name not in options yields -1, so an extra key such as "source" is skipped along with
      // its value instead of failing the read.
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> instant = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instant",
                "instant", reader)
        2 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
                reader)
        3 -> craving = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("craving",
                "craving", reader)
        4 -> duration = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                "duration", reader)
        // No null check here: a JSON null leaves feelingEmoji null, as it does for feelingString,
        // notes and previousInstant.
        5 -> feelingEmoji = stringAdapter.fromJson(reader)
        6 -> feelingId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feelingId",
                "feelingId", reader)
        7 -> feelingString = stringAdapter.fromJson(reader)
        8 -> notes = stringAdapter.fromJson(reader)
        9 -> satisfaction = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("satisfaction",
                "satisfaction", reader)
        10 -> previousInstant = previousInstantAdapter.fromJson(reader)
        11 -> smokesPerDayGoal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "smokesPerDayGoal", "smokesPerDayGoal", reader)
        12 -> timeBetweenSmokesGoal = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "timeBetweenSmokesGoal", "timeBetweenSmokesGoal", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required fields are checked only here, after endObject, so a name that never appeared throws
    // missingProperty, while an explicit null already threw unexpectedNull inside the loop.
    reader.endObject()
    return SmokeDetailsEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        instant = instant ?: throw Util.missingProperty("instant", "instant", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        craving = craving ?: throw Util.missingProperty("craving", "craving", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        feelingEmoji = feelingEmoji,
        feelingId = feelingId ?: throw Util.missingProperty("feelingId", "feelingId", reader),
        feelingString = feelingString,
        notes = notes,
        satisfaction = satisfaction ?: throw Util.missingProperty("satisfaction", "satisfaction",
                reader),
        previousInstant = previousInstant,
        smokesPerDayGoal = smokesPerDayGoal ?: throw Util.missingProperty("smokesPerDayGoal",
                "smokesPerDayGoal", reader),
        timeBetweenSmokesGoal = timeBetweenSmokesGoal ?: throw
        Util.missingProperty("timeBetweenSmokesGoal", "timeBetweenSmokesGoal", reader)
    )
  }

  /**
   * Writes all thirteen names in a fixed order, nullable ones included, handing each value to the
   * same adapter fromJson used for that field.
   */
  override fun toJson(writer: JsonWriter, value: SmokeDetailsEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("instant")
    instantAdapter.toJson(writer, value.instant)
    writer.name("date")
    dateAdapter.toJson(writer, value.date)
    writer.name("craving")
    intAdapter.toJson(writer, value.craving)
    writer.name("duration")
    durationAdapter.toJson(writer, value.duration)
    writer.name("feelingEmoji")
    stringAdapter.toJson(writer, value.feelingEmoji)
    writer.name("feelingId")
    intAdapter.toJson(writer, value.feelingId)
    writer.name("feelingString")
    stringAdapter.toJson(writer, value.feelingString)
    writer.name("notes")
    stringAdapter.toJson(writer, value.notes)
    writer.name("satisfaction")
    intAdapter.toJson(writer, value.satisfaction)
    writer.name("previousInstant")
    previousInstantAdapter.toJson(writer, value.previousInstant)
    writer.name("smokesPerDayGoal")
    intAdapter.toJson(writer, value.smokesPerDayGoal)
    writer.name("timeBetweenSmokesGoal")
    durationAdapter.toJson(writer, value.timeBetweenSmokesGoal)
    writer.endObject()
  }

  /**
   * 41 is only the builder's starting capacity; the resulting text names the entity type this
   * adapter handles.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("SmokeDetailsEntity").append(')')
  }
}
