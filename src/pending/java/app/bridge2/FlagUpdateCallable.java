package app.bridge2;

import e2.d0_2;

import java.util.concurrent.Callable;

public final class FlagUpdateCallable implements Callable {
    public final LogDatabaseDao owner;
    public final boolean flag;
    public final int count;

    public FlagUpdateCallable(LogDatabaseDao owner, boolean flag, int count) {
        this.owner = owner;
        this.flag = flag;
        this.count = count;
    }

    @Override
    public final Object call() {
        LogDatabaseDao owner = this.owner;
        l.d_2 sharedStatement = owner.tableVersionAdapter;
        i2.i_2 statement = sharedStatement.c();
        // Parameter 1 is the flag as 1 or 0, and parameter 2 is count. The statement is shared, so
        // it is borrowed and then handed back.
        statement.T(1, this.flag ? 1L : 0L);
        statement.T(2, this.count);
        d0_2 database = owner.database;
        database.c();
        Integer integer;
        try {
            integer = statement.A();
            database.p();
        } finally {
            database.l();
            // Runs on every path after l(), so the shared statement is handed back even if A()
            // throws.
            sharedStatement.y(statement);
        }
        return integer;
    }
}
