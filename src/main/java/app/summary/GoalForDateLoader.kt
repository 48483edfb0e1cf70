package app.summary

import app.stats.GoalProvider
import com.dalrimex.smokinglog.database.Goal
import com.dalrimex.smokinglog.models.GoalType
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import util.consume

class GoalForDateLoader(
    private val repository: GoalRepository,
    private val date: LocalDate,
    private val type: GoalType,
) : suspend (CoroutineScope) -> Goal {
    /**
     * Always yields a goal, so callers need no null check for dates without a stored goal.
     */
    override suspend fun invoke(scope: CoroutineScope): Goal {
        repository.consume()
        val dao = repository.database.goalDao()
        val goal = dao.getGoalForDate(date, type)
        // No stored goal for that date: fall back to the default goal of the type
        return goal ?: GoalProvider.goalFor(type)
    }
}
