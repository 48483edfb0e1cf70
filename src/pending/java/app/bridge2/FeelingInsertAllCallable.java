package app.bridge2;

import e2.d0_2;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts a whole list inside one transaction. Kind 0 uses the feelings insert adapter and other
 * kinds use the goal insert adapter.
 */
public final class FeelingInsertAllCallable implements Callable {
    public final LogDatabaseDao dao;
    public final List entities;
    public final int kind;

    public FeelingInsertAllCallable(LogDatabaseDao logDatabaseDao, List list, int kind) {
        this.kind = kind;
        this.dao = logDatabaseDao;
        this.entities = list;
    }

    public final tg.b_2 insertAll() {
        LogDatabaseDao logDatabaseDao = this.dao;
        List list = this.entities;
        switch (this.kind) {
            case 0: {
                // database.p() is reached only after Q returns. database.l() runs in finally, even
                // when Q throws.
                d0_2 database = logDatabaseDao.database;
                database.c();
                try {
                    tg.b_2 result = logDatabaseDao.feelingInsertAdapter.Q(list);
                    database.p();
                    return result;
                } finally {
                    database.l();
                }
            }
            default: {
                d0_2 database = logDatabaseDao.database;
                database.c();
                try {
                    tg.b_2 result = logDatabaseDao.goalInsertAdapter.Q(list);
                    database.p();
                    return result;
                } finally {
                    database.l();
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
