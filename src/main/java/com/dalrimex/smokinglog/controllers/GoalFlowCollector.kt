/*
 * Picks one of five per-value steps by the constructor's id. Ids 0 to 2 cast the value to a
 * LocalDate and forward every item of a flow for that day: goals, smokes or the stored summary. Id
 * 3 emits a sum, and any other id turns a GoalEntity array into a map keyed by type. Each value is
 * cast unchecked, so the caller must pair each id with the matching value type or a
 * ClassCastException is thrown.
 */
package com.dalrimex.smokinglog.controllers

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.dalrimex.smokinglog.database.entities.GoalEntity
import com.dalrimex.smokinglog.models.GoalType
import app.bridge2.SummaryCallable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import app.summary.SummaryFlow
import java.time.LocalDate

internal class GoalFlowCollector(
    val id: Int
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (id) {
            0 -> {
                val date = value as LocalDate
                // Emits both goals as one map keyed by type (transform 4 of CombinedFlow variant
                // 1), only when it differs from the last map emitted.
                val goals: Array<Flow<*>> = arrayOf(
                    TodayController.goalRepository.value.observeGoal(date, GoalType.SmokesPerDay),
                    TodayController.goalRepository.value.observeGoal(date, GoalType.TimeBetweenSmokes)
                )
                collector.emitAll(CombinedFlow(goals, 1).distinctUntilChanged())
            }

            1 -> {
                val date = value as LocalDate
                collector.emitAll(TodayController.smokeRepository.value.observeSmokesOn(date) as Flow<Any?>)
            }

            2 -> {
                val date = value as LocalDate
                val repository = TodayController.summaryRepository.value
                val dao = repository.database.summaryDao()
                // Latest summary stored for the given day
                val query = RoomSQLiteQuery.acquire(
                    "select * from `summaries` where `date` = ? order by `date` desc limit 1",
                    1
                )
                // The date is bound as its epoch-day number, so rows match only if their date
                // column holds the same epoch-day value.
                query.bindLong(1, date.toEpochDay())
                // Room re-runs the query each time the summaries table is invalidated and emits
                // the new result.
                val summaries = CoroutinesRoom.createFlow(
                    dao.target as RoomDatabase,
                    false,
                    arrayOf("summaries"),
                    SummaryCallable(dao, query, 2)
                )
                collector.emitAll(SummaryFlow(summaries, repository, date).distinctUntilChanged())
            }

            3 -> {
                val counts = value as Array<Int>
                // An empty array sums to 0.
                collector.emit(counts.sum())
            }

            else -> {
                val goals = value as Array<GoalEntity>
                // If two goals share a type, the later one in the array keeps the map entry.
                collector.emit(goals.associateBy { it.type })
            }
        }
    }
}
