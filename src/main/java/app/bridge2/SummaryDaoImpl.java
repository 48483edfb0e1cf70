package app.bridge2;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.database.entities.SummaryEntity;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;

/**
 * Data access for the read-only `summaries` view. Reads go through SummaryCallable.
 */
public final class SummaryDaoImpl {
    public final RoomDatabase database;

    public SummaryDaoImpl(Database database) {
        this.database = database;
    }

    /**
     * The stored summary of the given day, or null when that day has no row.
     */
    public final Object getByDate(LocalDate date, Continuation<? super SummaryEntity> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from `summaries` where `date` = ? limit 1", 1);
        // Dates are stored as epoch days.
        statement.bindLong(1, date.toEpochDay());
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new SummaryCallable(this, statement, 0), continuation);
    }
}
