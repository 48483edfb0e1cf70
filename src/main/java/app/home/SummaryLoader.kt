/*
 * Runs SummaryBuilder for the given smokes and date on Dispatchers.Default, so loading the goals
 * and building the summary happen off the caller's thread; run() returns once the builder
 * finishes.
 */
package app.home

import com.dalrimex.smokinglog.database.Smoke
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDate

public class SummaryLoader(
    private val smokes : List<Smoke>,
    private val viewModel : HomeViewModel,
    private val date : LocalDate
)
{
    public suspend fun run()
    {
        withContext(Dispatchers.Default)
        {
            SummaryBuilder(this@SummaryLoader.viewModel, this@SummaryLoader.smokes, this@SummaryLoader.date).run()
        }
    }
}
