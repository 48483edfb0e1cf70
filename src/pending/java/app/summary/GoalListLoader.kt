package app.summary

import app.bridge2.GoalDaoImpl
import app.bridge2.TaskCallable
import app.common.logStart
import helpers.AndroidHelpers

class GoalListLoader(
    private val repository: GoalRepository,
) {
    suspend fun load(goals: List<*>): List<*> {
        logStart(repository)
        // Throws ClassCastException unless goalDao() returns a GoalDaoImpl.
        val dao = repository.database.goalDao() as GoalDaoImpl
        // Task 2 of the goal DAO works on a list
        return AndroidHelpers.runOnDatabase(dao.database, TaskCallable(dao, 2, goals)) as List<*>
    }
}
