package app.wear

import app.wear.data.DataItemEvent
import com.dalrimex.smokinglog.wear.WearService

/**
 * On each list of data item events from the watch, applies them through [SyncAllSmokes].
 */
class DataFlowCoroutine(
    private val service: WearService
) : suspend (List<DataItemEvent>) -> Unit {

    override suspend fun invoke(items: List<DataItemEvent>) {
        SyncAllSmokes(service, items)()
    }
}
