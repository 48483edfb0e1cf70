package app.summary

import com.dalrimex.smokinglog.database.entities.SummaryEntity

import java.time.LocalDate

import kotlinx.coroutines.flow.FlowCollector

class SummaryFlowCollector(
    private val collector: FlowCollector<SummaryEntity?>,
    private val repository: SummaryRepository,
    private val date: LocalDate
) : FlowCollector<SummaryEntity?> {

    // A missing upstream value is loaded for the date; nothing is emitted when no summary exists
    override suspend fun emit(value: SummaryEntity?) {
        collector.emit(value ?: GoalSummaryLoader(repository).load(date) ?: return)
    }
}
