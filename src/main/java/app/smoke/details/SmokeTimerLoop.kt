/*
 * While the details view model stays initialized, restamps its smoke with the current instant once
 * a second and passes that instant on. The loop ends when initialized turns false or the coroutine
 * is cancelled during a delay.
 */
package app.smoke.details

import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsViewModel
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SmokeTimerLoop(private val viewModel: SmokeDetailsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!viewModel.initialized) return
        
        delay(1000)
        
        while (true) {
            if (viewModel.initialized) {
                val currentSmoke = viewModel.smoke
                val newInstant = Instant.now()
                val updatedSmoke = currentSmoke.copy(instant = newInstant)
                
                // The smoke is replaced before setInstant, so the stored smoke already matches the
                // instant passed on.
                viewModel.smoke = updatedSmoke
                viewModel.setInstant(updatedSmoke.instant)
            }
            
            if (!viewModel.initialized) break
            
            delay(1000)
        }
    }
}
