package app.summary

import com.dalrimex.smokinglog.database.entities.SummaryEntity
import java.time.LocalDate
import helpers.AndroidHelpers

class SummaryByDateLoader(private val repository: SummaryRepository, private val date: LocalDate) {
    suspend fun load(): SummaryEntity {
        // Called once, before the stored lookup; the fallback build is not preceded by another
        // call here.
        AndroidHelpers.beforeDatabaseAccess(repository)
        // Build the summary when none is stored for the date
        return repository.database.summaryDao().getByDate(date) ?: repository.loadSummaryForDate(date)
    }
}
