package app.summary

import app.bridge2.TaskCallable
import helpers.AndroidHelpers
import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity
import ef.l_2

suspend fun SmokeRepository.saveSmokeDetails(smokeDetails: Collection<SmokeDetailsEntity>) {
    AndroidHelpers.loggerFor(this)
    val smokeDetailsDao = database.smokeDetailsDao()
    // Hands the whole collection over in one call.
    l_2.g(smokeDetailsDao.db, TaskCallable(smokeDetailsDao, 4, smokeDetails))
}
