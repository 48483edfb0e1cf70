/*
 * Builds a day's summary from two goals, smokes per day and time between smokes, reading each one
 * from the goal DAO for that date.
 */
package app.summary

import com.dalrimex.smokinglog.database.entities.SummaryEntity
import com.dalrimex.smokinglog.models.GoalType
import java.time.LocalDate
import app.stats.GoalProvider
import util.consume

class GoalSummaryLoader(private val repository: SummaryRepository) {
    suspend fun load(date: LocalDate): SummaryEntity {
        repository.consume()
        val dao = repository.database.goalDao()
        // Fall back to the default goal when none is stored for the date
        val smokesGoal = dao.getGoalForDate(date, GoalType.SmokesPerDay) ?: GoalProvider.goalFor(GoalType.SmokesPerDay)
        val timeGoal = dao.getGoalForDate(date, GoalType.TimeBetweenSmokes) ?: GoalProvider.goalFor(GoalType.TimeBetweenSmokes)
        // Each goal is either the one stored for the date or the default from GoalProvider, so
        // both values are always set.
        return SummaryEntity(date, smokesGoal, timeGoal)
    }
}
