package app.summary

import app.bridge2.FlagUpdateCallable
import app.bridge2.LogDatabaseDao
import app.common.logStart
import helpers.AndroidHelpers

class CigaretteRecordsRefresher(
    private val repository: FeelingRepository,
) {
    suspend fun refresh(id: Int, flag: Boolean) {
        logStart(repository)
        // The cast throws ClassCastException if feelingDao() returns any other DAO implementation.
        val dao = repository.database.feelingDao() as LogDatabaseDao
        AndroidHelpers.runOnDatabase(dao.database, FlagUpdateCallable(dao, flag, id))
    }
}
