package app.bridge2;

import android.database.Cursor;

import com.dalrimex.smokinglog.database.entities.FeelingEntity;

import e2.k0_2;

import gc.p0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import oa.a_2;

/**
 * Runs a feelings query. Kind 1 returns only the first row or null, and every other kind returns a
 * list of all rows.
 */
public final class FeelingQueryCallable implements Callable {
    public final LogDatabaseDao dao;
    public final k0_2 query;
    public final int kind;

    public FeelingQueryCallable(LogDatabaseDao logDatabaseDao, k0_2 query, int kind) {
        this.kind = kind;
        this.dao = logDatabaseDao;
        this.query = query;
    }

    /**
     * Case 0 closes only the cursor and leaves query to finalize. Other kinds also call query.d()
     * once reading ends, even when it throws.
     */
    public final ArrayList queryFeelings() {
        k0_2 query = this.query;
        LogDatabaseDao logDatabaseDao = this.dao;
        switch (this.kind) {
            case 0: {
                Cursor cursor = p0_2.z(logDatabaseDao.database, query);
                try {
                    // Column indexes are resolved by name once, before any row is read.
                    int idColumn = a_2.m(cursor, "id");
                    int deletedColumn = a_2.m(cursor, "deleted");
                    int emojiColumn = a_2.m(cursor, "emoji");
                    int stringColumn = a_2.m(cursor, "string");
                    // Presized to the row count. An empty result yields an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        // Any non-zero deleted value reads as true. A SQL NULL in emoji or string
                        // stays null.
                        boolean deleted = cursor.getInt(deletedColumn) != 0;
                        String emoji = cursor.isNull(emojiColumn) ? null : cursor.getString(emojiColumn);
                        String string = cursor.isNull(stringColumn) ? null : cursor.getString(stringColumn);
                        arrayList.add(new FeelingEntity(id, deleted, emoji, string));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
            default: {
                Cursor cursor = p0_2.z(logDatabaseDao.database, query);
                try {
                    int idColumn = a_2.m(cursor, "id");
                    int deletedColumn = a_2.m(cursor, "deleted");
                    int emojiColumn = a_2.m(cursor, "emoji");
                    int stringColumn = a_2.m(cursor, "string");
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
                    query.d();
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
                Cursor cursor = p0_2.z(this.dao.database, this.query);
                try {
                    int idColumn = a_2.m(cursor, "id");
                    int deletedColumn = a_2.m(cursor, "deleted");
                    int emojiColumn = a_2.m(cursor, "emoji");
                    int stringColumn = a_2.m(cursor, "string");
                    FeelingEntity feelingEntity = null;
                    // Only the first row is read, and no rows yields null.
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
                    this.query.d();
                }
            }
            default:
                return queryFeelings();
        }
    }

    /**
     * Kind 0 calls query.d() here, because its queryFeelings branch leaves query open. Other kinds
     * defer to super.
     */
    @Override
    public final void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                this.query.d();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
