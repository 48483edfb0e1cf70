package app.summary

import app.common.logStart
import app.common.toLocalDate
import com.dalrimex.smokinglog.database.entities.GoalEntity
import com.dalrimex.smokinglog.models.GoalType
import java.time.Instant
import java.time.LocalDate

class GoalsInRangeLoader(
    private val ctx: GoalRepository,
) {
    suspend fun load(startDate: LocalDate?, endDate: LocalDate?, type: GoalType): List<GoalEntity> {
        logStart(ctx)
        val dao = ctx.database.goalDao()
        val effectiveStart = ctx.resolveStartDate(startDate, endDate)
        val provider = ctx.dateTimeProvider
        // A missing end date means today; the end never lies before the start
        var effectiveEnd = endDate ?: toLocalDate(Instant.now(), provider.settings.value.zone)
        // Only an explicit start clamps the end. For example, start day 10 and end day 3 make the
        // end day 10.
        if (startDate != null) {
            effectiveEnd = if (startDate < effectiveEnd) effectiveEnd else startDate
        }

        return dao.getGoalsBetween(effectiveStart, effectiveEnd, type)
    }
}
