/*
 * Wraps task 2 of the goal DAO as a suspend function object; it passes a list of goals to
 * TaskCallable inside a Room transaction and returns the resulting list.
 */
package app.summary

import androidx.room.CoroutinesRoom
import app.bridge2.GoalDaoImpl
import app.bridge2.TaskCallable
import kotlinx.coroutines.CoroutineScope
import util.consume

class GoalListLoader(
    private val repository: GoalRepository,
    private val goals: List<*>,
) : suspend (CoroutineScope) -> List<*> {
    /**
     * A result that is not a List throws; element types stay unchecked.
     */
    override suspend fun invoke(scope: CoroutineScope): List<*> {
        repository.consume()
        val dao = repository.database.goalDao() as GoalDaoImpl
        // Task 2 of the goal DAO works on a list
        return CoroutinesRoom.execute(dao.database, true, TaskCallable(dao, 2, goals)) as List<*>
    }
}
