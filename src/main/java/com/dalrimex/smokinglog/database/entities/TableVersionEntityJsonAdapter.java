/*
 * Converts TableVersionEntity objects to and from JSON objects holding a string table and an int
 * version, both required: toJson writes them in that order, and fromJson reads them in any order,
 * skips other keys, and fails on JSON null or a missing key.
 */
package com.dalrimex.smokinglog.database.entities;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

public final class TableVersionEntityJsonAdapter extends JsonAdapter {
  /**
   * Index 0 is table and index 1 is version, matching the case labels in fromJson.
   */
  public final JsonReader.Options options = JsonReader.Options.of("table", "version");
  public final JsonAdapter tableAdapter;
  public final JsonAdapter versionAdapter;

  public TableVersionEntityJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.tableAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "table");
    this.versionAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "version");
  }

  @Override
  public final void toJson(JsonWriter writer, Object value) throws IOException {
    TableVersionEntity entity = (TableVersionEntity) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null entity is refused rather than written as JSON null; a nullable use needs nullSafe().
    if (entity != null) {
      writer.beginObject();
      writer.name("table");
      String table = entity.getTable();
      this.tableAdapter.toJson(writer, table);
      writer.name("version");

      // Boxed so that it can pass through the generic int adapter.
      Integer version = entity.getVersion();
      this.versionAdapter.toJson(writer, version);
      writer.endObject();
    } else {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
  }

  @Override
  public final String toString() {
    // 40 is the 20 characters of the prefix plus the 20 of "(TableVersionEntity)".
    StringBuilder builder = new StringBuilder(40);
    builder.append("GeneratedJsonAdapter");
    builder.append("(TableVersionEntity)");
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }

  @Override
  public final Object fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String table = null;
    Integer version = null;

    while (true) {
      while (reader.hasNext()) {
        // An unknown key returns -1 with its name unread, so case -1 skips the name and then the
        // value.
        switch (reader.selectName(this.options)) {
          case 0:
            table = (String) this.tableAdapter.fromJson(reader);
            if (table == null) {
              throw Util.unexpectedNull("table", "table", reader);
            }
            break;
          case 1:
            // A repeated key overwrites the earlier value.
            version = (Integer) this.versionAdapter.fromJson(reader);
            if (version == null) {
              throw Util.unexpectedNull("version", "version", reader);
            }
            break;
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }

      // The loop body runs only once: from here each branch either throws or returns.
      reader.endObject();
      // When both keys are missing, table is the one reported.
      if (table == null) {
        throw Util.missingProperty("table", "table", reader);
      } else if (version == null) {
        throw Util.missingProperty("version", "version", reader);
      } else {
        // Both values are non-null here, having passed the read-time and missing-key checks.
        return new TableVersionEntity(table, version);
      }
    }
  }
}
