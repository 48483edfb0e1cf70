/*
 * Asks the goal DAO for the goals of one type between a computed start and end date. When no end
 * is given, the end is today under the configured offset, and it never precedes the given start.
 */
package app.summary

import com.dalrimex.smokinglog.database.entities.GoalEntity
import com.dalrimex.smokinglog.models.GoalType
import helpers.AndroidHelpers
import java.time.Instant
import java.time.LocalDate
import util.consume

class GoalsInRangeLoader(
    private val ctx: GoalRepository,
) {
    suspend fun load(startDate: LocalDate?, endDate: LocalDate?, type: GoalType): List<GoalEntity> {
        ctx.consume()
        val dao = ctx.database.goalDao()
        // The start comes from clampStartDate with both raw dates, but the end below is compared
        // with the raw startDate.
        val effectiveStart = ctx.clampStartDate(startDate, endDate)
        val provider = ctx.timeProvider
        // A missing end date means today; the end never lies before the start
        var effectiveEnd = endDate ?: AndroidHelpers.toLocalDateWithOffset(Instant.now(), provider.settings.value.offsetMinutes)
        // For example, a start on the 10th with an end on the 3rd queries from the 10th to the
        // 10th.
        if (startDate != null) {
            effectiveEnd = if (startDate < effectiveEnd) effectiveEnd else startDate
        }

        return dao.getGoalsBetween(effectiveStart, effectiveEnd, type)
    }
}
