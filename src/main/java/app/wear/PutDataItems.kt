/*
 * Writes a list of values to one wearable data path in a single putAll call. A failure is logged
 * with the path's URI and is not rethrown.
 */
package app.wear

import app.wear.data.WearDataPath
import com.dalrimex.smokinglog.wear.WearService
import kotlinx.coroutines.CoroutineScope

class PutDataItems(
    private val service: WearService,
    private val path: WearDataPath,
    private val items: List<Any>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            service.dataClient.putAll(path, items, true)
        } catch (e: Exception) {
            service.logError(e, "Failed to put data item to ${path.uri}")
        }
    }
}
