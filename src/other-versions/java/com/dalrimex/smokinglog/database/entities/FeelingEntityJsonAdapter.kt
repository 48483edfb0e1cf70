/*
 * Reads and writes a FeelingEntity as a JSON object with the keys id, deleted, emoji and string,
 * using one Moshi adapter per value type. fromJson walks the object once and records in a bit mask
 * which of id and deleted were seen. It then calls either the plain constructor or a reflective
 * constructor that fills the absent ones with their defaults. That reflective constructor is
 * looked up once and cached in a volatile field shared by later calls.
 */
package com.dalrimex.SmokingLog.database.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 *
 * [JsonAdapter] used to serialize and de-serialize a [FeelingEntity].
 *
 */
@Suppress("SpellCheckingInspection")
class FeelingEntityJsonAdapter(moshi: Moshi) : JsonAdapter<FeelingEntity>() {

    /**
     * The order of these names sets the indices that selectName returns in fromJson, so reordering
     * them means changing the when branches to match.
     */
    private val options = JsonReader.Options.of("id", "deleted", "emoji", "string")

    private val idAdapter       = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val deletedAdapter  = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "deleted")
    /**
     * Serves both the emoji and the string keys.
     */
    private val stringAdapter   = moshi.adapter<String>(String::class.java, emptySet(), "emoji")

    /**
     * Filled on the first fromJson call that needs defaults; volatile so other threads see the
     * stored reference, and a race only repeats the lookup.
     */
    @Volatile private var constructorRef: Constructor<FeelingEntity>? = null

    override fun fromJson(reader: JsonReader): FeelingEntity =
            with(reader) {
                var id : Int?     = 0
                var del: Boolean? = false
                var emo: String?  = null
                var str: String?  = null
                // All bits start set; clearing bit 0 marks id as read and clearing bit 1 marks
                // deleted as read, so any bit still set tells the constructor to use that
                // parameter's default.
                var mask = -1

                beginObject()

                while (hasNext()) {
                    when (selectName(options)) {
                        0 -> {
                                id   = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                                mask = mask and 0x1.inv()
                            }
                        1 -> {
                            del  = deletedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted", "deleted", reader)
                            mask = mask and 0x2.inv()
                        }
                        2 -> emo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emoji", "emoji", reader)
                        3 -> str = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("string", "string", reader)
                        else -> {
                            // selectName returns -1 for names not in options, and such a name is
                            // dropped together with its value.
                            skipName()
                            skipValue()
                        }
                    }
                }

                endObject()

                // -4 is -1 with bits 0 and 1 cleared, meaning both id and deleted were present and
                // no defaults are needed; with only id present the mask is -2, so deleted takes
                // its default.
                if (mask == -4)
                            FeelingEntity(
                                    id  = id!!,
                                    deleted = del!!,
                                    emoji   = emo ?: throw Util.missingProperty("emoji", "emoji", reader),
                                    string  = str ?: throw Util.missingProperty("string", "string", reader)
                                     )
                        else {
                            // Goes through the synthetic constructor so that absent fields take their defaults.
                            val constructor = constructorRef ?: FeelingEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                                                                                                                 Boolean::class.javaPrimitiveType,
                                                                                                                 String::class.java,
                                                                                                                 String::class.java,
                                                                                                                 Int::class.javaPrimitiveType,
                                                                                                                 Util.DEFAULT_CONSTRUCTOR_MARKER)
                                                                                                .also { constructorRef = it }
                            // Arguments follow the declared parameter types: the four values, then
                            // the mask, then null for the marker. The placeholder id 0 or del
                            // false is ignored when its mask bit is set, while emoji and string
                            // have no default and still throw if absent.
                            constructor.newInstance(
                                    id,
                                    del,
                                    emo  ?: throw Util.missingProperty("emoji", "emoji", reader),
                                    str  ?: throw Util.missingProperty("string", "string", reader),
                                    mask,
                                    null
                                                   )
                        }
            }

    override fun toJson(writer: JsonWriter, value: FeelingEntity?) {
        if (value == null) {
            // Callers that must write null have to wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written with the same names that fromJson reads, so output can be read back by
        // this adapter.
        writer.name("id")      ; idAdapter.toJson(writer, value.id)
        writer.name("deleted") ; deletedAdapter.toJson(writer, value.deleted)
        writer.name("emoji")   ; stringAdapter.toJson(writer, value.emoji)
        writer.name("string")  ; stringAdapter.toJson(writer, value.string)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeelingEntity)"
}
