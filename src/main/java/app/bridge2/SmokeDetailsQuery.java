/*
 * Turns rows from an already bound read into SmokeDetailsEntity objects, for a caller that runs
 * this object as a Callable. call() picks the path by kind: three kinds go to querySingle(), which
 * opens a cursor on dao.primary, resolves thirteen column positions by name and converts only the
 * first row, while other kinds walk every row into an ArrayList. Stored values come back through
 * fixed conversions: a 16-byte blob becomes a UUID, epoch milliseconds become an Instant or a
 * Duration, and an epoch day becomes a LocalDate. The statement field is shared by every run, and
 * whether it is released after a run or only in finalize() depends on kind.
 */
package app.bridge2;

import android.database.Cursor;

import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

/**
 * Runs a read on `dao.primary` and maps rows to SmokeDetailsEntity. Kinds 0 to 2 return at most
 * one entity through querySingle(); any other kind returns a list of every row. The statement
 * lives as long as this object: kinds 0 and 1 call release() on it after each run, kinds 2 and 3 only in
 * finalize().
 */
public final class SmokeDetailsQuery implements Callable {
    /**
     * Fixed at construction; it selects the branch in call() and querySingle() and decides whether
     * finalize() releases the statement.
     */
    public final int kind;
    /**
     * Only its primary field is read here, cast to RoomDatabase, as the database the cursor is
     * opened on.
     */
    public final MultiBuilder dao;
    /**
     * Arrives already bound; nothing in this class binds arguments into it, it only runs it and
     * releases it.
     */
    public final RoomSQLiteQuery statement;

    public SmokeDetailsQuery(MultiBuilder dao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Reads only the first row and returns null when there is none. The three branches map columns
     * the same way; they differ in whether the finally block calls release() on the statement.
     */
    public final SmokeDetailsEntity querySingle() {
        int kind = this.kind;
        RoomSQLiteQuery statement = this.statement;
        MultiBuilder dao = this.dao;
        // duration is never assigned and serves only as the null fallback when
        // time_between_smokes_goal is NULL; entity stays null unless a first row exists.
        Duration duration = null;
        SmokeDetailsEntity entity = null;
        // Kinds 0 and 1 each have their own branch; every other kind, including kind 2 coming from
        // call(), takes default.
        switch (kind) {
            case 0:
                {
                    // The cursor is opened before the try, so if this call fails nothing is closed
                    // and release() is not reached.
                    Cursor _cursor = DBUtil.query((RoomDatabase) dao.primary, statement, false, null);
                    try {
                        // Columns are looked up by name, so the query may return them in any
                        // order, but a missing column makes getColumnIndexOrThrow throw
                        // IllegalArgumentException before any row is read; the finally block still
                        // closes the cursor.
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "instant");
                        int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                        int _cursorIndexOfCraving = CursorUtil.getColumnIndexOrThrow(_cursor, "craving");
                        int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        int _cursorIndexOfFeelingEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling_emoji");
                        int _cursorIndexOfFeelingId = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling_id");
                        int _cursorIndexOfFeelingString = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling_string");
                        int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                        int _cursorIndexOfSatisfaction = CursorUtil.getColumnIndexOrThrow(_cursor, "satisfaction");
                        int _cursorIndexOfPreviousInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_instant");
                        int _cursorIndexOfSmokesPerDayGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "smokes_per_day_goal");
                        int _cursorIndexOfTimeBetweenSmokesGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "time_between_smokes_goal");
                        // moveToFirst() returns false on an empty result, leaving entity null,
                        // which is then the return value; rows after the first are never read even
                        // when the query yields several.
                        if (_cursor.moveToFirst()) {
                            byte[] _tmpUuid;
                            // A NULL id gives a null UUID instead of an error.
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpUuid = null;
                            } else {
                                _tmpUuid = _cursor.getBlob(_cursorIndexOfId);
                            }
                            UUID _tmpUuid2;
                            if (_tmpUuid == null) {
                                _tmpUuid2 = null;
                            } else {
                                // The id blob holds the most and then the least significant bits
                                ByteBuffer buffer = ByteBuffer.wrap(_tmpUuid);
                                // ByteBuffer reads big-endian by default, eight bytes per getLong;
                                // a blob whose first eight bytes are 00 00 00 00 00 00 00 2A gives
                                // mostSigBits 42. A blob shorter than 16 bytes throws
                                // BufferUnderflowException, and bytes past the sixteenth are
                                // ignored.
                                long mostSigBits = buffer.getLong();
                                long leastSigBits = buffer.getLong();
                                _tmpUuid2 = new UUID(mostSigBits, leastSigBits);
                            }
                            Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfInstant)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfInstant);
                            }
                            // instant holds epoch milliseconds: 1500 becomes an Instant 1.5
                            // seconds after the epoch, and NULL stays null.
                            Instant _tmpInstant = _tmp == null ? null : Instant.ofEpochMilli(_tmp.longValue());
                            Long _tmp2;
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _tmp2 = null;
                            } else {
                                _tmp2 = _cursor.getLong(_cursorIndexOfDate);
                            }
                            // date holds a count of days from the epoch, so 7 maps to one week
                            // after day 0.
                            LocalDate _tmpLocalDate = _tmp2 == null ? null : LocalDate.ofEpochDay(_tmp2.longValue());
                            // craving, feeling_id, satisfaction and smokes_per_day_goal are read
                            // as plain ints with no null check, so the entity gets an int for each
                            // of them.
                            int _tmpCraving = _cursor.getInt(_cursorIndexOfCraving);
                            Long _tmp3;
                            if (_cursor.isNull(_cursorIndexOfDuration)) {
                                _tmp3 = null;
                            } else {
                                _tmp3 = _cursor.getLong(_cursorIndexOfDuration);
                            }
                            // duration holds milliseconds: 90000 becomes a 90-second Duration.
                            Duration _tmpDuration = _tmp3 == null ? null : Duration.ofMillis(_tmp3.longValue());
                            // The three text columns keep SQL NULL as Java null instead of turning
                            // it into an empty string.
                            String _tmpFeelingEmoji = _cursor.isNull(_cursorIndexOfFeelingEmoji) ? null : _cursor.getString(_cursorIndexOfFeelingEmoji);
                            int _tmpFeelingId = _cursor.getInt(_cursorIndexOfFeelingId);
                            String _tmpFeelingString = _cursor.isNull(_cursorIndexOfFeelingString) ? null : _cursor.getString(_cursorIndexOfFeelingString);
                            String _tmpNotes = _cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes);
                            int _tmpSatisfaction = _cursor.getInt(_cursorIndexOfSatisfaction);
                            Long _tmp4;
                            if (_cursor.isNull(_cursorIndexOfPreviousInstant)) {
                                _tmp4 = null;
                            } else {
                                _tmp4 = _cursor.getLong(_cursorIndexOfPreviousInstant);
                            }
                            // previous_instant uses the same epoch-millisecond conversion as
                            // instant.
                            Instant _tmpInstant2 = _tmp4 == null ? null : Instant.ofEpochMilli(_tmp4.longValue());
                            int _tmpSmokesPerDayGoal = _cursor.getInt(_cursorIndexOfSmokesPerDayGoal);
                            Long _tmp5;
                            if (_cursor.isNull(_cursorIndexOfTimeBetweenSmokesGoal)) {
                                _tmp5 = null;
                            } else {
                                _tmp5 = _cursor.getLong(_cursorIndexOfTimeBetweenSmokesGoal);
                            }
                            // The fallback is the null declared at the top of the method, so a
                            // NULL column yields a null Duration.
                            Duration _tmpDuration2 = _tmp5 != null ? Duration.ofMillis(_tmp5.longValue()) : duration;
                            // Argument order must match the SmokeDetailsEntity constructor; two
                            // Instants and two Durations sit in this list, so swapping two values
                            // of the same type still compiles but puts them in the wrong fields.
                            entity = new SmokeDetailsEntity(_tmpUuid2, _tmpInstant, _tmpLocalDate, _tmpCraving, _tmpDuration, _tmpFeelingEmoji, _tmpFeelingId, _tmpFeelingString, _tmpNotes, _tmpSatisfaction,
                                    _tmpInstant2, _tmpSmokesPerDayGoal, _tmpDuration2);
                        }
                    } finally {
                        // The cursor is closed on every exit, including when a column lookup or a
                        // conversion throws.
                        _cursor.close();
                        // Kind 0 calls release() here after every run, including when the mapping
                        // throws.
                        statement.release();
                    }
                    // Returned only after the finally block has run, so no cursor stays open; null
                    // here means the result had no rows.
                    return entity;
                }
            case 1:
                {
                    // Kind 1 repeats kind 0 column for column; a change to the mapping has to be
                    // made in all three branches here and in call() to keep them in step.
                    Cursor _cursor = DBUtil.query((RoomDatabase) dao.primary, statement, false, null);
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "instant");
                        int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                        int _cursorIndexOfCraving = CursorUtil.getColumnIndexOrThrow(_cursor, "craving");
                        int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        int _cursorIndexOfFeelingEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling_emoji");
                        int _cursorIndexOfFeelingId = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling_id");
                        int _cursorIndexOfFeelingString = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling_string");
                        int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                        int _cursorIndexOfSatisfaction = CursorUtil.getColumnIndexOrThrow(_cursor, "satisfaction");
                        int _cursorIndexOfPreviousInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_instant");
                        int _cursorIndexOfSmokesPerDayGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "smokes_per_day_goal");
                        int _cursorIndexOfTimeBetweenSmokesGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "time_between_smokes_goal");
                        if (_cursor.moveToFirst()) {
                            byte[] _tmpUuid;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpUuid = null;
                            } else {
                                _tmpUuid = _cursor.getBlob(_cursorIndexOfId);
                            }
                            UUID _tmpUuid2;
                            if (_tmpUuid == null) {
                                _tmpUuid2 = null;
                            } else {
                                // Same layout as in kind 0: bytes 0 to 7 form the high half and
                                // bytes 8 to 15 the low half.
                                ByteBuffer buffer = ByteBuffer.wrap(_tmpUuid);
                                long mostSigBits = buffer.getLong();
                                long leastSigBits = buffer.getLong();
                                _tmpUuid2 = new UUID(mostSigBits, leastSigBits);
                            }
                            Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfInstant)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfInstant);
                            }
                            Instant _tmpInstant = _tmp == null ? null : Instant.ofEpochMilli(_tmp.longValue());
                            Long _tmp2;
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _tmp2 = null;
                            } else {
                                _tmp2 = _cursor.getLong(_cursorIndexOfDate);
                            }
                            LocalDate _tmpLocalDate = _tmp2 == null ? null : LocalDate.ofEpochDay(_tmp2.longValue());
                            int _tmpCraving = _cursor.getInt(_cursorIndexOfCraving);
                            Long _tmp3;
                            if (_cursor.isNull(_cursorIndexOfDuration)) {
                                _tmp3 = null;
                            } else {
                                _tmp3 = _cursor.getLong(_cursorIndexOfDuration);
                            }
                            Duration _tmpDuration = _tmp3 == null ? null : Duration.ofMillis(_tmp3.longValue());
                            String _tmpFeelingEmoji = _cursor.isNull(_cursorIndexOfFeelingEmoji) ? null : _cursor.getString(_cursorIndexOfFeelingEmoji);
                            int _tmpFeelingId = _cursor.getInt(_cursorIndexOfFeelingId);
                            String _tmpFeelingString = _cursor.isNull(_cursorIndexOfFeelingString) ? null : _cursor.getString(_cursorIndexOfFeelingString);
                            String _tmpNotes = _cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes);
                            int _tmpSatisfaction = _cursor.getInt(_cursorIndexOfSatisfaction);
                            Long _tmp4;
                            if (_cursor.isNull(_cursorIndexOfPreviousInstant)) {
                                _tmp4 = null;
                            } else {
                                _tmp4 = _cursor.getLong(_cursorIndexOfPreviousInstant);
                            }
                            Instant _tmpInstant2 = _tmp4 == null ? null : Instant.ofEpochMilli(_tmp4.longValue());
                            int _tmpSmokesPerDayGoal = _cursor.getInt(_cursorIndexOfSmokesPerDayGoal);
                            Long _tmp5;
                            if (_cursor.isNull(_cursorIndexOfTimeBetweenSmokesGoal)) {
                                _tmp5 = null;
                            } else {
                                _tmp5 = _cursor.getLong(_cursorIndexOfTimeBetweenSmokesGoal);
                            }
                            Duration _tmpDuration2 = _tmp5 != null ? Duration.ofMillis(_tmp5.longValue()) : duration;
                            entity = new SmokeDetailsEntity(_tmpUuid2, _tmpInstant, _tmpLocalDate, _tmpCraving, _tmpDuration, _tmpFeelingEmoji, _tmpFeelingId, _tmpFeelingString, _tmpNotes, _tmpSatisfaction,
                                    _tmpInstant2, _tmpSmokesPerDayGoal, _tmpDuration2);
                        }
                    } finally {
                        _cursor.close();
                        // As with kind 0, release() runs on every exit from this branch.
                        statement.release();
                    }
                    return entity;
                }
            // Reached by kind 2 through call(); the column mapping matches kinds 0 and 1, and only
            // the statement handling in finally differs.
            default:
                {
                    Cursor _cursor = DBUtil.query((RoomDatabase) dao.primary, statement, false, null);
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "instant");
                        int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                        int _cursorIndexOfCraving = CursorUtil.getColumnIndexOrThrow(_cursor, "craving");
                        int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        int _cursorIndexOfFeelingEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling_emoji");
                        int _cursorIndexOfFeelingId = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling_id");
                        int _cursorIndexOfFeelingString = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling_string");
                        int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                        int _cursorIndexOfSatisfaction = CursorUtil.getColumnIndexOrThrow(_cursor, "satisfaction");
                        int _cursorIndexOfPreviousInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_instant");
                        int _cursorIndexOfSmokesPerDayGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "smokes_per_day_goal");
                        int _cursorIndexOfTimeBetweenSmokesGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "time_between_smokes_goal");
                        // As in the other branches, only the first row is converted and an empty
                        // result returns null.
                        if (_cursor.moveToFirst()) {
                            byte[] _tmpUuid;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpUuid = null;
                            } else {
                                _tmpUuid = _cursor.getBlob(_cursorIndexOfId);
                            }
                            UUID _tmpUuid2;
                            if (_tmpUuid == null) {
                                _tmpUuid2 = null;
                            } else {
                                ByteBuffer buffer = ByteBuffer.wrap(_tmpUuid);
                                long mostSigBits = buffer.getLong();
                                long leastSigBits = buffer.getLong();
                                _tmpUuid2 = new UUID(mostSigBits, leastSigBits);
                            }
                            Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfInstant)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfInstant);
                            }
                            Instant _tmpInstant = _tmp == null ? null : Instant.ofEpochMilli(_tmp.longValue());
                            Long _tmp2;
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _tmp2 = null;
                            } else {
                                _tmp2 = _cursor.getLong(_cursorIndexOfDate);
                            }
                            LocalDate _tmpLocalDate = _tmp2 == null ? null : LocalDate.ofEpochDay(_tmp2.longValue());
                            int _tmpCraving = _cursor.getInt(_cursorIndexOfCraving);
                            Long _tmp3;
                            if (_cursor.isNull(_cursorIndexOfDuration)) {
                                _tmp3 = null;
                            } else {
                                _tmp3 = _cursor.getLong(_cursorIndexOfDuration);
                            }
                            Duration _tmpDuration = _tmp3 == null ? null : Duration.ofMillis(_tmp3.longValue());
                            String _tmpFeelingEmoji = _cursor.isNull(_cursorIndexOfFeelingEmoji) ? null : _cursor.getString(_cursorIndexOfFeelingEmoji);
                            int _tmpFeelingId = _cursor.getInt(_cursorIndexOfFeelingId);
                            String _tmpFeelingString = _cursor.isNull(_cursorIndexOfFeelingString) ? null : _cursor.getString(_cursorIndexOfFeelingString);
                            String _tmpNotes = _cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes);
                            int _tmpSatisfaction = _cursor.getInt(_cursorIndexOfSatisfaction);
                            Long _tmp4;
                            if (_cursor.isNull(_cursorIndexOfPreviousInstant)) {
                                _tmp4 = null;
                            } else {
                                _tmp4 = _cursor.getLong(_cursorIndexOfPreviousInstant);
                            }
                            Instant _tmpInstant2;
                            if (_tmp4 == null) {
                                _tmpInstant2 = null;
                            } else {
                                // Auto-unboxing the Long gives the same Instant as the ternary
                                // form used in the other branches.
                                _tmpInstant2 = Instant.ofEpochMilli(_tmp4);
                            }
                            int _tmpSmokesPerDayGoal = _cursor.getInt(_cursorIndexOfSmokesPerDayGoal);
                            Long _tmp5;
                            if (_cursor.isNull(_cursorIndexOfTimeBetweenSmokesGoal)) {
                                _tmp5 = null;
                            } else {
                                _tmp5 = _cursor.getLong(_cursorIndexOfTimeBetweenSmokesGoal);
                            }
                            Duration _tmpDuration2 = _tmp5 != null ? Duration.ofMillis(_tmp5.longValue()) : duration;
                            entity = new SmokeDetailsEntity(_tmpUuid2, _tmpInstant, _tmpLocalDate, _tmpCraving, _tmpDuration, _tmpFeelingEmoji, _tmpFeelingId, _tmpFeelingString, _tmpNotes, _tmpSatisfaction,
                                    _tmpInstant2, _tmpSmokesPerDayGoal, _tmpDuration2);
                        }
                    } finally {
                        // The statement of this kind is released in finalize()
                        _cursor.close();
                    }
                    // The statement is still held after this return; for kind 2 it goes back only
                    // through finalize().
                    return entity;
                }
        }
    }

    @Override
    public final Object call() {
        // Kinds 0, 1 and 2 share querySingle(), which itself separates 0 and 1 from the rest.
        switch (kind) {
            case 0:
                return querySingle();
            case 1:
                return querySingle();
            case 2:
                return querySingle();
            default:
                {
                    // Any kind other than 0, 1 and 2 reads the whole result here.
                    Cursor _cursor = DBUtil.query((RoomDatabase) dao.primary, statement, false, null);
                    ArrayList _result;
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "instant");
                        int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                        int _cursorIndexOfCraving = CursorUtil.getColumnIndexOrThrow(_cursor, "craving");
                        int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        int _cursorIndexOfFeelingEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling_emoji");
                        int _cursorIndexOfFeelingId = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling_id");
                        int _cursorIndexOfFeelingString = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling_string");
                        int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                        int _cursorIndexOfSatisfaction = CursorUtil.getColumnIndexOrThrow(_cursor, "satisfaction");
                        int _cursorIndexOfPreviousInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_instant");
                        int _cursorIndexOfSmokesPerDayGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "smokes_per_day_goal");
                        int _cursorIndexOfTimeBetweenSmokesGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "time_between_smokes_goal");
                        // The list is presized to the row count; an empty result gives 0 and the
                        // method returns an empty list, not null.
                        _result = new ArrayList<>(_cursor.getCount());
                        // The cursor starts before the first row, so the first moveToNext() lands
                        // on row one and the loop stops after the last; entities keep the order
                        // the query returns.
                        while (_cursor.moveToNext()) {
                            boolean idIsNull = _cursor.isNull(_cursorIndexOfId);
                            // Declared inside the loop, so a NULL time_between_smokes_goal in one
                            // row can never carry over the previous row's Duration.
                            Duration _tmpDuration2 = null;
                            byte[] _tmpUuid;
                            if (idIsNull) {
                                _tmpUuid = null;
                            } else {
                                _tmpUuid = _cursor.getBlob(_cursorIndexOfId);
                            }
                            UUID _tmpUuid2;
                            if (_tmpUuid == null) {
                                _tmpUuid2 = null;
                            } else {
                                // Same decoding as querySingle(); a blob shorter than 16 bytes
                                // throws out of the loop, and the partly filled list is never
                                // returned.
                                ByteBuffer buffer = ByteBuffer.wrap(_tmpUuid);
                                long mostSigBits = buffer.getLong();
                                long leastSigBits = buffer.getLong();
                                _tmpUuid2 = new UUID(mostSigBits, leastSigBits);
                            }
                            Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfInstant)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfInstant);
                            }
                            Instant _tmpInstant = _tmp == null ? null : Instant.ofEpochMilli(_tmp.longValue());
                            Long _tmp2;
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _tmp2 = null;
                            } else {
                                _tmp2 = _cursor.getLong(_cursorIndexOfDate);
                            }
                            LocalDate _tmpLocalDate = _tmp2 == null ? null : LocalDate.ofEpochDay(_tmp2.longValue());
                            int _tmpCraving = _cursor.getInt(_cursorIndexOfCraving);
                            Long _tmp3;
                            if (_cursor.isNull(_cursorIndexOfDuration)) {
                                _tmp3 = null;
                            } else {
                                _tmp3 = _cursor.getLong(_cursorIndexOfDuration);
                            }
                            Duration _tmpDuration = _tmp3 == null ? null : Duration.ofMillis(_tmp3.longValue());
                            String _tmpFeelingEmoji = _cursor.isNull(_cursorIndexOfFeelingEmoji) ? null : _cursor.getString(_cursorIndexOfFeelingEmoji);
                            int _tmpFeelingId = _cursor.getInt(_cursorIndexOfFeelingId);
                            String _tmpFeelingString = _cursor.isNull(_cursorIndexOfFeelingString) ? null : _cursor.getString(_cursorIndexOfFeelingString);
                            String _tmpNotes = _cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes);
                            int _tmpSatisfaction = _cursor.getInt(_cursorIndexOfSatisfaction);
                            Long _tmp4;
                            if (_cursor.isNull(_cursorIndexOfPreviousInstant)) {
                                _tmp4 = null;
                            } else {
                                _tmp4 = _cursor.getLong(_cursorIndexOfPreviousInstant);
                            }
                            Instant _tmpInstant2 = _tmp4 == null ? null : Instant.ofEpochMilli(_tmp4.longValue());
                            int _tmpSmokesPerDayGoal = _cursor.getInt(_cursorIndexOfSmokesPerDayGoal);
                            Long _tmp5;
                            if (_cursor.isNull(_cursorIndexOfTimeBetweenSmokesGoal)) {
                                _tmp5 = null;
                            } else {
                                _tmp5 = _cursor.getLong(_cursorIndexOfTimeBetweenSmokesGoal);
                            }
                            // Only a non-NULL value replaces the null set at the top of this row.
                            if (_tmp5 != null) {
                                _tmpDuration2 = Duration.ofMillis(_tmp5);
                            }
                            // One entity per row, so the list size equals the number of rows read.
                            _result.add(new SmokeDetailsEntity(_tmpUuid2, _tmpInstant, _tmpLocalDate, _tmpCraving, _tmpDuration, _tmpFeelingEmoji, _tmpFeelingId, _tmpFeelingString, _tmpNotes, _tmpSatisfaction,
                                    _tmpInstant2, _tmpSmokesPerDayGoal, _tmpDuration2));
                        }
                    } finally {
                        // Only the cursor is closed here; release() on the statement for this kind
                        // happens in finalize().
                        _cursor.close();
                    }
                    // Returned after the finally block has closed the cursor.
                    return _result;
                }
        }
    }

    /**
     * Runs at garbage collection, with no fixed timing, so kinds 2 and 3 keep their statement
     * until then. Kinds 0 and 1 already call release() per run and here only defer to super.finalize().
     */
    @Override
    public final void finalize() throws Throwable {
        int kind = this.kind;
        RoomSQLiteQuery statement = this.statement;
        // Kinds 2 and 3 return after release() without calling super.finalize(); the superclass is
        // Object, whose finalize() does nothing, so skipping it changes nothing.
        switch (kind) {
            case 2:
                statement.release();
                return;
            case 3:
                statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
