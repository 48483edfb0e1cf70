/*
 * Writes one value to a wearable data path and logs any exception instead of passing it on. As a
 * suspend function of a CoroutineScope, it can be handed to coroutine builders.
 */
package app.wear

import app.wear.data.WearDataPath
import com.dalrimex.smokinglog.wear.WearService
import kotlinx.coroutines.CoroutineScope

class PutDataItem(
    private val service: WearService,
    private val path: WearDataPath,
    private val value: Any
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            service.dataClient.put(this.path, this.value, true)
        } catch (e: Exception) {
            service.logError(e, "Failed to put data item to ${this.path.uri}")
        }
    }
}
