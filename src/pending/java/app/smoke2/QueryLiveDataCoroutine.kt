package app.smoke2

import app.config.DateAndTimeSettings
import app.prefs.ServiceLocator
import app.summary.SummaryByDateLoader
import kotlinx.coroutines.withContext

/**
 * Query for data.
 */
suspend fun SmokeSyncViewModel.queryLiveData() {
    val repository = data.value
    val date = ServiceLocator.resolve<DateAndTimeSettings>(this).offsetDate
    // The loader is built on the repository's IO dispatcher, and the result is assigned back on
    // the caller's context.
    messageEvent.value = withContext(repository.ioDispatcher) {
        SummaryByDateLoader(repository, date)
    }
}
