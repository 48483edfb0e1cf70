package app.summary

import app.bridge2.GoalDaoImpl
import app.bridge2.TaskCallable
import app.common.logStart
import helpers.AndroidHelpers
import com.dalrimex.smokinglog.database.entities.GoalEntity

class GoalCountLoader(
    private val repository: GoalRepository,
) {
    suspend fun load(entity: GoalEntity): Long {
        logStart(repository)
        val dao = repository.database.goalDao() as GoalDaoImpl
        // Task 1 of the goal DAO works on a single entity
        return (AndroidHelpers.runOnDatabase(dao.database, TaskCallable(dao, 1, entity)) as Number).toLong()
    }
}
