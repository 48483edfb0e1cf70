/*
 * Room data access for feelings, where one database handle is shared by two insert adapters and by
 * a shared statement that FlagUpdateCallable acquires, binds and releases. ensureFeelingsVersion
 * wraps the inherited check in withTransaction, so the check and the writes it makes commit or
 * roll back together. insert hands its work to a FeelingInsertAllCallable run through
 * CoroutinesRoom.
 */
package app.bridge2;

import com.dalrimex.smokinglog.database.Database;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import com.dalrimex.smokinglog.database.entities.FeelingEntity;

import dao.TaggedStatement;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LogDatabaseDao extends FeelingDao {
    public final RoomDatabase database;
    public final FeelingInsertAdapter goalInsertAdapter;
    public final FeelingInsertAdapter feelingInsertAdapter;
    public final TaggedStatement tableVersionAdapter;

    public LogDatabaseDao(Database database) {
        this.database = database;
        this.goalInsertAdapter = new FeelingInsertAdapter(database, 0);
        this.feelingInsertAdapter = new FeelingInsertAdapter(database, 1);
        new FeelingUpdateAdapter(this, database, 0);
        // FlagUpdateCallable reads this field as a SharedSQLiteStatement.
        this.tableVersionAdapter = new TaggedStatement(this, database, 1);
    }

    /**
     * Runs the default version check of FeelingDao inside one transaction.
     */
    @Override
    public final Object ensureFeelingsVersion(TableVersionRepository tableVersionRepository, Continuation<? super Unit> continuation) {
        // The lambda must reach the inherited check through superEnsureFeelingsVersion; calling
        // ensureFeelingsVersion on this would re-enter this override and start another
        // withTransaction.
        return RoomDatabaseKt.withTransaction(this.database, new FeelingDaoLambda(this, tableVersionRepository, 0), continuation);
    }

    /**
     * The inherited ensureFeelingsVersion, for FeelingDaoLambda to run inside the transaction.
     */
    public final Object superEnsureFeelingsVersion(TableVersionRepository tableVersionRepository, Continuation<? super Unit> continuation) {
        return super.ensureFeelingsVersion(tableVersionRepository, continuation);
    }

    /**
     * Inserts the feelings, skipping any whose id already exists, and returns their row ids.
     */
    @Override
    public final Object insert(List<FeelingEntity> objects, Continuation<? super List<Long>> continuation) {
        // true routes the callable to Room's transaction dispatcher rather than its query
        // dispatcher.
        return CoroutinesRoom.execute(this.database, true, new FeelingInsertAllCallable(this, objects, 1), continuation);
    }
}
