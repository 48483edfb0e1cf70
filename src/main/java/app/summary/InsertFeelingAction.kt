/*
 * Runs a TaskCallable built from the feeling DAO, mode 0 and one feeling inside a Room
 * transaction, after first calling consume on the repository.
 */
package app.summary

import com.dalrimex.smokinglog.database.entities.FeelingEntity

import app.bridge2.TaskCallable
import app.bridge2.LogDatabaseDao

import androidx.room.CoroutinesRoom
import util.consume

import kotlinx.coroutines.CoroutineScope

class InsertFeelingAction(
    private val repository: FeelingRepository,
    private val feeling: FeelingEntity
) : suspend (CoroutineScope) -> Long {

    override suspend fun invoke(scope: CoroutineScope): Long {
        repository.consume()
        val feelingDao = repository.database.feelingDao() as LogDatabaseDao
        val callable = TaskCallable(feelingDao, 0, feeling)
        // The true argument makes Room run the callable in a transaction; a result that is not a
        // Long makes the cast throw ClassCastException.
        return CoroutinesRoom.execute(feelingDao.database, true, callable) as Long
    }
}
