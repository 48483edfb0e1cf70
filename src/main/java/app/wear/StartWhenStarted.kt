/*
 * Runs a WearScopeCollector for the service each time its lifecycle reaches STARTED.
 * repeatOnLifecycle cancels it when the lifecycle drops below STARTED and suspends until the
 * lifecycle is destroyed.
 */
package app.wear

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dalrimex.smokinglog.wear.WearService
import kotlinx.coroutines.CoroutineScope

class StartWhenStarted(
    private val service: WearService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val lifecycle = service.lifecycle
        lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED, WearScopeCollector(service, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
