package app.bridge2;

import com.dalrimex.smokinglog.database.Database;

import e2.d0_2;

import statements.UpdateStatement;

public final class LogDatabaseDao extends FeelingDao {
    public final d0_2 database;
    public final InsertAdapter goalInsertAdapter;
    public final InsertAdapter feelingInsertAdapter;
    public final UpdateStatement tableVersionAdapter;

    public LogDatabaseDao(Database database) {
        this.database = database;
        // Both adapters use the same database and differ only in the selector passed, 0 or 1.
        this.goalInsertAdapter = new InsertAdapter(database, 0);
        this.feelingInsertAdapter = new InsertAdapter(database, 1);
        new DaoStatement(this, database, 0);
        this.tableVersionAdapter = new UpdateStatement(this, database, 1);
    }
}
