/*
 * Replaces the stored smoke with the given model through the repository under the repository's
 * scope context, and signals saveEvent with null only after the replacement returns without
 * throwing.
 */
package app.smoke.details

import com.dalrimex.smokinglog.database.models.SmokeModel
import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsViewModel
import app.summary.ReplaceSmokeAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class UpdateSmokeJob(
    private val viewModel: SmokeDetailsViewModel,
    private val smoke: SmokeModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = viewModel.smokeRepository.value
        
        withContext(repo.scope) {
            ReplaceSmokeAction(repo, smoke).invoke(this)
        }
        
        viewModel.saveEvent.setValue(null)
    }
}
