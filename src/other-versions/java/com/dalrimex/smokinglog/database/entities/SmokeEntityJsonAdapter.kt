/*
 * Converts SmokeEntity to and from a JSON object with eight fields through Moshi. The constructor
 * fetches per-type adapters from the given Moshi. fromJson gathers values by name into local
 * nullables and constructs the entity after the object closes. toJson writes every field back in a
 * fixed order. Only notes may be null or missing; the other seven fields are required.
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

class SmokeEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SmokeEntity>() {
  /**
   * The indexes 0 to 7 returned by selectName follow this order, so "feelingId" is 5 and "notes"
   * is 7, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "instant",
      "date",
      "craving",
      "duration",
      "feelingId",
      "satisfaction",
      "notes")

  private val idAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "instant")

  private val dateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java, emptySet(),
      "date")

  /**
   * Shared by craving, feelingId and satisfaction, each of which fromJson rejects when null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "craving")

  private val durationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
      emptySet(), "duration")

  /**
   * Typed String? so that notes can be read and written as null.
   */
  private val notesAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "notes")

  override fun fromJson(reader: JsonReader): SmokeEntity {
    var id: UUID? = null
    var instant: Instant? = null
    var date: LocalDate? = null
    var craving: Int? = null
    var duration: Duration? = null
    var feelingId: Int? = null
    var satisfaction: Int? = null
    var notes: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names return -1 and are skipped with their values; a repeated known name
      // overwrites its earlier value.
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
        5 -> feelingId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feelingId",
                "feelingId", reader)
        6 -> satisfaction = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("satisfaction",
                "satisfaction", reader)
        // Unlike the other branches, this one accepts a JSON null and leaves notes null.
        7 -> notes = notesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required fields are checked after the object is closed: a name that never appeared throws
    // missingProperty, while a present null already failed inside the loop.
    reader.endObject()
    return SmokeEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        instant = instant ?: throw Util.missingProperty("instant", "instant", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        craving = craving ?: throw Util.missingProperty("craving", "craving", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        feelingId = feelingId ?: throw Util.missingProperty("feelingId", "feelingId", reader),
        satisfaction = satisfaction ?: throw Util.missingProperty("satisfaction", "satisfaction",
                reader),
        notes = notes
    )
  }

  /**
   * Throws on a null entity instead of writing JSON null; otherwise it emits all eight names in
   * the same order as options.
   */
  override fun toJson(writer: JsonWriter, value: SmokeEntity?) {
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
    writer.name("feelingId")
    intAdapter.toJson(writer, value.feelingId)
    writer.name("satisfaction")
    intAdapter.toJson(writer, value.satisfaction)
    writer.name("notes")
    notesAdapter.toJson(writer, value.notes)
    writer.endObject()
  }

  /**
   * The capacity 41 is only a starting size; the text identifies SmokeEntity as the handled type.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("SmokeEntity").append(')')
  }
}
