/*
 * Reads and writes rows of the `goals` table for suspend callers. Each read builds a
 * RoomSQLiteQuery, binds dates as epoch days and goal types by their integer code, wraps it in a
 * GoalQueryCallable and hands that to CoroutinesRoom.execute with the read run outside a
 * transaction. Inserts go through a TaskCallable with the transaction flag set. The version check
 * runs GoalDao's inherited implementation inside RoomDatabaseKt.withTransaction, reaching it
 * through superEnsureGoalsVersion. The database field is shared by every call.
 */
package app.bridge2;

import android.os.CancellationSignal;

import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.models.GoalType;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import com.dalrimex.smokinglog.database.entities.GoalEntity;

import androidx.room.RoomDatabaseKt;


import java.time.LocalDate;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Query methods here fill statement slots by 1-based index in the order the placeholders appear.
 * Each passes the work, a fresh CancellationSignal and the caller's continuation to CoroutinesRoom.f.
 */
public final class GoalDaoImpl extends GoalDao {
    /**
     * The Database given to the constructor, held as its RoomDatabase type and used by every
     * query, write and transaction in this class.
     */
    public final RoomDatabase database;
    /**
     * Holds the kind 1 GoalInsertAdapter, built against the same database.
     */
    public final GoalInsertAdapter insertionAdapter;

    public GoalDaoImpl(Database database) {
        this.database = database;
        new GoalInsertAdapter(database, 0);
        this.insertionAdapter = new GoalInsertAdapter(database, 1);
    }

    @Override
    public final Object getGoalForDate(LocalDate date, GoalType type, Continuation<? super GoalEntity> continuation) {
        // Finds the newest goal of the given type dated on or before the given day: rows are
        // sorted by date descending and limit 1 keeps the first. With goals on epoch days 100 and
        // 110 and a query for day 105, only the day 100 goal qualifies and is the one returned.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from `goals` where date <= ? and `type` = ? order by date desc limit 1", 2);
        Integer typeCode = null;
        Long epochDay;
        // Stored dates are day counts from the epoch, so the bound value is toEpochDay() and not a
        // timestamp.
        if (date != null) {
            epochDay = date.toEpochDay();
        } else {
            epochDay = null;
        }
        // A null date binds NULL, and `date <= NULL` is never true in SQL, so the query then
        // matches no row.
        if (epochDay == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, epochDay);
        }
        // A null type binds NULL in the same way, and `type` = NULL fails for every row.
        if (type != null) {
            typeCode = type.code;
        }
        if (typeCode == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, typeCode.intValue());
        }
        // A fresh signal per call lets CoroutinesRoom cancel this query when the calling coroutine
        // is cancelled.
        CancellationSignal cancellationSignal = new CancellationSignal();
        // Kind 1 of GoalQueryCallable receives this bound single-goal query; the false passed
        // below means no transaction is opened for the read.
        GoalQueryCallable callable = new GoalQueryCallable(this, acquire, 1);
        return CoroutinesRoom.execute(database, false, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object getGoalsBetween(LocalDate startDate, LocalDate endDate, GoalType type, Continuation<? super List<GoalEntity>> continuation) {
        // Each filter is written as `? is null or ...` so that a null argument switches that
        // filter off, which is why every value is bound twice: once for the null test and once for
        // the comparison. For example, a null start, end day 200 and a given type return every
        // goal of that type up to and including day 200, newest first.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from `goals` where (? is null or `date` >= ?) and (? is null or `date` <= ?) and (? is null or `type` = ?) order by date desc",
                6);
        Integer typeCodeBound = null;
        Long startDayCheck;
        if (startDate != null) {
            startDayCheck = startDate.toEpochDay();
        } else {
            startDayCheck = null;
        }
        // Slots 1 and 2 both carry the start day; they must hold the same value or the null test
        // and the comparison would disagree.
        if (startDayCheck == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, startDayCheck);
        }
        Long startDayBound;
        if (startDate != null) {
            startDayBound = startDate.toEpochDay();
        } else {
            startDayBound = null;
        }
        if (startDayBound == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, startDayBound);
        }
        Long endDayCheck;
        if (endDate != null) {
            endDayCheck = endDate.toEpochDay();
        } else {
            endDayCheck = null;
        }
        // Slots 3 and 4 carry the end day, which is inclusive because of `<=`.
        if (endDayCheck == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindLong(3, endDayCheck);
        }
        Long endDayBound;
        if (endDate != null) {
            endDayBound = endDate.toEpochDay();
        } else {
            endDayBound = null;
        }
        if (endDayBound == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindLong(4, endDayBound);
        }
        Integer typeCodeCheck;
        if (type != null) {
            typeCodeCheck = type.code;
        } else {
            typeCodeCheck = null;
        }
        // Slots 5 and 6 carry the type code; a null type binds NULL to both, so rows of every type
        // match.
        if (typeCodeCheck == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindLong(5, typeCodeCheck.intValue());
        }
        if (type != null) {
            typeCodeBound = type.code;
        }
        if (typeCodeBound == null) {
            acquire.bindNull(6);
        } else {
            acquire.bindLong(6, typeCodeBound.intValue());
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        // Kind 0 of GoalQueryCallable is handed the list query.
        GoalQueryCallable callable = new GoalQueryCallable(this, acquire, 0);
        return CoroutinesRoom.execute(database, false, cancellationSignal, callable, continuation);
    }

    /**
     * Runs the default version check of GoalDao inside one transaction.
     */
    @Override
    public final Object ensureGoalsVersion(TableVersionRepository tableVersionRepository, Continuation<? super Unit> continuation) {
        // withTransaction suspends until the block finishes, commits when it returns and rolls
        // back when it throws.
        return RoomDatabaseKt.withTransaction(this.database, new FeelingDaoLambda(this, tableVersionRepository, 1), continuation);
    }

    /**
     * The inherited ensureGoalsVersion, for FeelingDaoLambda to run inside the transaction.
     */
    public final Object superEnsureGoalsVersion(TableVersionRepository tableVersionRepository, Continuation<? super Unit> continuation) {
        // super reaches GoalDao's own body; calling ensureGoalsVersion here without super would
        // dispatch to the override in this class again.
        return super.ensureGoalsVersion(tableVersionRepository, continuation);
    }

    /**
     * Inserts the goals, replacing any stored goal with the same key, and returns their row ids.
     */
    @Override
    public final Object insert(List<GoalEntity> objects, Continuation<? super List<Long>> continuation) {
        // The true flag asks CoroutinesRoom.execute to run the TaskCallable, built with kind 2 and
        // the given list, inside a transaction.
        return CoroutinesRoom.execute(this.database, true, new TaskCallable(this, 2, objects), continuation);
    }
}
