package app.summary

import android.os.CancellationSignal
import app.bridge2.SummaryCallable
import app.goals.GoalEnumerator
import helpers.AndroidHelpers
import com.dalrimex.smokinglog.database.entities.SummaryEntity
import com.dalrimex.smokinglog.models.GoalType
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import util.consume

class SummariesBetween(
    private val repository: SummaryRepository,
    private val startDate: LocalDate?,
    private val endDate: LocalDate?,
) : suspend (CoroutineScope) -> List<SummaryEntity> {
    override suspend fun invoke(scope: CoroutineScope): List<SummaryEntity> = repository.summariesBetween(startDate, endDate)
}

internal suspend fun SummaryRepository.summariesBetween(
    startDate: LocalDate?,
    endDate: LocalDate?,
): List<SummaryEntity> {
    consume()

    val nonFutureEndDate = clampStartDate(startDate, endDate)

    val today = endDate ?: AndroidHelpers.toLocalDateWithOffset(Instant.now(), timeProvider.settings.value.offsetMinutes)

    // Validate the current date doesn't come before the start date
    val safeCurrentDate = today.let {
        // When the start date falls on or after the current day, the start date is used instead,
        // so the range below is never inverted.
        if (startDate != null && startDate >= it) startDate else it
    }

    val summaries = mutableListOf<SummaryEntity>()

    // Load the stored summaries in the range, newest first
    val summaryDao = database.summaryDao()
    val query = RoomSQLiteQuery.acquire(
        "select * from `summaries` where (? is null or `date` >= ?) and (? is null or `date` <= ?) order by `date` desc",
        4,
    )
    if (startDate == null) query.bindNull(1) else query.bindLong(1, startDate.toEpochDay())
    if (startDate == null) query.bindNull(2) else query.bindLong(2, startDate.toEpochDay())
    // The upper bound is this clamped day, not the raw end date, so nothing past it is loaded.
    // Each value is bound twice because each appears twice in the SQL.
    query.bindLong(3, safeCurrentDate.toEpochDay())
    query.bindLong(4, safeCurrentDate.toEpochDay())
    val smokes = (
        CoroutinesRoom.execute(summaryDao.target as RoomDatabase, false, CancellationSignal(), SummaryCallable(summaryDao, query, 1))
            as Collection<SummaryEntity>
        ).toMutableList()

    // With no range and nothing stored, an empty list is returned rather than a made-up summary
    // for today.
    if (startDate == null && endDate == null && smokes.isEmpty()) {
        return summaries
    }

    // Append a summary for this date if the oldest summary is not on it
    if (nonFutureEndDate != null && smokes.lastOrNull()?.date != nonFutureEndDate) {
        smokes.add(GoalSummaryLoader(this).load(nonFutureEndDate))
    }

    // Inject the current day if the newest summary is not the current day
    if (smokes.firstOrNull()?.date != safeCurrentDate) {
        // Inserting at index 0 keeps the list newest first.
        smokes.add(0, GoalSummaryLoader(this).load(safeCurrentDate))
    }

    val cigarettesPerDayLogic =
        GoalEnumerator.Companion.create(database.goalDao(), startDate, safeCurrentDate, GoalType.SmokesPerDay)
    val timeBetweenLogic =
        GoalEnumerator.Companion.create(database.goalDao(), startDate, safeCurrentDate, GoalType.TimeBetweenSmokes)

    // Fill in the days that are missing so that a summary is available for each day
    for (index in smokes.indices) {
        val smokeSummary = smokes[index]
        var currentDate = smokeSummary.date
        val nextDate = if (smokes.getOrNull(index + 1) != null) smokes[index + 1].date else null
        summaries.add(smokeSummary)

        // Loop to fill in any missing days between the current and next smoke
        while (nextDate != null && currentDate.toEpochDay() - nextDate.toEpochDay() > 1) {
            currentDate = currentDate.minusDays(1)

            // Grab summary for the day that is missing
            summaries.add(
                SummaryEntity(
                    currentDate,
                    cigarettesPerDayLogic.goalForDate(currentDate),
                    timeBetweenLogic.goalForDate(currentDate),
                ),
            )
        }
    }

    return summaries
}
