/*
 * Applies a batch of data item events in order, handling each one to completion in the service
 * context before starting the next.
 */
package app.wear

import app.wear.data.DataItemEvent
import com.dalrimex.smokinglog.wear.WearService
import kotlinx.coroutines.withContext

class SyncAllSmokes(
    private val service: WearService,
    private val items: List<DataItemEvent>
) {

    suspend operator fun invoke() {
        items
            // Events of type 2 (deleted items) are skipped
            .filterNot { it.type == 2 }
            .forEach {
                // If a handler throws, for example on an unmatched path, the events after it are
                // not handled.
                withContext(service.serviceContext.value) {
                    DataItemEventHandler(service, it)()
                }
            }
    }
}
