/*
 * Reads and writes a TableVersionEntity as a JSON object with two required members, "table" as a
 * string and "version" as an int, through delegate adapters from the Moshi instance. fromJson
 * matches names against an Options table, skips unknown members, and throws when either member is
 * null or absent. toJson writes both in a fixed order and rejects a null value.
 */
package com.dalrimex.SmokingLog.database.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TableVersionEntityJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TableVersionEntity>() {

    /**
     * Index 0 is "table" and 1 is "version", matching the when branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("table", "version")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "table")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "version")

    override fun fromJson(reader: JsonReader): TableVersionEntity {
        var table: String? = null
        var version: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"version":2,"extra":true,"table":"t"} selects 1, then -1 (skipped),
            // then 0, so order and extra members do not matter.
            when (reader.selectName(options)) {
                0 -> {
                    table = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("table",
                            "table", reader)}
                1 -> {
                    version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                            "version", reader)}
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A member that was never read leaves its local null, and missingProperty is thrown here
        // after the object is fully consumed.
        return TableVersionEntity(
                table = table ?: throw Util.missingProperty("table", "table", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TableVersionEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("table")
        stringAdapter.toJson(writer, value.table)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TableVersionEntity)"
}
