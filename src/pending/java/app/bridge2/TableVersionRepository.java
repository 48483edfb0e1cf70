package app.bridge2;

import android.os.CancellationSignal;

import com.dalrimex.smokinglog.database.Database;

import dao.TaggedStatement;
import e2.d0_2;
import e2.k0_2;

import wg.c_2;

/**
 * Reads rows of `table_versions` through `database`; the observer is built with tag 7.
 */
public final class TableVersionRepository {

    public final d0_2 database;

    public final TaggedStatement observer;

    public TableVersionRepository(final Database database) {

        this.database = database;

        observer = new TaggedStatement(this, database, 7);
    }

    public final Object getTableVersion(final String table, final c_2 continuation) {

        // Backticks are needed because `table` is an SQL keyword. The statement holds one
        // argument.
        final k0_2 statement = k0_2.c(1,

                        "select * from `table_versions` where `table` = ?");

        // Argument indexes start at 1, so this binds the only placeholder.
        statement.t(1, table);

        final CancellationSignal signal = new CancellationSignal();

        final QueryCallable callable = new QueryCallable(this, 7, statement);

        return ef.l_2.f(database, signal, callable, continuation);
    }
}
