package app.smoke.details

import com.dalrimex.smokinglog.database.models.SmokeModel
import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsViewModel
import kotlinx.coroutines.withContext

class UpdateSmokeJob(
    private val viewModel: SmokeDetailsViewModel,
    private val smoke: SmokeModel
) {
    suspend fun run() {
        val repo = viewModel.smokeRepository.value
        
        withContext(repo.scope) {
            replaceSmoke(repo, smoke)
        }
        
        // Posted only after replaceSmoke has finished; an exception from the replace skips the
        // save event.
        viewModel.saveEvent.setValue(null)
    }
}
