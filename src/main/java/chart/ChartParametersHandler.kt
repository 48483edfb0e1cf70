package chart

import app.state.LoadState
import app.summary.SummaryRepository
import com.dalrimex.smokinglog.database.entities.SummaryEntity
import com.dalrimex.smokinglog.models.GoalType
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import kotlin.coroutines.Continuation

/**
 * Runs for each ChartParameters value of a [ChartViewModel]: loads the summaries of the chosen dates, counts the days
 * whose goal of the chosen type was met and missed, and publishes them as the pie's two slices (green met, red missed).
 */
class ChartParametersHandler(
    private val viewModel: ChartViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val parameters = value as ChartParameters
        viewModel.isLoading.value = true
        val repository = viewModel.`repository$delegate`.value as SummaryRepository
        @Suppress("UNCHECKED_CAST")
        val summaries = repository.loadSummaryBetween(parameters.start, parameters.end) as List<SummaryEntity>
        var met = 0
        var missed = 0
        for (summary in summaries) {
            val isMet = when (parameters.goalType) {
                GoalType.SmokesPerDay -> summary.getCount() <= summary.getSmokesPerDayGoal()
                GoalType.TimeBetweenSmokes -> summary.getTimeBetween()?.let { it >= summary.getTimeBetweenSmokesGoal() } ?: true
            }
            if (isMet) met++ else missed++
        }
        @Suppress("UNCHECKED_CAST")
        val colors = viewModel.`colors$delegate`.value as List<Int>
        val dataSet = PieDataSet(
            // The layouts' strings hold no met/missed labels, so the slice labels are plain text.
            arrayListOf(PieEntry(met.toFloat(), "Goal met"), PieEntry(missed.toFloat(), "Goal missed")),
            "Goals",
        )
        dataSet.colors = arrayListOf(colors[0], colors[2])
        viewModel.chartData.value = ChartData(PieData(arrayListOf(dataSet)))
        viewModel.uiState.value = if (met + missed == 0) LoadState.NO_DATA else LoadState.CONTENT
        viewModel.isLoading.value = false
    }
}
