package app.bridge2;

import com.dalrimex.smokinglog.database.entities.SmokeEntity;


import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

/**
 * One write through `onEconomyClassClick`. Kind 0 inserts via `insertionAdapter`, kind 1 via `replaceAdapter`;
 * any other kind binds via `updateAdapter` and returns the int from executeUpdateDelete().
 */
public final class SmokeInsertTask implements Callable {
    public final int kind;
    public final SmokeDaoImpl onEconomyClassClick;
    public final SmokeEntity entity;

    public SmokeInsertTask(SmokeDaoImpl multiBuilder, SmokeEntity smokeEntity, int kind) {
        this.kind = kind;
        this.onEconomyClassClick = multiBuilder;
        this.entity = smokeEntity;
    }

    public final Long insert() {
        int kind = this.kind;
        SmokeEntity entity = this.entity;
        SmokeDaoImpl onEconomyClassClick = this.onEconomyClassClick;
        // In each branch beginTransaction() runs first and setTransactionSuccessful() only after the write returns, while endTransaction()
        // runs in finally on every path. If the write throws, setTransactionSuccessful() is skipped.
        switch (kind) {
            case 0:
                onEconomyClassClick.database.beginTransaction();
                try {
                    long rowId = onEconomyClassClick.insertionAdapter.insertAndReturnId(entity);
                    onEconomyClassClick.database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    onEconomyClassClick.database.endTransaction();
                }
            default:
                onEconomyClassClick.database.beginTransaction();
                try {
                    long rowId = onEconomyClassClick.replaceAdapter.insertAndReturnId(entity);
                    onEconomyClassClick.database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    onEconomyClassClick.database.endTransaction();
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
                    SmokeDaoImpl onEconomyClassClick = this.onEconomyClassClick;
                    onEconomyClassClick.database.beginTransaction();
                    try {
                        FeelingUpdateAdapter adapter = onEconomyClassClick.updateAdapter;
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
                        onEconomyClassClick.database.setTransactionSuccessful();
                        return rows + 0;
                    } finally {
                        onEconomyClassClick.database.endTransaction();
                    }
                }
        }
    }
}
