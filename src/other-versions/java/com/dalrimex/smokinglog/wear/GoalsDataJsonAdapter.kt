/*
 * Converts GoalsData to and from a JSON object with the keys smokesPerDayGoal and
 * timeBetweenSmokesGoal, handing each value to an adapter obtained from the Moshi instance.
 * fromJson records in a bit mask which keys it read. When both were read, it calls the primary
 * constructor directly; otherwise it calls Kotlin's synthetic default-argument constructor through
 * cached reflection, so absent fields take their declared defaults.
 */
package com.dalrimex.SmokingLog.wear

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Duration

class GoalsDataJsonAdapter(moshi: Moshi) : JsonAdapter<GoalsData>() {
    /**
     * Each key's position in this list is the index that the when branches in fromJson match: 0
     * for the count and 1 for the duration.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("smokesPerDayGoal", "timeBetweenSmokesGoal")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "smokesPerDayGoal")

    private val durationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
            emptySet(), "timeBetweenSmokesGoal")

    /**
     * Looked up lazily the first time an object arrives with a missing key; if two threads race,
     * both resolve the same constructor, so either write gives the same result.
     */
    @Volatile
    private var constructorRef: Constructor<GoalsData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GoalsData)"

    override fun fromJson(reader: JsonReader): GoalsData {
        // This 0 is only a placeholder: if the key never appears, its mask bit stays set and the
        // constructor uses the default instead.
        var smokesPerDayGoal: Int? = 0
        var timeBetweenSmokesGoal: Duration? = null
        // Each set bit marks a property that was not read, so its default value is used
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    smokesPerDayGoal = intAdapter.fromJson(reader)
                    if (smokesPerDayGoal == null) {
                        throw Util.unexpectedNull("smokesPerDayGoal", "smokesPerDayGoal",
                            reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    timeBetweenSmokesGoal = durationAdapter.fromJson(reader)
                    if (timeBetweenSmokesGoal == null) {
                        throw Util.unexpectedNull("timeBetweenSmokesGoal",
                                "timeBetweenSmokesGoal", reader)
                    }
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x4 is -1 with bits 0 and 1 cleared, which means both keys were read; with only
        // smokesPerDayGoal read the mask is -2, and the else branch runs.
        return if (mask == -0x4) {
            GoalsData(
                smokesPerDayGoal = smokesPerDayGoal as Int,
                timeBetweenSmokesGoal = timeBetweenSmokesGoal as Duration,
            )
        } else {
            // The synthetic constructor takes the two fields, the Int mask and a
            // DefaultConstructorMarker, and null is passed for the marker.
            val localConstructor: Constructor<GoalsData> = this.constructorRef ?:
                GoalsData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Duration::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                smokesPerDayGoal,
                timeBetweenSmokesGoal,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GoalsData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("smokesPerDayGoal")
        intAdapter.toJson(writer, value.smokesPerDayGoal)
        writer.name("timeBetweenSmokesGoal")
        durationAdapter.toJson(writer, value.timeBetweenSmokesGoal)
        writer.endObject()
    }
}
