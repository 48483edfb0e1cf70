/*
 * Loads the summary for the configured offset date on the repository's IO dispatcher, then
 * publishes the loader's result through messageEvent on the caller's context.
 */
package app.smoke2

import app.config.DateAndTimeSettings
import app.prefs.ServiceLocator
import app.summary.SummaryByDateLoader
import app.summary.SummaryRepository
import kotlinx.coroutines.withContext

/**
 * Query for data.
 */
suspend fun SmokeSyncViewModel.queryLiveData() {
    val repository = dataLazy.value as SummaryRepository
    val date = ServiceLocator.get(this, DateAndTimeSettings::class.java).offsetDate
    messageEvent.value = withContext(repository.ioDispatcher,
        SummaryByDateLoader(repository, date)
    )
}
