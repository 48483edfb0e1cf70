package app.summary

import app.common.logStart
import app.stats.GoalProvider
import com.dalrimex.smokinglog.database.Goal
import com.dalrimex.smokinglog.models.GoalType
import java.time.LocalDate

class GoalForDateLoader(
    private val repository: GoalRepository,
) {
    /**
     * Always yields a goal, so callers need no null check for dates without a stored goal.
     */
    suspend fun load(date: LocalDate, type: GoalType): Goal {
        logStart(repository)
        val dao = repository.database.goalDao()
        val goal = dao.getGoalForDate(date, type)
        // No stored goal for that date: fall back to the default goal of the type
        return goal ?: GoalProvider.goalFor(type)
    }
}
