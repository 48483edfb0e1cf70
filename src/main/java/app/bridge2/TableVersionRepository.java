/*
 * Looks up and stores per-table version rows of `table_versions` through Room's coroutine helpers.
 * Each method wraps its work in a TaskCallable whose tag picks the job, 7 for the query and 6 for
 * the insert. It then passes that callable to CoroutinesRoom.execute with the caller's
 * continuation.
 */
package app.bridge2;

import androidx.room.CoroutinesRoom;

import android.os.CancellationSignal;

import com.dalrimex.smokinglog.database.Database;

import com.dalrimex.smokinglog.database.entities.TableVersionEntity;

import dao.TaggedStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;

public final class TableVersionRepository {

    public final RoomDatabase database;

    public final TaggedStatement observer;

    public TableVersionRepository(final Database database) {

        this.database = database;

        observer = new TaggedStatement(this, database, 7);
    }

    public final Object getTableVersion(final String table, final Continuation<? super TableVersionEntity> continuation) {

        // The acquire count of 1 matches the single ? placeholder that the table name is bound to
        // below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from `table_versions` where `table` = ?",

                        1);

        statement.bindString(1, table);

        final CancellationSignal signal = new CancellationSignal();

        final TaskCallable callable = new TaskCallable(this, 7, statement);

        // Passing false runs the read outside a transaction, and the signal lets a cancelled
        // coroutine cancel the running query.
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Inserts or replaces the version row of one table, in a transaction.
     */
    public final Object insert(final TableVersionEntity entity, final Continuation<? super Long> continuation) {

        return CoroutinesRoom.execute(database, true, new TaskCallable(this, 6, entity), continuation);
    }
}
