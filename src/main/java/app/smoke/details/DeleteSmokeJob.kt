/*
 * Deletes the smoke shown in the details view model through the repository, then signals
 * resultEvent with null; an exception from the delete skips the signal.
 */
package app.smoke.details

import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsViewModel
import app.summary.EntryDeleter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class DeleteSmokeJob(private val viewModel: SmokeDetailsViewModel) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = viewModel.smokeRepository.value
        val id = viewModel.smoke.id
        
        withContext(repo.scope) {
            EntryDeleter(repo, id).invoke(this)
        }
        
        viewModel.resultEvent.setValue(null)
    }
}
