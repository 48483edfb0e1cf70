/*
 * Runs a Room query and maps rows with the columns date, count, first, last, time_spent,
 * smokes_per_day_goal and time_between_smokes_goal into SummaryEntity objects. Epoch-day values
 * become LocalDate, and epoch-millisecond values become Instant or Duration. The kind fixed at
 * construction picks the behaviour: kind 0 reads the first row and then releases the query, and
 * kind 1 reads every row into a list and then releases. Any other kind reads the first row and
 * keeps the query, which finalize releases only for kind 2. The database is the wrapper's target,
 * cast to RoomDatabase on each run.
 */
package app.bridge2;

import android.database.Cursor;

import com.dalrimex.smokinglog.database.entities.SummaryEntity;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

public final class SummaryCallable implements Callable {
    /**
     * Selects the read mode: 0 is first row then release, 1 is all rows then release, and any
     * other value is first row with the query kept.
     */
    public final int kind;
    public final RoomSQLiteQuery query;
    /**
     * Its target must hold a RoomDatabase, or every query path fails on the cast.
     */
    public final TaggedWrapper dao;

    public SummaryCallable(TaggedWrapper taggedWrapper, RoomSQLiteQuery sqlQuery, int kind) {
        this.kind = kind;
        this.dao = taggedWrapper;
        this.query = sqlQuery;
    }

    /** Reads the first summary row, or null; kind 0 also releases the query afterwards. */
    public final SummaryEntity readSummary() {
        SummaryEntity summaryEntity = null;
        switch (this.kind) {
            case 0: {
                // The false tells Room not to copy the cursor into memory, and the null passes no
                // cancellation signal.
                Cursor cursorQuery = DBUtil.query((RoomDatabase) this.dao.target, this.query, false, null);
                try {
                    // A missing column throws IllegalArgumentException before any row is read, and
                    // the finally block still closes the cursor and releases the query.
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "date");
                    int countIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "count");
                    int firstIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "first");
                    int lastIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "last");
                    int timeSpentIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "time_spent");
                    int smokesPerDayGoalIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "smokes_per_day_goal");
                    int timeBetweenSmokesGoalIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "time_between_smokes_goal");
                    // With zero rows summaryEntity stays null and is returned as null; rows after
                    // the first are ignored.
                    if (cursorQuery.moveToFirst()) {
                        // isNull is checked first so a NULL column becomes a null field rather
                        // than whatever getLong yields for NULL.
                        Long epochDay = cursorQuery.isNull(dateIndex) ? null : Long.valueOf(cursorQuery.getLong(dateIndex));
                        LocalDate localDateOfEpochDay = epochDay == null ? null : LocalDate.ofEpochDay(epochDay.longValue());
                        // count and smokes_per_day_goal are read with getInt and no null check, so
                        // the code treats them as always present.
                        int count = cursorQuery.getInt(countIndex);
                        Long firstMillis = cursorQuery.isNull(firstIndex) ? null : Long.valueOf(cursorQuery.getLong(firstIndex));
                        Instant instantOfEpochMilli = firstMillis == null ? null : Instant.ofEpochMilli(firstMillis.longValue());
                        Long lastMillis = cursorQuery.isNull(lastIndex) ? null : Long.valueOf(cursorQuery.getLong(lastIndex));
                        Instant instantOfEpochMilli2 = lastMillis == null ? null : Instant.ofEpochMilli(lastMillis.longValue());
                        Long timeSpentMillis = cursorQuery.isNull(timeSpentIndex) ? null : Long.valueOf(cursorQuery.getLong(timeSpentIndex));
                        // For example, time_spent 90000 becomes Duration.ofMillis(90000), which is
                        // one minute thirty seconds.
                        Duration durationOfMillis = timeSpentMillis == null ? null : Duration.ofMillis(timeSpentMillis.longValue());
                        int smokesPerDayGoal = cursorQuery.getInt(smokesPerDayGoalIndex);
                        Long timeBetweenSmokesGoalMillis = cursorQuery.isNull(timeBetweenSmokesGoalIndex) ? null : Long.valueOf(cursorQuery.getLong(timeBetweenSmokesGoalIndex));
                        // The constructor takes the goal duration before the time-spent duration,
                        // the reverse of the column order above.
                        summaryEntity = new SummaryEntity(localDateOfEpochDay, count, instantOfEpochMilli, instantOfEpochMilli2, smokesPerDayGoal, timeBetweenSmokesGoalMillis != null ? Duration.ofMillis(timeBetweenSmokesGoalMillis.longValue()) : null, durationOfMillis);
                    }
                } finally {
                    cursorQuery.close();
                    // Releasing hands the query back to Room's pool, so a kind 0 callable is
                    // single-use: running it again would reuse a released query.
                    this.query.release();
                }
                return summaryEntity;
            }
            default: {
                // This is the same mapping as kind 0, but the finally block only closes the
                // cursor. The query stays held, so the callable can run again.
                Cursor cursorQuery = DBUtil.query((RoomDatabase) this.dao.target, this.query, false, null);
                try {
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "date");
                    int countIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "count");
                    int firstIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "first");
                    int lastIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "last");
                    int timeSpentIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "time_spent");
                    int smokesPerDayGoalIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "smokes_per_day_goal");
                    int timeBetweenSmokesGoalIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "time_between_smokes_goal");
                    if (cursorQuery.moveToFirst()) {
                        Long epochDay = cursorQuery.isNull(dateIndex) ? null : Long.valueOf(cursorQuery.getLong(dateIndex));
                        LocalDate localDateOfEpochDay2 = epochDay == null ? null : LocalDate.ofEpochDay(epochDay.longValue());
                        int count = cursorQuery.getInt(countIndex);
                        Long firstMillis = cursorQuery.isNull(firstIndex) ? null : Long.valueOf(cursorQuery.getLong(firstIndex));
                        Instant instantOfEpochMilli3 = firstMillis == null ? null : Instant.ofEpochMilli(firstMillis.longValue());
                        Long lastMillis = cursorQuery.isNull(lastIndex) ? null : Long.valueOf(cursorQuery.getLong(lastIndex));
                        Instant instantOfEpochMilli4 = lastMillis == null ? null : Instant.ofEpochMilli(lastMillis.longValue());
                        Long timeSpentMillis = cursorQuery.isNull(timeSpentIndex) ? null : Long.valueOf(cursorQuery.getLong(timeSpentIndex));
                        Duration durationOfMillis2 = timeSpentMillis == null ? null : Duration.ofMillis(timeSpentMillis.longValue());
                        int smokesPerDayGoal = cursorQuery.getInt(smokesPerDayGoalIndex);
                        Long timeBetweenSmokesGoalMillis = cursorQuery.isNull(timeBetweenSmokesGoalIndex) ? null : Long.valueOf(cursorQuery.getLong(timeBetweenSmokesGoalIndex));
                        summaryEntity = new SummaryEntity(localDateOfEpochDay2, count, instantOfEpochMilli3, instantOfEpochMilli4, smokesPerDayGoal, timeBetweenSmokesGoalMillis != null ? Duration.ofMillis(timeBetweenSmokesGoalMillis.longValue()) : null, durationOfMillis2);
                    }
                } finally {
                    cursorQuery.close();
                }
                // The return follows the finally block, so the cursor is already closed when the
                // entity or null leaves.
                return summaryEntity;
            }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Only kind 1 builds a list here; kind 0 and every other kind go to readSummary, which
        // makes its own choice about releasing.
        switch (this.kind) {
            case 0:
                return readSummary();
            case 1:
                // The query and database are captured in locals so the finally block below
                // releases the same query object that was run.
                RoomDatabase database = (RoomDatabase) this.dao.target;
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursorQuery = DBUtil.query(database, sqlQuery, false, null);
                try {
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "date");
                    int countIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "count");
                    int firstIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "first");
                    int lastIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "last");
                    int timeSpentIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "time_spent");
                    int smokesPerDayGoalIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "smokes_per_day_goal");
                    int timeBetweenSmokesGoalIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "time_between_smokes_goal");
                    // The capacity comes from getCount, and an empty result gives an empty list
                    // rather than null.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once,
                    // in query order.
                    while (cursorQuery.moveToNext()) {
                        Long epochDay = cursorQuery.isNull(dateIndex) ? null : Long.valueOf(cursorQuery.getLong(dateIndex));
                        LocalDate localDateOfEpochDay = epochDay == null ? null : LocalDate.ofEpochDay(epochDay.longValue());
                        int count = cursorQuery.getInt(countIndex);
                        Long firstMillis = cursorQuery.isNull(firstIndex) ? null : Long.valueOf(cursorQuery.getLong(firstIndex));
                        Instant instantOfEpochMilli = firstMillis == null ? null : Instant.ofEpochMilli(firstMillis.longValue());
                        Long lastMillis = cursorQuery.isNull(lastIndex) ? null : Long.valueOf(cursorQuery.getLong(lastIndex));
                        Instant instantOfEpochMilli2 = lastMillis == null ? null : Instant.ofEpochMilli(lastMillis.longValue());
                        Long timeSpentMillis = cursorQuery.isNull(timeSpentIndex) ? null : Long.valueOf(cursorQuery.getLong(timeSpentIndex));
                        Duration durationOfMillis = timeSpentMillis == null ? null : Duration.ofMillis(timeSpentMillis.longValue());
                        int smokesPerDayGoal = cursorQuery.getInt(smokesPerDayGoalIndex);
                        Long timeBetweenSmokesGoalMillis = cursorQuery.isNull(timeBetweenSmokesGoalIndex) ? null : Long.valueOf(cursorQuery.getLong(timeBetweenSmokesGoalIndex));
                        arrayList.add(new SummaryEntity(localDateOfEpochDay, count, instantOfEpochMilli, instantOfEpochMilli2, smokesPerDayGoal, timeBetweenSmokesGoalMillis != null ? Duration.ofMillis(timeBetweenSmokesGoalMillis.longValue()) : null, durationOfMillis));
                    }
                    // The return sits inside try, so the finally block closes the cursor and
                    // releases the query before the list reaches the caller.
                    return arrayList;
                } finally {
                    cursorQuery.close();
                    sqlQuery.release();
                }
            default:
                return readSummary();
        }
    }

    /** Kind 2 does not release its query after reading, so it is released on collection. */
    @Override
    public final void finalize() throws Throwable {
        // Only kind 2 releases its query here, and that branch skips super.finalize; all other
        // kinds defer to the inherited finalize and release nothing.
        switch (this.kind) {
            case 2:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
