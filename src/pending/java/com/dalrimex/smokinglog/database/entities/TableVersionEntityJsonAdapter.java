package com.dalrimex.smokinglog.database.entities;

import gf.k_2;
import gf.n_2;
import gf.q_2;
import gf.z_2;

import hf.f_2;

import pe.b_2;
import pe.j_2;

import sg.p_2;

/**
 * Reads and writes TableVersionEntity as an object with table and version. Both are required and
 * must be non-null.
 */
public final class TableVersionEntityJsonAdapter extends k_2 {
  public final j_2 options = j_2.n("table", "version");
  public final k_2 tableAdapter;
  public final k_2 versionAdapter;

  public TableVersionEntityJsonAdapter(z_2 moshi) {
    b_2.m(moshi, "moshi");
    this.tableAdapter = moshi.c(String.class, p_2.v, "table");
    this.versionAdapter = moshi.c(Integer.TYPE, p_2.v, "version");
  }

  @Override
  public final void d(q_2 writer, Object value) {
    TableVersionEntity entity = (TableVersionEntity) value;
    b_2.m(writer, "writer");
    if (entity != null) {
      writer.b();
      writer.d("table");
      String table = entity.getTable();
      this.tableAdapter.d(writer, table);
      writer.d("version");

      Integer version = entity.getVersion();
      this.versionAdapter.d(writer, version);
      writer.c();
    } else {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
  }

  @Override
  public final String toString() {
    // 40 is the exact length: 20 characters of "GeneratedJsonAdapter" plus 20 of
    // "(TableVersionEntity)".
    StringBuilder builder = new StringBuilder(40);
    builder.append("GeneratedJsonAdapter");
    builder.append("(TableVersionEntity)");
    String result = builder.toString();
    b_2.l(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }

  @Override
  public final Object a(n_2 reader) {
    b_2.m(reader, "reader");
    reader.b();
    String table = null;
    Integer version = null;

    while (true) {
      while (reader.e()) {
        // table is case 0 and version is case 1, following options. A repeated name keeps the last
        // value.
        switch (reader.y(this.options)) {
          case 0:
            table = (String) this.tableAdapter.a(reader);
            if (table == null) {
              throw f_2.j("table", "table", reader);
            }
            break;
          case 1:
            version = (Integer) this.versionAdapter.a(reader);
            if (version == null) {
              throw f_2.j("version", "version", reader);
            }
            break;
          case -1:
            reader.z();
            reader.E();
        }
      }

      reader.d();
      // Absence is checked after the read loop. table is reported before version when both are
      // missing.
      if (table == null) {
        throw f_2.e("table", "table", reader);
      } else if (version == null) {
        throw f_2.e("version", "version", reader);
      } else {
        return new TableVersionEntity(table, version);
      }
    }
  }
}
