package app.smoke.details

import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsViewModel
import kotlinx.coroutines.withContext

/**
 * Runs on the repository's scope, then posts resultEvent with a null value.
 */
class DeleteSmokeJob(private val viewModel: SmokeDetailsViewModel) {
    
    suspend fun run() {
        val repo = viewModel.smokeRepository.value
        val id = viewModel.smoke.id
        
        withContext(repo.scope) {
            deleteEntry(repo, id)
        }
        
        // Fires only after deleteEntry returns; an exception from the delete skips this event.
        viewModel.resultEvent.setValue(null)
    }
}
