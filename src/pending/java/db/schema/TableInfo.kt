package db.schema

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Describes a database table: its columns, foreign keys and indices.
 */
class TableInfo(
    val name: String,
    val columns: Map<String, Column>,
    val foreignKeys: Set<ForeignKey>,
    val indices: Set<Index>?
) {

    /**
     * Compares field by field; a null indices on either side skips the index check, so a table
     * whose indices couldn't be read equals one with any indices.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TableInfo) return false
        if (name != other.name) return false
        if (columns != other.columns) return false
        if (foreignKeys != other.foreignKeys) return false
        // Indices are only compared when both sides know them.
        return if (indices == null || other.indices == null) true else indices == other.indices
    }

    /**
     * Indices are left out because equals may ignore them; including them would give equal objects
     * different hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + columns.hashCode()
        result = 31 * result + foreignKeys.hashCode()
        return result
    }

    override fun toString(): String =
        "TableInfo{name='$name', columns=$columns, foreignKeys=$foreignKeys, indices=$indices}"

    companion object {
        /**
         * Reads table information from the given database.
         */
        @JvmStatic
        fun read(
            database: SupportSQLiteDatabase,
            tableName: String
        ): TableInfo {
            return TableInfo(
                tableName,
                readColumns(database, tableName),
                readForeignKeys(database, tableName),
                readIndices(database, tableName)
            )
        }

        private fun readColumns(database: SupportSQLiteDatabase, tableName: String): Map<String, Column> {
            database.query("PRAGMA table_info(`$tableName`)").use { cursor ->
                if (cursor.columnCount <= 0) return emptyMap()
                val nameIndex = cursor.getColumnIndex("name")
                val typeIndex = cursor.getColumnIndex("type")
                val notNullIndex = cursor.getColumnIndex("notnull")
                val pkIndex = cursor.getColumnIndex("pk")
                val defaultValueIndex = cursor.getColumnIndex("dflt_value")

                return buildMap {
                    while (cursor.moveToNext()) {
                        val columnName = cursor.getString(nameIndex)
                        put(
                            columnName,
                            Column(
                                name = columnName,
                                type = cursor.getString(typeIndex),
                                notNull = cursor.getInt(notNullIndex) != 0,
                                defaultValue = cursor.getString(defaultValueIndex),
                                type2 = 2,
                                cid = cursor.getInt(pkIndex)
                            )
                        )

                    }
                }
            }
        }

        private fun readForeignKeys(database: SupportSQLiteDatabase, tableName: String): Set<ForeignKey> {
            // foreign_key_list returns one row per column pair of a foreign key: rows sharing an
            // id belong to one key, and seq numbers the pairs from 0.
            database.query("PRAGMA foreign_key_list(`$tableName`)").use { cursor ->
                val idIndex = cursor.getColumnIndex("id")
                val seqIndex = cursor.getColumnIndex("seq")
                val tableIndex = cursor.getColumnIndex("table")
                val onDeleteIndex = cursor.getColumnIndex("on_delete")
                val onUpdateIndex = cursor.getColumnIndex("on_update")

                val ordered = buildList<ForeignKeyColumn> {
                    val idIndex2 = cursor.getColumnIndex("id")
                    val seqIndex2 = cursor.getColumnIndex("seq")
                    val fromIndex = cursor.getColumnIndex("from")
                    val toIndex = cursor.getColumnIndex("to")

                    while (cursor.moveToNext()) {
                        add(
                            ForeignKeyColumn(
                                id = cursor.getInt(idIndex2),
                                seq = cursor.getInt(seqIndex2),
                                fromColumn = cursor.getString(fromIndex),
                                toColumn = cursor.getString(toIndex)
                            )
                        )
                    }
                }.sorted()

                // Read the rows a second time to group the column mappings per foreign key
                cursor.moveToPosition(-1)

                // This second pass needs the cursor rewound to before the first row; without that,
                // moveToNext would already be past the end and the set would stay empty.
                return buildSet {
                    while (cursor.moveToNext()) {
                        // Only the seq 0 row of each key is used, so a key spanning several
                        // columns yields one ForeignKey.
                        if (cursor.getInt(seqIndex) != 0) {
                            continue
                        }
                        val id = cursor.getInt(idIndex)
                        val columnNames = mutableListOf<String>()
                        val referenceColumnNames = mutableListOf<String>()
                        // Collects, in the sorted order, the pairs with this id. For example, rows
                        // (id 0, seq 0, a→x), (id 0, seq 1, b→y) and (id 1, seq 0, c→z) give two
                        // keys: id 0 with the pairs a→x and b→y, and id 1 with c→z.
                        ordered.forEach {
                            if (it.id == id) {
                                columnNames.add(it.fromColumn)
                                referenceColumnNames.add(it.toColumn)
                            }
                        }
                        // The referenced table and the on_delete and on_update actions come from
                        // this key's seq 0 row.
                        add(
                            ForeignKey(
                                referenceTable = cursor.getString(tableIndex),
                                onDelete = cursor.getString(onDeleteIndex),
                                onUpdate = cursor.getString(onUpdateIndex),
                                columnNames = columnNames,
                                referenceColumnNames = referenceColumnNames
                            )
                        )
                    }
                }
            }
        }

        /**
         * Reads the indices of the given table, or returns null when they can't be read.
         */
        private fun readIndices(database: SupportSQLiteDatabase, tableName: String): Set<Index>? {
            database.query("PRAGMA index_list(`$tableName`)").use { cursor ->
                val nameIndex = cursor.getColumnIndex("name")
                val originIndex = cursor.getColumnIndex("origin")
                val uniqueIndex = cursor.getColumnIndex("unique")

                // Without these columns the indices can't be read.
                if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) return null

                return buildSet {
                    while (cursor.moveToNext()) {
                        // Origin 'c' marks an index made by CREATE INDEX; indexes created for
                        // UNIQUE or PRIMARY KEY constraints are skipped.
                        if (cursor.getString(originIndex) != "c") continue
                        val name = cursor.getString(nameIndex)
                        val unique = cursor.getInt(uniqueIndex) == 1

                        // index_xinfo lists every column of the named index, including auxiliary
                        // ones, one row each.
                        val index = database.query("PRAGMA index_xinfo(`$name`)").use {
                            val seqnoColIndex = it.getColumnIndex("seqno")
                            val cidColIndex = it.getColumnIndex("cid")
                            val nameColIndex = it.getColumnIndex("name")
                            val descColIndex = it.getColumnIndex("desc")
                            if (seqnoColIndex == -1 || cidColIndex == -1 || nameColIndex == -1 || descColIndex == -1) {
                                // This return leaves readIndices itself, not just the use block,
                                // so one unreadable index makes the whole result null, which
                                // equals then treats as unknown.
                                return null
                            }
                            // Keyed by seqno so columns and orders come out in index order
                            // whatever order the rows arrive in, and stay aligned position by
                            // position.
                            val columnsMap = sortedMapOf<Int, String>()
                            val ordersMap = sortedMapOf<Int, String>()
                            // In index_xinfo a cid of -1 stands for the rowid and -2 for an
                            // expression, so those rows are left out of the lists.
                            while (it.moveToNext()) {
                                // Skip entries with a negative column id.
                                if (it.getInt(cidColIndex) < 0) continue
                                val indexSequence = it.getInt(seqnoColIndex)
                                val columnName = it.getString(nameColIndex)
                                // A desc value above 0 gives DESC; for example, an index on (a, b
                                // DESC) yields columns [a, b] and orders [ASC, DESC].
                                val baseToken = if (it.getInt(descColIndex) > 0) "DESC" else "ASC"
                                columnsMap[indexSequence] = columnName
                                ordersMap[indexSequence] = baseToken
                            }
                            Index(
                                name = name,
                                unique = unique,
                                columns = columnsMap.values.toList(),
                                orders = ordersMap.values.toList()
                            )
                        }

                        add(index)
                    }
                }
            }
        }
    }
}
