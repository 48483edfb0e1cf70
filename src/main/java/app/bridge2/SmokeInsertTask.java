package app.bridge2;

import com.dalrimex.smokinglog.database.entities.SmokeEntity;


import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * One write through `onEconomyClassClick`. Kind 0 inserts via `secondary`, kind 1 via `tertiary`;
 * any other kind binds via `quaternary` and returns the int from executeUpdateDelete().
 */
public final class SmokeInsertTask implements Callable {
    public final int kind;
    public final MultiBuilder onEconomyClassClick;
    public final SmokeEntity entity;

    public SmokeInsertTask(MultiBuilder multiBuilder, SmokeEntity smokeEntity, int kind) {
        this.kind = kind;
        this.onEconomyClassClick = multiBuilder;
        this.entity = smokeEntity;
    }

    public final Long insert() {
        int kind = this.kind;
        SmokeEntity entity = this.entity;
        MultiBuilder onEconomyClassClick = this.onEconomyClassClick;
        // In each branch beginTransaction() runs first and setTransactionSuccessful() only after the write returns, while endTransaction()
        // runs in finally on every path. If the write throws, setTransactionSuccessful() is skipped.
        switch (kind) {
            case 0:
                ((RoomDatabase) onEconomyClassClick.primary).beginTransaction();
                try {
                    long rowId = ((EntityInsertionAdapter) onEconomyClassClick.secondary).insertAndReturnId(entity);
                    ((RoomDatabase) onEconomyClassClick.primary).setTransactionSuccessful();
                    return rowId;
                } finally {
                    ((RoomDatabase) onEconomyClassClick.primary).endTransaction();
                }
            default:
                ((RoomDatabase) onEconomyClassClick.primary).beginTransaction();
                try {
                    long rowId = ((EntityInsertionAdapter) onEconomyClassClick.tertiary).insertAndReturnId(entity);
                    ((RoomDatabase) onEconomyClassClick.primary).setTransactionSuccessful();
                    return rowId;
                } finally {
                    ((RoomDatabase) onEconomyClassClick.primary).endTransaction();
                }
        }
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return insert();
            case 1:
                return insert();
            default:
                {
                    // Same beginTransaction(), setTransactionSuccessful(), endTransaction() order as insert().
                    MultiBuilder onEconomyClassClick = this.onEconomyClassClick;
                    ((RoomDatabase) onEconomyClassClick.primary).beginTransaction();
                    try {
                        FeelingUpdateAdapter adapter = (FeelingUpdateAdapter) onEconomyClassClick.quaternary;
                        SmokeEntity entity = this.entity;
                        SupportSQLiteStatement acquire = adapter.acquire();
                        int rows;
                        try {
                            adapter.bind(acquire, entity);
                            rows = acquire.executeUpdateDelete();
                        } finally {
                            // release() gets the statement back even when bind() or executeUpdateDelete() throws, and always
                            // before setTransactionSuccessful().
                            adapter.release(acquire);
                        }
                        ((RoomDatabase) onEconomyClassClick.primary).setTransactionSuccessful();
                        return rows + 0;
                    } finally {
                        ((RoomDatabase) onEconomyClassClick.primary).endTransaction();
                    }
                }
        }
    }
}
