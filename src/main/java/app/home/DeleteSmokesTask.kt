/*
 * Deletes the given smokes while the view model's loading flag is true: a SmokeIdsDeleter runs as
 * a job in the application scope, and run() joins that job before clearing the flag.
 */
package app.home

import com.dalrimex.smokinglog.Application
import com.dalrimex.smokinglog.database.Smoke
import kotlinx.coroutines.launch

public class DeleteSmokesTask(viewModel : HomeViewModel, smokes : Collection<Smoke>)
{
    private val viewModel : HomeViewModel
    private val smokes : Collection<Smoke>

    init
    {
        this.viewModel = viewModel
        this.smokes = smokes
    }

    public suspend fun run()
    {
        this.viewModel.loadingFlag.value = true

        val job = Application.applicationScope.launch()
        {
            SmokeIdsDeleter(this@DeleteSmokesTask.viewModel, this@DeleteSmokesTask.smokes).run()
        }

        // wait for operation to complete
        job.join()

        this.viewModel.loadingFlag.value = false
    }
}
