package app.ads

import app.bridge2.GoalDao
import app.goals.GoalEnumerator
import app.stats.GoalProvider
import com.dalrimex.smokinglog.database.Goal
import com.dalrimex.smokinglog.models.GoalType
import java.time.LocalDate

/**
 * Builds [GoalEnumerator]s from the stored goals (the enumerator's Companion).
 */
class GoalEnumeratorCompanion {

    /**
     * Returns an enumerator over the goals of [type] that apply from [startDate] (or from the
     * first goal, when null) to [endDate]: the goals that start in that range and the goal already
     * in effect on [startDate]. Without any stored goal, the default goal of the type is used.
     */
    suspend fun create(goalDao: GoalDao, startDate: LocalDate?, endDate: LocalDate, type: GoalType): GoalEnumerator {
        val goals = ArrayList<Goal>(goalDao.getGoalsBetween(startDate ?: LocalDate.MIN, endDate, type))
        // The goal in effect on the first day started before the range, so the query above
        // does not return it.
        if (startDate != null) {
            val first = goalDao.getGoalForDate(startDate, type)
            if (first != null && first !in goals) {
                goals.add(first)
            }
        }
        if (goals.isEmpty()) {
            goals.add(GoalProvider.goalFor(type))
        }
        return GoalEnumerator(goals)
    }
}
