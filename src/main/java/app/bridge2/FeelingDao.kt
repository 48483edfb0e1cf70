package app.bridge2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import logging.logDebug
import app.messages.DaoMessages
import logging.LogTagged
import com.dalrimex.smokinglog.database.entities.FeelingEntity
import com.dalrimex.smokinglog.database.entities.TableVersionEntity
import content.FeelingContent

/**
 * A Data Access Object for accessing and mutating feeling data.
 */
@Dao
abstract class FeelingDao : LogTagged {

    /**
     * Inserts the default feelings and records the table version when the stored version is below 1.
     */
    open suspend fun ensureFeelingsVersion(tableVersionRepository: TableVersionRepository) {
        // A missing version row counts as -1, so a fresh database receives the defaults.
        if ((tableVersionRepository.getTableVersion("feelings")?.version ?: -1) < 1) {
            logDebug(null, DaoMessages.initializeError)

            insert(FeelingContent.getAdapter())
            // The version is written only after the insert returns. If the insert fails, the next
            // call retries, and IGNORE keeps rows that already exist.
            tableVersionRepository.insert(TableVersionEntity("feelings", 1))
        }
    }

    /**
     * Insert the specified [objects] into the database.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(objects: List<FeelingEntity>) : List<Long>

    final override val logTag: String
        get() = "FeelingDao"
}
