/*
 * Hands the given feelings to a FeelingInsertAllCallable with mode 1 and runs it inside a Room
 * transaction, after calling consume on the repository.
 */
package app.summary

import com.dalrimex.smokinglog.database.entities.FeelingEntity

import app.bridge2.LogDatabaseDao
import app.bridge2.FeelingInsertAllCallable

import androidx.room.CoroutinesRoom
import util.consume

import kotlinx.coroutines.CoroutineScope

class LoadFeelingListAction(
    private val repository: FeelingRepository,
    private val feelings: List<FeelingEntity>
) : suspend (CoroutineScope) -> List<FeelingEntity> {

    override suspend fun invoke(scope: CoroutineScope): List<FeelingEntity> {
        repository.consume()
        val feelingDao = repository.database.feelingDao() as LogDatabaseDao
        val callable = FeelingInsertAllCallable(feelingDao, feelings, 1)
        // The cast does not check the element type, so a wrong element only fails later, when it
        // is read.
        return CoroutinesRoom.execute(feelingDao.database, true, callable) as List<FeelingEntity>
    }
}
