/*
 * Publishes a day's summary to the view model. The smokes go into summaryState, and two goals for
 * the date are loaded from the repository held in appSettingsLazy. A SummaryModel built from those
 * goals is then wrapped in UpdatedAt.
 */
package app.home

import app.model.UpdatedAt

import app.state.LoadState
import com.dalrimex.smokinglog.database.models.SummaryModel
import com.dalrimex.smokinglog.models.GoalType
import java.time.LocalDate
import com.dalrimex.smokinglog.database.Smoke

public class SummaryBuilder(private val viewModel : HomeViewModel, private val smokes : List<Smoke>, private val date : LocalDate)
{
    public suspend fun run()
    {
        this.viewModel.summaryState.value = this.smokes

        val goalRepository = this.viewModel.appSettingsLazy.value as app.summary.GoalRepository

        val todaySummary = goalRepository.loadGoal(this.date, GoalType.SmokesPerDay) as com.dalrimex.smokinglog.database.Goal
        val timeBetweenSmokes = goalRepository.loadGoal(this.date, GoalType.TimeBetweenSmokes) as com.dalrimex.smokinglog.database.Goal
        // The count and the time in the model come from the two goals' value and duration, not
        // from the size of the smokes list.
        val smokeCount = todaySummary.value
        val averageTime = timeBetweenSmokes.duration

        val viewModel = SummaryModel(this.date, smokeCount, averageTime, this.smokes)

        this.viewModel.todaySummary.value = UpdatedAt(viewModel)
        // An empty list gives LoadState.NO_DATA, otherwise CONTENT; set after the summary is
        // published.
        this.viewModel.loadState.value = if (this.smokes.isEmpty()) LoadState.NO_DATA else LoadState.CONTENT
    }
}
