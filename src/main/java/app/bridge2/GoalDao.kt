package app.bridge2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import logging.logDebug
import app.messages.DaoMessages
import logging.LogTagged
import com.dalrimex.smokinglog.database.entities.GoalEntity
import com.dalrimex.smokinglog.database.entities.TableVersionEntity
import com.dalrimex.smokinglog.models.GoalType
import content.GoalDefaults
import java.time.LocalDate

/**
 * A Data Access Object for accessing and mutating goal data.
 */
@Dao
abstract class GoalDao : LogTagged {

    /**
     * Inserts the default goals and records the table version when the stored version is below 1.
     */
    open suspend fun ensureGoalsVersion(tableVersionRepository: TableVersionRepository) {
        // A missing version row counts as -1, so a fresh database receives the defaults and
        // version 1 stops later runs.
        if ((tableVersionRepository.getTableVersion("goals")?.version ?: -1) < 1) {
            logDebug(null, DaoMessages.serviceInitError)

            // Because insert uses REPLACE, a default row whose key already exists overwrites the
            // stored row.
            insert(GoalDefaults.getDefaultsAdapter())
            // The version is recorded only after the insert succeeds, so a failed insert is
            // retried on the next call.
            tableVersionRepository.insert(TableVersionEntity("goals", 1))
        }
    }

    /**
     * Insert the specified [objects] into the database.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(objects: List<GoalEntity>) : List<Long>

    /**
     * Gets the goal for the given [date] and [goalType].
     */
    @Query("SELECT * FROM goals WHERE startDate <= :date AND ifnull(endDate, :date) >= :date AND goalType = :goalType")
    abstract suspend fun getGoalForDate(date: LocalDate, goalType: GoalType): GoalEntity?

    /**
     * Gets a list of goal entries for the given date range of [startDate] and [endDate] and [goalType].
     */
    @Query("SELECT * FROM goals WHERE startDate BETWEEN :startDate AND :endDate AND goalType = :goalType ORDER BY startDate DESC")
    abstract suspend fun getGoalsBetween(startDate: LocalDate, endDate: LocalDate, goalType: GoalType): List<GoalEntity>

    final override val logTag: String
        get() = "GoalDao"
}
