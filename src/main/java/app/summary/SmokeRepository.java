/*
 * Smoke storage and observation. saveSmoke runs a ReplaceSmokeAction through withContext on the
 * repository's scope. The two observe methods bind a date's epoch day into smoke_details queries
 * and return Room flows that re-run when that table changes.
 */
package app.summary;

import androidx.room.CoroutinesRoom;

import androidx.room.RoomDatabase;

import android.content.Context;

import com.dalrimex.smokinglog.Application;
import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.database.Smoke;

import androidx.room.RoomSQLiteQuery;
import java.time.LocalDate;

import app.bridge2.MultiBuilder;
import app.bridge2.SmokeDetailsQuery;

import app.time.TimeProvider;
import kotlin.jvm.internal.Intrinsics;

public final class SmokeRepository extends BaseRepository implements SmokeStore {
    /**
     * The single-type import of app.bridge2.SmokeDetailsQuery takes precedence over this package's
     * class of the same name, so the observe methods below use the imported one.
     */
    public SmokeRepository(Context context) {
        // Uses the shared Database instance, the application scope, kotlinx.coroutines.Dispatchers.getIO() and a new
        // TimeProvider.
        this(Database.Companion.getInstance(context), Application.applicationScope, kotlinx.coroutines.Dispatchers.getIO(), new TimeProvider(context));
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Passes everything to BaseRepository, whose scope then combines externalScope's context with
     * ioDispatcher.
     */
    public SmokeRepository(Database smokeDatabase, kotlinx.coroutines.CoroutineScope externalScope, kotlinx.coroutines.CoroutineDispatcher ioDispatcher, TimeProvider timeProvider) {
        super(smokeDatabase, externalScope, ioDispatcher, timeProvider);
        Intrinsics.checkNotNullParameter(externalScope, "externalScope");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
    }

    public final Object saveSmoke(Smoke smoke, kotlin.coroutines.Continuation continuation) {
        ReplaceSmokeAction action = new ReplaceSmokeAction(this, smoke);
        // Runs under scope, so the action belongs to the external scope's context on the IO
        // dispatcher rather than only to the caller's context.
        return kotlinx.coroutines.BuildersKt.withContext(this.scope, action, continuation);
    }

    /**
     * Emits the newest smoke on the given date. The date is dereferenced without a check, so a
     * null date throws NullPointerException at toEpochDay.
     */
    public final kotlinx.coroutines.flow.Flow observeLastSmokeOn(LocalDate date) {
        MultiBuilder dao = this.database.smokeDao();
        dao.getClass();
        // Both placeholders get the same epoch day. Because a real date never binds NULL here, the
        // filter reduces to `date` = day, and limit 1 keeps the latest instant.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from `smoke_details` where (? is null or `date` = ?) order by `instant` desc limit 1", 2);
        Long nullCheckEpochDay = date.toEpochDay();
        if (nullCheckEpochDay == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, nullCheckEpochDay.longValue());
        }
        Long epochDay = date.toEpochDay();
        if (epochDay == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, epochDay.longValue());
        }
        // distinctUntilChanged drops a re-query result equal to the previous one, so writes that
        // leave the latest row as it was emit nothing new.
        return kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(CoroutinesRoom.createFlow((RoomDatabase) dao.primary, false, new String[]{"smoke_details"}, new SmokeDetailsQuery(dao, statement, 2)));
    }

    public final kotlinx.coroutines.flow.Flow observeSmokesOn(LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        MultiBuilder dao = this.database.smokeDao();
        dao.getClass();
        // Returns all rows for that day, newest first. For example, smokes at 08:00, 12:00 and
        // 20:00 come out in the order 20:00, 12:00, 08:00.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from `smoke_details` where `date` = ? order by `instant` desc", 1);
        Long epochDay = date.toEpochDay();
        if (epochDay == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, epochDay.longValue());
        }
        // The trailing 3 differs from the 2 in observeLastSmokeOn; both are passed to the query
        // object as they stand.
        return kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(CoroutinesRoom.createFlow((RoomDatabase) dao.primary, false, new String[]{"smoke_details"}, new SmokeDetailsQuery(dao, statement, 3)));
    }

    @Override
    public final String getLogTag() {
        return "SmokeRepository";
    }
}
