/*
 * Converts a SummaryEntity to and from a JSON object through Moshi, passing each field to a
 * delegate adapter taken from the Moshi instance. fromJson matches member names against a prebuilt
 * Options table and stores each value in a nullable local. It builds the entity only after the
 * whole object is read, and requires every field except first and last. toJson always writes all
 * seven names in a fixed order. Fields of the same type share one adapter: intAdapter serves count
 * and smokesPerDayGoal, and durationAdapter serves both Duration fields.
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

class SummaryEntityJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SummaryEntity>() {

    /**
     * selectName returns a name's index in this list, so this order must match the when branches
     * in fromJson; for example "last" gives 3.
     */
    val options: JsonReader.Options = JsonReader.Options.of("date", "count", "first",
            "last", "smokesPerDayGoal", "timeBetweenSmokesGoal",
            "timeSpent")

    val dateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
            emptySet(), "date")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "count")

    val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
            emptySet(), "first")

    val durationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
            emptySet(), "timeBetweenSmokesGoal")

    /**
     * Members may arrive in any order, and a repeated name overwrites the earlier value because
     * each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): SummaryEntity {
        var date: LocalDate? = null
        var count: Int? = null
        var first: Instant? = null
        var last: Instant? = null
        var smokesPerDayGoal: Int? = null
        var timeBetweenSmokesGoal: Duration? = null
        var timeSpent: Duration? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that is not in options gives -1 and falls to the skip branch, so extra JSON
            // members are ignored rather than rejected.
            when (reader.selectName(options)) {
                0 -> {
                    date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                            "date", reader)}
                1 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                            "count", reader)}
                // Unlike the other fields, first and last accept an explicit JSON null and do not
                // throw unexpectedNull.
                2 -> {
                    first = instantAdapter.fromJson(reader)}
                3 -> {
                    last = instantAdapter.fromJson(reader)}
                4 -> {
                    smokesPerDayGoal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "smokesPerDayGoal", "smokesPerDayGoal", reader)}
                5 -> {
                    timeBetweenSmokesGoal = durationAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("timeBetweenSmokesGoal",
                            "timeBetweenSmokesGoal", reader)}
                6 -> {
                    timeSpent = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "timeSpent", "timeSpent", reader)}
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name, or the next selectName would
                    // land on the unknown member's value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required members are detected only here, after endObject, and the error names
        // the first absent one in constructor order. first and last stay null if they never
        // appeared.
        return SummaryEntity(
                date = date ?: throw Util.missingProperty("date", "date", reader),
                count = count ?: throw Util.missingProperty("count", "count", reader),
                first = first,
                last = last,
                smokesPerDayGoal = smokesPerDayGoal ?: throw
                Util.missingProperty("smokesPerDayGoal", "smokesPerDayGoal", reader),
                timeBetweenSmokesGoal = timeBetweenSmokesGoal ?: throw
                Util.missingProperty("timeBetweenSmokesGoal", "timeBetweenSmokesGoal",
                        reader),
                timeSpent = timeSpent ?: throw Util.missingProperty("timeSpent", "timeSpent",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SummaryEntity?) {
        // The adapter itself never writes JSON null for the whole entity, so callers that need
        // null must use the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("first")
        instantAdapter.toJson(writer, value.first)
        writer.name("last")
        instantAdapter.toJson(writer, value.last)
        writer.name("smokesPerDayGoal")
        intAdapter.toJson(writer, value.smokesPerDayGoal)
        writer.name("timeBetweenSmokesGoal")
        durationAdapter.toJson(writer, value.timeBetweenSmokesGoal)
        writer.name("timeSpent")
        durationAdapter.toJson(writer, value.timeSpent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SummaryEntity)"
}
