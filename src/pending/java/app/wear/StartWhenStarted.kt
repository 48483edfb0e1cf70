package app.wear

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dalrimex.smokinglog.wear.WearService

class StartWhenStarted(
    private val service: WearService
) {

    suspend operator fun invoke() {
        val lifecycle = service.lifecycle
        // The collector runs each time the service reaches STARTED and is cancelled below that
        // state.
        lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED, WearScopeCollector(service)
        )
    }
}
