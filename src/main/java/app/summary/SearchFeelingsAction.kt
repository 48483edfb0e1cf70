/*
 * Lists feelings filtered by an optional substring of string and an optional deleted flag, sorted
 * by string ascending. Each filter uses a pair of placeholders, so a null argument turns that
 * filter off. FeelingQueryCallable in mode 2 runs the query without a transaction, and the query
 * can be cancelled.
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

class SearchFeelingsAction(
    private val repository: FeelingRepository,
    private val searchText: String?,
    private val deleted: Boolean?
) : suspend (CoroutineScope) -> List<FeelingEntity> {

    override suspend fun invoke(scope: CoroutineScope): List<FeelingEntity> {
        repository.consume()
        val feelingDao = repository.database.feelingDao() as LogDatabaseDao
        // Placeholders 1 and 2 carry the search text and 3 and 4 the deleted flag; each position
        // is bound separately, so each value is bound twice.
        val query = RoomSQLiteQuery.acquire(
            "select * from `feelings` where (? is null or `string` like '%' || ? || '%') and (? is null or `deleted` = ?) order by `string` asc",
            4
        )
        if (searchText == null) {
            query.bindNull(1)
        } else {
            // The text "ab" becomes the pattern '%ab%', which matches any string containing ab.
            query.bindString(1, searchText)
        }
        if (searchText == null) {
            query.bindNull(2)
        } else {
            query.bindString(2, searchText)
        }
        // Booleans are stored as 0/1
        val firstDeletedFlag = deleted?.let { if (it) 1 else 0 }
        if (firstDeletedFlag == null) {
            query.bindNull(3)
        } else {
            query.bindLong(3, firstDeletedFlag.toLong())
        }
        val secondDeletedFlag = deleted?.let { if (it) 1 else 0 }
        if (secondDeletedFlag == null) {
            query.bindNull(4)
        } else {
            query.bindLong(4, secondDeletedFlag.toLong())
        }
        val cancellationSignal = CancellationSignal()
        val callable = FeelingQueryCallable(feelingDao, query, 2)
        return CoroutinesRoom.execute(feelingDao.database, false, cancellationSignal, callable) as List<FeelingEntity>
    }
}
