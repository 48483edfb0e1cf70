/*
 * Reads date, type and value columns from a prepared Room query and rebuilds GoalEntity objects,
 * reversing the binding done by GoalInsertAdapter. Selector 0 makes call() return a list of every
 * row, while 1 and any other value return only the first row or null. Selectors 0 and 1 release
 * the query as soon as the read ends, so such an instance serves one call.
 */
package app.bridge2;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.ids.IdentifiedValues;

import com.dalrimex.smokinglog.database.entities.GoalEntity;
import com.dalrimex.smokinglog.models.GoalType;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GoalQueryCallable implements Callable {
    public final int selector;
    public final GoalDaoImpl owner;
    public final RoomSQLiteQuery statement;

    public GoalQueryCallable(GoalDaoImpl owner, RoomSQLiteQuery statement, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.statement = statement;
    }

    public final GoalEntity querySingle() {
        switch (selector) {
            case 1:
                {
                    // false means the cursor is not copied into memory first, and null means no
                    // cancellation signal is attached.
                    Cursor cursor = DBUtil.query(owner.database, statement, false, null);
                    try {
                        // Indexes are looked up by name once before reading; a missing column
                        // throws IllegalArgumentException instead of reading a wrong column.
                        int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                        int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                        GoalEntity goalEntity = null;
                        // moveToFirst() is false for an empty result, so no match gives null
                        // rather than an exception.
                        if (cursor.moveToFirst()) {
                            // A stored epoch day of 10 becomes the date ten days after the epoch;
                            // SQL NULL stays null.
                            LocalDate date = cursor.isNull(dateIndex) ? null : LocalDate.ofEpochDay(cursor.getLong(dateIndex));
                            Integer typeId = cursor.isNull(typeIndex) ? null : Integer.valueOf(cursor.getInt(typeIndex));
                            // The type code goes back to a GoalType through
                            // IdentifiedValues.fromId, and a NULL type column gives a null type.
                            goalEntity = new GoalEntity(date, typeId == null ? null : (GoalType) IdentifiedValues.fromId(typeId.intValue(), GoalType.class), cursor.getInt(valueIndex));
                        }
                        return goalEntity;
                    } finally {
                        // The cursor is closed before the query is released, on success and on
                        // exceptions alike.
                        cursor.close();
                        statement.release();
                    }
                }
            default:
                {
                    // The statement is released in finalize() for this selector.
                    Cursor cursor = DBUtil.query(owner.database, statement, false, null);
                    try {
                        int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                        int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                        GoalEntity goalEntity = null;
                        if (cursor.moveToFirst()) {
                            LocalDate date = cursor.isNull(dateIndex) ? null : LocalDate.ofEpochDay(cursor.getLong(dateIndex));
                            Integer typeId = cursor.isNull(typeIndex) ? null : Integer.valueOf(cursor.getInt(typeIndex));
                            goalEntity = new GoalEntity(date, typeId == null ? null : (GoalType) IdentifiedValues.fromId(typeId.intValue(), GoalType.class), cursor.getInt(valueIndex));
                        }
                        return goalEntity;
                    } finally {
                        cursor.close();
                    }
                }
        }
    }

    @Override
    public final Object call() {
        switch (selector) {
            case 0:
                {
                    Cursor cursor = DBUtil.query(owner.database, statement, false, null);
                    try {
                        int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                        int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                        // Sizing from getCount() avoids regrowth while rows are added; an empty
                        // result gives an empty list, not null.
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        // The cursor starts before the first row, so moveToNext() visits each row
                        // once.
                        while (cursor.moveToNext()) {
                            LocalDate date = cursor.isNull(dateIndex) ? null : LocalDate.ofEpochDay(cursor.getLong(dateIndex));
                            Integer typeId = cursor.isNull(typeIndex) ? null : Integer.valueOf(cursor.getInt(typeIndex));
                            arrayList.add(new GoalEntity(date, typeId == null ? null : (GoalType) IdentifiedValues.fromId(typeId.intValue(), GoalType.class), cursor.getInt(valueIndex)));
                        }
                        return arrayList;
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                }
            case 1:
                // Selector 1 and the default both return one GoalEntity or null, differing only in
                // whether querySingle() releases the query.
                return querySingle();
            default:
                return querySingle();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Selector 2 releases the query here when the object is collected; every other selector
        // only calls the inherited finalize().
        if (selector != 2) {
            super.finalize();
        } else {
            statement.release();
        }
    }
}
