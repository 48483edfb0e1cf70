/*
 * Wraps task 1 of the goal DAO as a suspend function object; it runs TaskCallable on one
 * GoalEntity inside a Room transaction and returns its result.
 */
package app.summary

import androidx.room.CoroutinesRoom
import app.bridge2.GoalDaoImpl
import app.bridge2.TaskCallable
import com.dalrimex.smokinglog.database.entities.GoalEntity
import kotlinx.coroutines.CoroutineScope
import util.consume

class GoalCountLoader(
    private val repository: GoalRepository,
    private val entity: GoalEntity,
) : suspend (CoroutineScope) -> Long {
    /**
     * The callable's result is cast to Number and converted with toLong(); a null or non-numeric
     * result throws.
     */
    override suspend fun invoke(scope: CoroutineScope): Long {
        repository.consume()
        // The cast fails for any goal DAO that is not GoalDaoImpl.
        val dao = repository.database.goalDao() as GoalDaoImpl
        // Task 1 of the goal DAO works on a single entity
        return (CoroutinesRoom.execute(dao.database, true, TaskCallable(dao, 1, entity)) as Number).toLong()
    }
}
