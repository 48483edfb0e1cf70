/*
 * Passes one Uri to the service's data store, suspending until handling returns.
 */
package app.intent

import android.net.Uri

class UriHandler(
    private val service: DataSourceService,
    private val uri: Uri
) {
    suspend fun run() {
        service.dataStore.handleUri(uri)
    }
}
