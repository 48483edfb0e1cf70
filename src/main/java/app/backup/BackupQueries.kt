package app.backup

import app.summary.FeelingRepository
import app.summary.GoalRepository
import app.summary.SearchFeelingsAction
import app.summary.SmokeDetailsQuery
import app.summary.SmokeRepository
import com.dalrimex.smokinglog.database.SmokeDetails
import com.dalrimex.smokinglog.database.entities.FeelingEntity
import com.dalrimex.smokinglog.database.entities.GoalEntity
import com.dalrimex.smokinglog.models.GoalType
import java.time.LocalDate
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext

/** Every feeling, deleted ones too: the feelings search with no text and no deleted filter. */
internal suspend fun FeelingRepository.toFeelingList(): List<FeelingEntity> =
    withContext(scope) { SearchFeelingsAction(this@toFeelingList, null, null).invoke(this) }

/** Every goal of every type: the goals of each type between the first and the last date. */
internal suspend fun GoalRepository.toGoalList(): List<GoalEntity> =
    withContext(scope) { GoalType.values().flatMap { database.goalDao().getGoalsBetween(LocalDate.MIN, LocalDate.MAX, it) } }

/** Every smoke, oldest first: the smoke details with no start date and the last date as end. */
internal suspend fun SmokeRepository.getAllSmokes(): List<SmokeDetails> =
    suspendCoroutineUninterceptedOrReturn { SmokeDetailsQuery(this, null, LocalDate.MAX, null).invoke(null, it) }
