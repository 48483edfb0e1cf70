/*
 * Maps the smokes to their ids and hands them to SaveSummaries, using the repository held in
 * goalLazy, inside that repository's own coroutine context.
 */
package app.home

import app.summary.SaveSummaries
import com.dalrimex.smokinglog.database.Smoke
import kotlinx.coroutines.withContext

public class SmokeIdsDeleter(private val viewModel : HomeViewModel, private val smokes : Collection<Smoke>)
{
    public suspend fun run()
    {
        val smokeRepository = this.viewModel.goalLazy.value as app.summary.SmokeRepository
        val smokeIds = this.smokes.map{ it.id }

        withContext(smokeRepository.scope)
        {
            SaveSummaries(smokeRepository, smokeIds).invoke(this)
        }
    }
}
