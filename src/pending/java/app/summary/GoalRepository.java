package app.summary;

import android.content.Context;

import com.dalrimex.smokinglog.Application;
import com.dalrimex.smokinglog.database.entities.GoalEntity;
import com.dalrimex.smokinglog.models.GoalType;

import e2.k0_2;

import java.time.LocalDate;

import app.bridge2.GoalDaoImpl;
import app.bridge2.GoalQueryCallable;

public final class GoalRepository extends BaseRepository {
    public GoalRepository(Context context) {
        super(context,
                Application.applicationScope,
                nh.g0_2.b);
        pe.b_2.m(context, "context");
        pe.b_2.m(Application.applicationScope, "externalScope");
        pe.b_2.m(nh.g0_2.b, "ioDispatcher");
    }

    public final Object loadGoal(LocalDate localDate, GoalType goalType, ug.d_2 continuation) {
        GoalForDateLoader goalForDateLoader = new GoalForDateLoader(this, localDate, goalType, null);
        // Loading runs on ioDispatcher, while saveGoal runs on scope.
        return pe.d_2.M(continuation, this.ioDispatcher, goalForDateLoader);
    }

    public final qh.f_2 observeGoal(final LocalDate localDate, final GoalType goalType) {
        GoalDaoImpl goalDaoImpl = (GoalDaoImpl) this.database.goalDao();
        goalDaoImpl.getClass();
        // Picks the latest goal of this type whose date is on or before localDate. A goal dated
        // later than that day is ignored.
        k0_2 roomSQLiteQueryAcquire = k0_2.c(2, "select * from `goals` where date <= ? and `type` = ? order by date desc limit 1");
        // localDate must be non-null because toEpochDay() would throw.
        Long valueOf = Long.valueOf(localDate.toEpochDay());
        if (valueOf == null) {
            roomSQLiteQueryAcquire.F(1);
        } else {
            roomSQLiteQueryAcquire.T(1, valueOf.longValue());
        }
        Integer code = goalType.code;
        // A null code binds null, and "`type` = null" matches no row in SQL, so the flow then
        // finds no goal.
        if (code == null) {
            roomSQLiteQueryAcquire.F(2);
        } else {
            roomSQLiteQueryAcquire.T(2, code.intValue());
        }
        return pe.b_2.t(new qh.k_2(ef.l_2.d(goalDaoImpl.database, new String[]{"goals"}, new GoalQueryCallable(goalDaoImpl, roomSQLiteQueryAcquire, 2)), goalType, 2));
    }

    public final Object saveGoal(GoalEntity goalEntity, ug.d_2 continuation) {
        GoalCountLoader goalCountLoader = new GoalCountLoader(this, goalEntity, null);
        return pe.d_2.M(continuation, this.scope, goalCountLoader);
    }

    @Override
    public final String getLogTag() {
        return "GoalRepository";
    }
}
