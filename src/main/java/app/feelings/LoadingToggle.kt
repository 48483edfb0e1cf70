/*
 * Sets the view model's loading flag, runs a CigaretteRecordsRefresher with the given duration and
 * loading value in the repository's scope, then clears the flag.
 */
package app.feelings

import app.summary.CigaretteRecordsRefresher
import kotlinx.coroutines.withContext

class LoadingToggle(
    private val viewModel: FeelingsViewModel,
    private val duration: Long,
    private val loading: Boolean
) {

    suspend operator fun invoke() {
        viewModel.loadingState.value = true

        val repository = viewModel.repository.value
        withContext(
            repository.scope,
            CigaretteRecordsRefresher(repository, duration.toInt(), loading)
        )

        viewModel.loadingState.value = false
    }
}
