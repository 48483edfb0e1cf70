/*
 * Passes a Uri together with its input event to the service's data store, suspending until
 * handling returns.
 */
package app.intent

import android.net.Uri
import android.view.InputEvent

class UriInputEventHandler(
    private val service: DataSourceService,
    private val uri: Uri,
    private val event: InputEvent
) {
    suspend fun run() {
        service.dataStore.handleInputEvent(uri, event)
    }
}
