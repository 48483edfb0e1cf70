/*
 * Looks up one feelings row by id and returns it, or null when no row has that id.
 * FeelingQueryCallable in mode 1 runs the query outside a transaction, and a CancellationSignal
 * makes the read cancellable.
 */
package app.summary

import android.os.CancellationSignal

import com.dalrimex.smokinglog.database.entities.FeelingEntity

import app.bridge2.LogDatabaseDao
import app.bridge2.FeelingQueryCallable

import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom
import util.consume

import kotlinx.coroutines.CoroutineScope

class LoadFeelingById(
    private val repository: FeelingRepository,
    private val feelingId: Int
) : suspend (CoroutineScope) -> FeelingEntity? {

    override suspend fun invoke(scope: CoroutineScope): FeelingEntity? {
        repository.consume()
        val feelingDao = repository.database.feelingDao() as LogDatabaseDao
        val query = RoomSQLiteQuery.acquire("select * from `feelings` where `id` = ? limit 1", 1)
        // The Int id is widened to Long because SQLite binds integers as 64-bit values; index 1 is
        // the only placeholder.
        query.bindLong(1, feelingId.toLong())
        val cancellationSignal = CancellationSignal()
        val callable = FeelingQueryCallable(feelingDao, query, 1)
        return CoroutinesRoom.execute(feelingDao.database, false, cancellationSignal, callable) as FeelingEntity?
    }
}
