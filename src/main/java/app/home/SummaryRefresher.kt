/*
 * Invokes an UpdateEmptyStateAction for the view model and the smokes on Dispatchers.Default, with
 * null as its third argument, and returns when that action completes.
 */
package app.home

import com.dalrimex.smokinglog.database.Smoke
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class SummaryRefresher(private val smokes : List<Smoke>, private val viewModel : HomeViewModel)
{
    public suspend fun run()
    {
        withContext(Dispatchers.Default)
        {
            (UpdateEmptyStateAction(this@SummaryRefresher.viewModel, this@SummaryRefresher.smokes, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
        }
    }
}
