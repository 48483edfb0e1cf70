package app.wear.data

import com.google.android.gms.wearable.DataEvent
import kotlinx.coroutines.tasks.await

/**
 * Loads the [DataItem]s matching [path] and [filterType] and returns frozen copies of them.
 */
suspend fun getDataItems(repository: ContextHolder,
                         path: WearDataPath,
                         filterType: Int): List<DataItemEvent> {
  val client = repository.client()
  val uri = path.toUri()

  // use releases the buffer after mapping; freeze() makes copies that stay valid afterwards.
  return client.getDataItems(uri, filterType).await().use { dataItems ->
    dataItems.map { dataItem -> DataItemEvent(dataItem.freeze(), DataEvent.TYPE_CHANGED) }.toList()
  }
}
