package app.wear.data

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

/**
 * Registers a data listener for [path], sends the current data items to [scope] and removes the
 * listener again once [scope] is closed.
 */
suspend fun registerDataListener(
  repository: ContextHolder,
  path: WearDataPath,
  filterType: Int,
  scope: ProducerScope<List<DataItemEvent>>
) {
  // trySend never suspends inside the listener and drops the list if the channel cannot take it.
  val callback: (List<DataItemEvent>) -> Unit = { dataItems -> scope.trySend(dataItems) }
  val bufferListener = DataItemBufferListener(callback)
  val client = repository.client()
  val uri = path.toUri()

  // Registered before the initial load, so changes made during the load are still delivered.
  client.addListener(bufferListener, uri, filterType)

  try {
    val dataItems = withContext(repository.dispatcher) {
      getDataItems(repository, path, filterType)
    }
    callback(dataItems)
  } catch (ex: Throwable) {
    // A failed initial load closes the channel with that error.
    scope.close(ex)
  }

  // Suspends until the channel closes, including after a load failure, and then removes the
  // listener.
  scope.awaitClose {
    repository.client().removeListener(bufferListener)
  }
}
