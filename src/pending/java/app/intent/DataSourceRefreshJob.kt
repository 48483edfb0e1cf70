/*
 * Wraps a refresh of the service's data store in a suspend call, returning its result.
 */
package app.intent

class DataSourceRefreshJob(private val service: DataSourceService) {
    suspend fun run() = service.dataStore.refresh()
}
