package app.wear.data

import com.google.android.gms.wearable.DataItem
import kotlinx.coroutines.tasks.await

/**
 * Stores the list [data] with the given [path] and returns the stored [DataItem].
 */
suspend fun <T> putUrgentDataItems(repository: ContextHolder,
                                   path: WearDataPath,
                                   urgent: Boolean,
                                   data: List<T>): DataItem? {
  val client = repository.client()
  // Urgency comes from the urgent argument, not from this function's name.
  val putRequest = createPutRequest(repository, path, urgent)
  // The whole list is serialized as one payload under path.
  putRequest.setData(WearableSerializer.INSTANCE.serialize(data))

  return client.putDataItem(putRequest).await()
}
