/*
 * Goal storage and lookup. Loading and saving run GoalForDateLoader and GoalCountLoader through
 * withContext. observeGoal builds a Room flow over the goals table that yields the goal in force
 * on a given date for a given type.
 */
package app.summary;

import androidx.room.CoroutinesRoom;

import android.content.Context;

import com.dalrimex.smokinglog.Application;
import com.dalrimex.smokinglog.database.entities.GoalEntity;
import com.dalrimex.smokinglog.models.GoalType;

import androidx.room.RoomSQLiteQuery;
import java.time.LocalDate;

import app.bridge2.GoalDaoImpl;
import app.bridge2.GoalQueryCallable;
import kotlin.jvm.internal.Intrinsics;

public final class GoalRepository extends BaseRepository {
    public GoalRepository(Context context) {
        super(context,
                Application.applicationScope,
                kotlinx.coroutines.Dispatchers.getIO());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(Application.applicationScope, "externalScope");
        Intrinsics.checkNotNullParameter(kotlinx.coroutines.Dispatchers.getIO(), "ioDispatcher");
    }

    /**
     * Runs the loader on ioDispatcher alone, so it keeps the caller's job. The result is the
     * loader's value, or COROUTINE_SUSPENDED while it is pending.
     */
    public final Object loadGoal(LocalDate localDate, GoalType goalType, kotlin.coroutines.Continuation continuation) {
        GoalForDateLoader goalForDateLoader = new GoalForDateLoader(this, localDate, goalType);
        return kotlinx.coroutines.BuildersKt.withContext(this.ioDispatcher, goalForDateLoader, continuation);
    }

    public final kotlinx.coroutines.flow.Flow observeGoal(final LocalDate localDate, final GoalType goalType) {
        GoalDaoImpl goalDaoImpl = (GoalDaoImpl) this.database.goalDao();
        goalDaoImpl.getClass();
        // Picks the latest goal dated on or before the given day. For example, goals on epoch days
        // 90 and 98 of this type with the given day 95 give the day-90 row, and a goal on day 95
        // itself would win.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select * from `goals` where date <= ? and `type` = ? order by date desc limit 1", 2);
        Long epochDay = Long.valueOf(localDate.toEpochDay());
        if (epochDay == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindLong(1, epochDay.longValue());
        }
        Integer code = goalType.code;
        // A null code binds NULL. In SQL, `type` = NULL is never true, so the flow then matches no
        // goal.
        if (code == null) {
            roomSQLiteQueryAcquire.bindNull(2);
        } else {
            roomSQLiteQueryAcquire.bindLong(2, code.intValue());
        }
        // Room re-runs the query whenever the goals table changes. The result passes through
        // GoalFlowAdapter.GoalEntityFlow with the goal type, and distinctUntilChanged drops a new
        // value equal to the one just emitted.
        return kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(new GoalFlowAdapter.GoalEntityFlow(CoroutinesRoom.createFlow(goalDaoImpl.database, false, new String[]{"goals"}, new GoalQueryCallable(goalDaoImpl, roomSQLiteQueryAcquire, 2)), goalType));
    }

    public final Object saveGoal(GoalEntity goalEntity, kotlin.coroutines.Continuation continuation) {
        GoalCountLoader goalCountLoader = new GoalCountLoader(this, goalEntity);
        // Unlike loadGoal, this uses scope, so the saver runs under the external scope's context
        // on the IO dispatcher.
        return kotlinx.coroutines.BuildersKt.withContext(this.scope, goalCountLoader, continuation);
    }

    @Override
    public final String getLogTag() {
        return "GoalRepository";
    }
}
