/*
 * Converts a BackupDocument to and from a JSON object keyed feelings, goals and smokes, giving
 * each list to a Moshi adapter for a List of the matching entity type, all built once in the
 * constructor. Reading collects the three lists and clears one bit of a mask for each key it
 * finds. If all three keys arrived, the primary constructor is called directly. Otherwise the
 * reflective defaults constructor receives the mask, so any absent list falls back to emptyList.
 * Writing always emits all three keys in a fixed order, and an explicit JSON null for a list
 * throws.
 */
package com.dalrimex.smokinglog.documents.files

import com.dalrimex.smokinglog.database.entities.FeelingEntity
import com.dalrimex.smokinglog.database.entities.GoalEntity
import com.dalrimex.smokinglog.database.entities.SmokeEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [BackupDocument].
 */
class BackupDocumentJsonAdapter(moshi: Moshi) : JsonAdapter<BackupDocument>() {

    /**
     * The indexes 0, 1 and 2 that selectName returns follow this order and are matched by the when
     * branches below, so the two must be reordered together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feelings", "goals", "smokes")
    private val feelingsAdapter: JsonAdapter<List<FeelingEntity>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FeelingEntity::class.java),
            emptySet(),
            "feelings"
        )
    private val goalsAdapter: JsonAdapter<List<GoalEntity>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GoalEntity::class.java),
            emptySet(),
            "goals"
        )
    private val smokesAdapter: JsonAdapter<List<SmokeEntity>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SmokeEntity::class.java),
            emptySet(),
            "smokes"
        )

    /**
     * Caches the reflective constructor lookup; if two threads race, each stores an equivalent
     * constructor, so the only cost is a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BackupDocument>? = null

    override fun fromJson(reader: JsonReader): BackupDocument {
        var feelings: List<FeelingEntity>? = null
        var goals: List<GoalEntity>? = null
        var smokes: List<SmokeEntity>? = null
        // Starts with every bit set; bits 0, 1 and 2 are cleared when feelings, goals or smokes is
        // read. For example, feelings plus smokes gives -1 and ~1 and ~4 = -6.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier list, and because its bit is already cleared,
            // the mask stays the same.
            when (reader.selectName(options)) {
                0 -> {
                    feelings = feelingsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("feelings", "feelings", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    goals = goalsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("goals", "goals", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    smokes = smokesAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("smokes", "smokes", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown keys are consumed name and value together, so extra fields are
                    // ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 are all cleared, so every local was assigned and the non-null casts
        // hold.
        return if (mask0 == -8) {
            BackupDocument(
                feelings = feelings as List<FeelingEntity>,
                goals = goals as List<GoalEntity>,
                smokes = smokes as List<SmokeEntity>
            )
        } else {
            // Some properties are missing: use the synthetic defaults constructor with the mask
            val localConstructor: Constructor<BackupDocument> = this.constructorRef ?:
            BackupDocument::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent lists are passed as null with their mask bits still set; the Kotlin defaults
            // constructor substitutes emptyList for those, and the trailing null fills the marker
            // parameter.
            localConstructor.newInstance(feelings, goals, smokes, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BackupDocument?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feelings")
        feelingsAdapter.toJson(writer, value_.feelings)
        writer.name("goals")
        goalsAdapter.toJson(writer, value_.goals)
        writer.name("smokes")
        smokesAdapter.toJson(writer, value_.smokes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BackupDocument)"
}
