/*
 * Runs a prepared Room query on the dao's database and maps rows of the feelings columns to
 * FeelingEntity objects. call dispatches on kind. Kind 0 and any kind other than 1 return every
 * row as an ArrayList through queryFeelings. Kind 1 returns only the first row, or null when there
 * is none. Column positions are looked up by name once per query, so the SELECT must return id,
 * deleted, emoji and string. Release of query differs by kind: kind 0 leaves it to finalize, and
 * the other kinds release it in finally after reading.
 */
package app.bridge2;

import android.database.Cursor;

import com.dalrimex.smokinglog.database.entities.FeelingEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

public final class FeelingQueryCallable implements Callable {
    public final LogDatabaseDao dao;
    public final RoomSQLiteQuery query;
    public final int kind;

    public FeelingQueryCallable(LogDatabaseDao logDatabaseDao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = logDatabaseDao;
        this.query = query;
    }

    /**
     * Case 0 closes only the cursor and leaves query to finalize. Other kinds also call query.release()
     * once reading ends, even when it throws.
     */
    public final ArrayList queryFeelings() {
        RoomSQLiteQuery query = this.query;
        LogDatabaseDao logDatabaseDao = this.dao;
        switch (this.kind) {
            case 0: {
                Cursor cursor = DBUtil.query(logDatabaseDao.database, query, false, null);
                try {
                    // getColumnIndexOrThrow fails on a missing column, so a SELECT without id,
                    // deleted, emoji or string throws before any row is read.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int deletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int emojiColumn = CursorUtil.getColumnIndexOrThrow(cursor, "emoji");
                    int stringColumn = CursorUtil.getColumnIndexOrThrow(cursor, "string");
                    // Presized to the row count, so adding every row never has to grow the list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        // deleted is stored as an integer, and any non-zero value counts as true:
                        // 1 gives true and 0 gives false.
                        boolean deleted = cursor.getInt(deletedColumn) != 0;
                        // A SQL NULL emoji or string becomes a null field of the entity.
                        String emoji = cursor.isNull(emojiColumn) ? null : cursor.getString(emojiColumn);
                        String string = cursor.isNull(stringColumn) ? null : cursor.getString(stringColumn);
                        arrayList.add(new FeelingEntity(id, deleted, emoji, string));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here. query stays unreleased until finalize.
                    cursor.close();
                }
            }
            default: {
                // Same mapping as case 0. Only the cleanup in finally differs.
                Cursor cursor = DBUtil.query(logDatabaseDao.database, query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int deletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int emojiColumn = CursorUtil.getColumnIndexOrThrow(cursor, "emoji");
                    int stringColumn = CursorUtil.getColumnIndexOrThrow(cursor, "string");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        boolean deleted = cursor.getInt(deletedColumn) != 0;
                        String emoji = cursor.isNull(emojiColumn) ? null : cursor.getString(emojiColumn);
                        String string = cursor.isNull(stringColumn) ? null : cursor.getString(stringColumn);
                        arrayList.add(new FeelingEntity(id, deleted, emoji, string));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // Runs after the cursor closes, whether the mapping succeeded or threw.
                    query.release();
                }
            }
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return queryFeelings();
            case 1: {
                // Kind 1 maps at most the first row and ignores any rows after it.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int deletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int emojiColumn = CursorUtil.getColumnIndexOrThrow(cursor, "emoji");
                    int stringColumn = CursorUtil.getColumnIndexOrThrow(cursor, "string");
                    // Stays null when moveToFirst finds no row, so an empty result returns null.
                    FeelingEntity feelingEntity = null;
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idColumn);
                        boolean deleted = cursor.getInt(deletedColumn) != 0;
                        String emoji = cursor.isNull(emojiColumn) ? null : cursor.getString(emojiColumn);
                        String string = null;
                        if (!cursor.isNull(stringColumn)) {
                            string = cursor.getString(stringColumn);
                        }
                        feelingEntity = new FeelingEntity(id, deleted, emoji, string);
                    }
                    return feelingEntity;
                } finally {
                    cursor.close();
                    // Released here, as in the default branch of queryFeelings.
                    this.query.release();
                }
            }
            default:
                return queryFeelings();
        }
    }

    /**
     * Kind 0 calls query.release() here, because its queryFeelings branch leaves query open. Other kinds
     * defer to super.
     */
    @Override
    public final void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                // This branch does not call super.finalize.
                this.query.release();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
