/*
 * Converts SmokeModel to and from a JSON object with eight keys, passing each value type (UUID,
 * Instant, LocalDate, Int, Duration, String) to an adapter taken from the Moshi instance given at
 * construction. Reading stores each known value in a nullable local and skips unknown keys. Only
 * after the object closes does it check that all seven required values were seen before calling
 * the constructor; notes alone may be absent or null. Writing emits all eight keys in the same
 * fixed order.
 */
package com.dalrimex.SmokingLog.database.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.util.UUID

internal class SmokeModelJsonAdapter(
moshi: Moshi
) : JsonAdapter<SmokeModel>() {
    /**
     * Index order 0 id through 7 notes must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "instant", "date", "craving", "duration", "feelingId",
                "satisfaction", "notes")
    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")
    private val instantAdapter: JsonAdapter<Instant> =
        moshi.adapter(Instant::class.java, emptySet(), "instant")
    private val localDateAdapter: JsonAdapter<LocalDate> =
        moshi.adapter(LocalDate::class.java, emptySet(), "date")
    /**
     * Shared by craving, feelingId and satisfaction, which all hold Int values.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "craving")
    private val durationAdapter: JsonAdapter<Duration> =
        moshi.adapter(Duration::class.java, emptySet(), "duration")
    /**
     * Serves only notes, whose null results are kept rather than rejected.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "notes")

    override fun toString(): String = "GeneratedJsonAdapter(SmokeModel)"

    override fun fromJson(reader: JsonReader): SmokeModel {
        // Each local starts null so a key absent from the JSON can be detected after the loop.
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
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, separately from a missing key, which
                // throws after the loop.
                0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> instant = instantAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("instant", "instant", reader)
                2 -> date = localDateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("date", "date", reader)
                3 -> craving = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("craving", "craving", reader)
                4 -> duration = durationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("duration", "duration", reader)
                5 -> feelingId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("feelingId", "feelingId", reader)
                6 -> satisfaction = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("satisfaction", "satisfaction", reader)
                // With no null check, a JSON null and a missing key both leave notes null.
                7 -> notes = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked left to right, so the first missing required key in this list is
        // the one reported. For example, an object lacking both craving and satisfaction fails on
        // craving.
        return SmokeModel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                instant = instant ?: throw Util.missingProperty("instant", "instant", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader),
                craving = craving ?: throw Util.missingProperty("craving", "craving", reader),
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                feelingId = feelingId ?: throw Util.missingProperty("feelingId", "feelingId",
                        reader),
                satisfaction = satisfaction ?: throw Util.missingProperty("satisfaction",
                        "satisfaction", reader),
                notes = notes
        )
    }

    override fun toJson(writer: JsonWriter, value_: SmokeModel?) {
        if (value_ == null) {
            // Null is rejected; the message points to nullSafe() as the way to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value_.id)
        writer.name("instant")
        instantAdapter.toJson(writer, value_.instant)
        writer.name("date")
        localDateAdapter.toJson(writer, value_.date)
        writer.name("craving")
        intAdapter.toJson(writer, value_.craving)
        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)
        writer.name("feelingId")
        intAdapter.toJson(writer, value_.feelingId)
        writer.name("satisfaction")
        intAdapter.toJson(writer, value_.satisfaction)
        writer.name("notes")
        // The notes key is written even when its value is null, with the string adapter deciding
        // how that value is emitted.
        stringAdapter.toJson(writer, value_.notes)
        writer.endObject()
    }
}
