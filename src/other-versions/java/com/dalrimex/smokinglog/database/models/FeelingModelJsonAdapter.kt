/*
 * Converts FeelingModel to and from a JSON object with the keys id, deleted, emoji and string,
 * passing each value to an adapter taken from the Moshi instance given at construction. Reading
 * walks the object's names and fills local variables. It also keeps a bit mask of which of id and
 * deleted appeared, then picks a constructor: the primary one when both appeared, otherwise a
 * constructor found by reflection that lets the model fill in defaults. That constructor is looked
 * up on first need and cached in a volatile field shared by later calls. Writing emits all four
 * keys in a fixed order.
 */
package com.dalrimex.SmokingLog.database.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FeelingModelJsonAdapter(
moshi: Moshi
) : JsonAdapter<FeelingModel>() {
    /**
     * The order of names here fixes the indexes selectName returns and the when branches match: 0
     * id, 1 deleted, 2 emoji, 3 string.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "deleted", "emoji", "string")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "deleted")
    /**
     * Used for both emoji and string values.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "emoji")

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads racing only
     * repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FeelingModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FeelingModel)"

    override fun fromJson(reader: JsonReader): FeelingModel {
        // id and deleted start at placeholder values; only the mask tells whether they were really
        // read.
        var id: Int? = 0
        var deleted: Boolean? = false
        var emoji: String? = null
        var string: String? = null
        // Each cleared bit marks a defaulted property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clearing bit 0 records that id was read, e.g. -1 becomes 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    deleted = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deleted", "deleted", reader)
                    // Clearing bit 1 records deleted; with both keys read, mask0 ends at
                    // 0xfffffffc.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // emoji and string have no mask bit because they have no defaults and are checked
                // after the loop.
                2 -> emoji = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("emoji", "emoji", reader)
                3 -> string = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("string", "string", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: JSON with only emoji and string leaves mask0 at -1, so the else branch runs and
        // the model's defaults replace id and deleted.
        if (mask0 == 0xfffffffc.toInt()) {
            // All defaulted properties were read, so the primary constructor can be used.
            return FeelingModel(
                    id = id as Int,
                    deleted = deleted as Boolean,
                    emoji = emoji ?: throw Util.missingProperty("emoji", "emoji", reader),
                    string = string ?: throw Util.missingProperty("string", "string", reader)
            )
        } else {
            // Use the synthetic defaults constructor so missing properties get their default values.
            val localConstructor: Constructor<FeelingModel> = this.constructorRef
                ?: FeelingModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 is passed as the extra Int, where each set bit tells Kotlin's defaults
            // constructor to ignore that argument and use the default instead, so the placeholder
            // zero or false is discarded.
            return localConstructor.newInstance(
                    id,
                    deleted,
                    emoji ?: throw Util.missingProperty("emoji", "emoji", reader),
                    string ?: throw Util.missingProperty("string", "string", reader),
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeelingModel?) {
        if (value_ == null) {
            // Null is rejected; the message points to nullSafe() as the way to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("deleted")
        booleanAdapter.toJson(writer, value_.deleted)
        writer.name("emoji")
        stringAdapter.toJson(writer, value_.emoji)
        writer.name("string")
        stringAdapter.toJson(writer, value_.string)
        writer.endObject()
    }
}
