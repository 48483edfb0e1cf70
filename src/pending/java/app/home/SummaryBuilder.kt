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
        this.viewModel.smokes.j(this.smokes)

        val goalRepository = this.viewModel.goalRepository.value

        // Both goals are looked up for the same date.
        val todaySummary = goalRepository.loadGoal(this.date, GoalType.SmokesPerDay)
        val timeBetweenSmokes = goalRepository.loadGoal(this.date, GoalType.TimeBetweenSmokes)
        val smokeCount = todaySummary.value
        val averageTime = timeBetweenSmokes.duration

        val viewModel = SummaryModel(this.date, smokeCount, averageTime, this.smokes)

        this.viewModel.todaySummary.j(UpdatedAt(viewModel))
        // An empty list gives LoadState.Empty, otherwise Loaded; set after the summary is
        // published.
        this.viewModel.loadState.j(if (this.smokes.isEmpty()) LoadState.Empty else LoadState.Loaded)
    }
}
