package app.summary

import java.util.UUID
import helpers.AndroidHelpers

class EntryDeleter(
    private val repository: SmokeRepository,
    private val entryUuid: UUID
) {
    suspend fun delete() {
        // Same preparation call as the loaders, made before the entry DAO is fetched.
        AndroidHelpers.beforeDatabaseAccess(repository)
        val dao = repository.database.entryDao()
        dao.delete(entryUuid)
    }
}
