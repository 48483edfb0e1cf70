package app.summary;

import android.content.Context;

import com.dalrimex.smokinglog.Application;
import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.database.Smoke;

import e2.k0_2;

import java.time.LocalDate;

import app.bridge2.SmokeDaoImpl;
import app.bridge2.SmokeQueryCallable;

import app.time.TimeProvider;

public final class SmokeRepository extends BaseRepository implements SmokeStore {
    public SmokeRepository(Context context) {
        // Uses the shared Database instance, the application scope, nh.g0_2.b and a new
        // TimeProvider.
        this(Database.Companion.getInstance(context), Application.applicationScope, nh.g0_2.b, new TimeProvider(context));
        pe.b_2.m(context, "context");
    }

    public SmokeRepository(Database smokeDatabase, nh.x_2 externalScope, th.c_2 ioDispatcher, TimeProvider timeProvider) {
        super(smokeDatabase, externalScope, ioDispatcher, timeProvider);
        pe.b_2.m(externalScope, "externalScope");
        pe.b_2.m(ioDispatcher, "ioDispatcher");
    }

    public final Object saveSmoke(Smoke smoke, ug.d_2 continuation) {
        InsertSmokeAction action = new InsertSmokeAction(this, smoke, null);
        // Saves use scope, which is built from externalScope and ioDispatcher, unlike the loads
        // that pass ioDispatcher alone.
        return pe.d_2.M(continuation, this.scope, action);
    }

    /**
     * date must be non-null because toEpochDay() is called on it. Both placeholders get the same
     * day, so "? is null" never matches.
     */
    public final qh.f_2 observeLastSmokeOn(LocalDate date) {
        SmokeDaoImpl dao = this.database.smokeDao();
        dao.getClass();
        // Sorting by instant in descending order with limit 1 keeps only that day's newest row.
        k0_2 statement = k0_2.c(2, "select * from `smoke_details` where (? is null or `date` = ?) order by `instant` desc limit 1");
        Long longValue = date.toEpochDay();
        if (longValue == null) {
            statement.F(1);
        } else {
            statement.T(1, longValue.longValue());
        }
        Long longValue2 = date.toEpochDay();
        if (longValue2 == null) {
            statement.F(2);
        } else {
            statement.T(2, longValue2.longValue());
        }
        return pe.b_2.t(ef.l_2.d((e2.d0_2) dao.database, new String[]{"smoke_details"}, new SmokeQueryCallable(dao, statement, 2)));
    }

    public final qh.f_2 observeSmokesOn(LocalDate date) {
        pe.b_2.m(date, "date");
        SmokeDaoImpl dao = this.database.smokeDao();
        dao.getClass();
        // Rows come newest first, the reverse of SmokeDetailsQuery's order.
        k0_2 statement = k0_2.c(1, "select * from `smoke_details` where `date` = ? order by `instant` desc");
        Long longValue = date.toEpochDay();
        if (longValue == null) {
            statement.F(1);
        } else {
            statement.T(1, longValue.longValue());
        }
        return pe.b_2.t(ef.l_2.d((e2.d0_2) dao.database, new String[]{"smoke_details"}, new SmokeQueryCallable(dao, statement, 3)));
    }

    @Override
    public final String getLogTag() {
        return "SmokeRepository";
    }
}
