package app.bridge2;

import android.os.CancellationSignal;

import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.models.GoalType;

import e2.d0_2;
import e2.k0_2;

import ef.l_2;

import java.time.LocalDate;

import app.context.d_2;

/**
 * Query methods here fill statement slots by 1-based index in the order the placeholders appear.
 * Each passes the work, a fresh CancellationSignal and the caller's continuation to l_2.f.
 */
public final class GoalDaoImpl extends GoalDao {
    public final d0_2 __db;
    public final GoalInsertAdapter __insertionAdapterOfGoalEntity;

    public GoalDaoImpl(Database __db) {
        this.__db = __db;
        new GoalInsertAdapter(__db, 0);
        this.__insertionAdapterOfGoalEntity = new GoalInsertAdapter(__db, 1);
    }

    @Override
    public final Object getGoalForDate(LocalDate date, GoalType type, d_2 continuation) {
        // Picks the newest goal of the type dated on or before the given day, so a goal set on day
        // 10 still answers for day 15 until a later one exists.
        k0_2 acquire = k0_2.c(2, "select * from `goals` where date <= ? and `type` = ? order by date desc limit 1");
        Integer typeCode = null;
        Long epochDay;
        if (date != null) {
            // Dates are stored as epoch-day counts, so numeric order in SQL matches calendar
            // order.
            epochDay = date.toEpochDay();
        } else {
            epochDay = null;
        }
        if (epochDay == null) {
            acquire.F(1);
        } else {
            acquire.T(1, epochDay);
        }
        if (type != null) {
            typeCode = type.code;
        }
        if (typeCode == null) {
            acquire.F(2);
        } else {
            acquire.T(2, typeCode.intValue());
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        GoalQuery callable = new GoalQuery(this, acquire, 1);
        return l_2.f(__db, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object getGoalsBetween(LocalDate startDate, LocalDate endDate, GoalType type, d_2 continuation) {
        // Each optional filter takes two slots: the first feeds `? is null`, the second the
        // comparison. Pairs are (1,2) start, (3,4) end and (5,6) type, and both slots of a pair
        // come from the same argument, so keep them in step. Both bounds are inclusive.
        k0_2 acquire = k0_2.c(6,
                "select * from `goals` where (? is null or `date` >= ?) and (? is null or `date` <= ?) and (? is null or `type` = ?) order by date desc");
        Integer typeCodeBound = null;
        Long startDayCheck;
        if (startDate != null) {
            startDayCheck = startDate.toEpochDay();
        } else {
            startDayCheck = null;
        }
        if (startDayCheck == null) {
            acquire.F(1);
        } else {
            acquire.T(1, startDayCheck);
        }
        Long startDayBound;
        if (startDate != null) {
            startDayBound = startDate.toEpochDay();
        } else {
            startDayBound = null;
        }
        if (startDayBound == null) {
            acquire.F(2);
        } else {
            acquire.T(2, startDayBound);
        }
        Long endDayCheck;
        if (endDate != null) {
            endDayCheck = endDate.toEpochDay();
        } else {
            endDayCheck = null;
        }
        if (endDayCheck == null) {
            acquire.F(3);
        } else {
            acquire.T(3, endDayCheck);
        }
        Long endDayBound;
        if (endDate != null) {
            endDayBound = endDate.toEpochDay();
        } else {
            endDayBound = null;
        }
        if (endDayBound == null) {
            acquire.F(4);
        } else {
            acquire.T(4, endDayBound);
        }
        Integer typeCodeCheck;
        if (type != null) {
            typeCodeCheck = type.code;
        } else {
            typeCodeCheck = null;
        }
        if (typeCodeCheck == null) {
            acquire.F(5);
        } else {
            acquire.T(5, typeCodeCheck.intValue());
        }
        if (type != null) {
            typeCodeBound = type.code;
        }
        if (typeCodeBound == null) {
            acquire.F(6);
        } else {
            acquire.T(6, typeCodeBound.intValue());
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        GoalQuery callable = new GoalQuery(this, acquire, 0);
        return l_2.f(__db, cancellationSignal, callable, continuation);
    }
}
