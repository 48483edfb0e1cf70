/*
 * Returns the summary for one date as a suspendable function object. It first looks for a row
 * stored under that date in the summaries table. When no row comes back, it builds the summary
 * from the day's goals with GoalSummaryLoader.
 */
package app.summary

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.bridge2.SummaryCallable
import com.dalrimex.smokinglog.database.entities.SummaryEntity
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import util.consume

class SummaryByDateLoader(private val repository: SummaryRepository, private val date: LocalDate) : suspend (CoroutineScope) -> SummaryEntity {
    override suspend fun invoke(scope: CoroutineScope): SummaryEntity {
        repository.consume()
        // The summary stored for the date, if any
        val summaryDao = repository.database.summaryDao()
        val query = RoomSQLiteQuery.acquire("select * from `summaries` where `date` = ? order by `date` desc limit 1", 1)
        // Dates are matched by epoch day, so 1970-01-02 binds as 1.
        query.bindLong(1, date.toEpochDay())
        // The query runs outside a transaction, and the cast allows null because no row may match
        // the date.
        val stored = CoroutinesRoom.execute(summaryDao.target as RoomDatabase, false, CancellationSignal(), SummaryCallable(summaryDao, query, 0)) as SummaryEntity?
        // Build the summary when none is stored for the date
        return stored ?: GoalSummaryLoader(repository).load(date)
    }
}
