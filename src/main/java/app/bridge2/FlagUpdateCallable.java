/*
 * Runs one UPDATE or DELETE through the shared statement held by a LogDatabaseDao, inside a Room
 * transaction, and returns the number of rows it changed as an Integer.
 */
package app.bridge2;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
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
        SharedSQLiteStatement sharedStatement = owner.tableVersionAdapter;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // Position 1 gets the flag as 1 or 0 and position 2 gets count; these must line up with
        // the placeholders in the shared statement's SQL.
        statement.bindLong(1, this.flag ? 1L : 0L);
        statement.bindLong(2, this.count);
        RoomDatabase database = owner.database;
        database.beginTransaction();
        Integer integer;
        try {
            integer = statement.executeUpdateDelete();
            // Without this mark, endTransaction() rolls the change back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Runs on every path after beginTransaction(), so the shared statement is handed back
            // even if executeUpdateDelete() throws.
            sharedStatement.release(statement);
        }
        return integer;
    }
}
