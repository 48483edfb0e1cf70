package app.feeling.edit

import app.summary.InsertFeelingAction
import com.dalrimex.smokinglog.database.entities.FeelingEntity
import com.dalrimex.smokinglog.ui.feeling.details.FeelingDetailsViewModel
import kotlinx.coroutines.withContext

/**
 * Inserts a feeling into the database.
 *
 * @param feeling feeling to insert into the database.
 */
suspend fun FeelingDetailsViewModel.combine(feeling: FeelingEntity) {
    isLoading.value = true
    // Awaited, so the finish event below fires only after the insert completes.
    withContext(repository.scope, InsertFeelingAction(repository, feeling))
    this.feeling = feeling
    finishEvent.value = null
    isLoading.value = false
}
