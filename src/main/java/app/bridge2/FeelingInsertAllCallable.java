/*
 * Inserts a list of entities in one Room transaction and returns the row ids the insert adapter
 * reports. kind 0 uses the dao's feelingInsertAdapter, and any other kind uses its
 * goalInsertAdapter. call only runs insertAll, so the object can be handed to anything that runs a
 * Callable.
 */
package app.bridge2;

import androidx.room.RoomDatabase;
import java.util.List;
import java.util.concurrent.Callable;

public final class FeelingInsertAllCallable implements Callable {
    public final LogDatabaseDao dao;
    public final List entities;
    public final int kind;

    public FeelingInsertAllCallable(LogDatabaseDao logDatabaseDao, List list, int kind) {
        this.kind = kind;
        this.dao = logDatabaseDao;
        this.entities = list;
    }

    /**
     * The returned list holds one id per entity, in the order of entities. An empty list commits
     * an empty transaction and returns no ids.
     */
    public final List insertAll() {
        LogDatabaseDao logDatabaseDao = this.dao;
        List list = this.entities;
        switch (this.kind) {
            case 0: {
                // setTransactionSuccessful() is reached only after insertAndReturnIdsList returns. endTransaction() runs in finally, even
                // when Q throws.
                RoomDatabase database = logDatabaseDao.database;
                database.beginTransaction();
                try {
                    List result = logDatabaseDao.feelingInsertAdapter.insertAndReturnIdsList(list);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                RoomDatabase database = logDatabaseDao.database;
                database.beginTransaction();
                try {
                    // Same pattern as case 0. If the insert throws, endTransaction runs without
                    // the success mark and the whole batch is rolled back.
                    List result = logDatabaseDao.goalInsertAdapter.insertAndReturnIdsList(list);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return insertAll();
            default:
                return insertAll();
        }
    }
}
