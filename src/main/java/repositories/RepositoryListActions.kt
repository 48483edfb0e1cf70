package repositories

import app.summary.FeelingRepository
import app.summary.GoalListLoader
import app.summary.GoalRepository
import app.summary.LoadFeelingListAction
import app.summary.LoadSmokeListAction
import app.summary.SmokeRepository
import com.dalrimex.smokinglog.database.Smoke
import com.dalrimex.smokinglog.database.entities.FeelingEntity
import kotlinx.coroutines.coroutineScope

/**
 * Inserts [feelings] into the Room database in one go and returns what the insert reports, one
 * entry per feeling. Runs in the caller's context; callers pick the repository's scope.
 */
suspend fun FeelingRepository.loadFeelingListAction(feelings: List<FeelingEntity>): List<FeelingEntity> =
    coroutineScope { LoadFeelingListAction(this@loadFeelingListAction, feelings).invoke(this) }

/**
 * Inserts [goals] into the Room database in one go and returns what the insert reports, one entry
 * per goal.
 */
suspend fun GoalRepository.goalListLoader(goals: List<*>): List<*> =
    coroutineScope { GoalListLoader(this@goalListLoader, goals).invoke(this) }

/**
 * Inserts [smokes] into the Room database in one go and returns what the insert reports, one
 * entry per smoke.
 */
suspend fun SmokeRepository.loadSmokeListAction(smokes: List<Smoke>): List<Smoke> =
    coroutineScope { LoadSmokeListAction(this@loadSmokeListAction, smokes).invoke(this) }
