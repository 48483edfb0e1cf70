/*
 * Deletes the data item at the given path, logging any exception with its URI instead of
 * rethrowing it, so the caller goes on.
 */
package app.wear

import app.wear.data.WearDataPath
import com.dalrimex.smokinglog.wear.WearService

class DeleteDataItem(
    private val service: WearService,
    private val uri: WearDataPath
) {

    suspend operator fun invoke() {
        try {
            service.dataClient.delete(uri)
        } catch (e: Exception) {
            service.logError(e, "Failed to delete data item at ${uri.uri}")
        }
    }
}
