/*
 * Holds the feelings, goals and smokes lists that make up a backup and serializes them as one JSON
 * object onto an okio sink through Moshi.
 */
package com.dalrimex.smokinglog.documents.files

import androidx.annotation.Keep
import com.dalrimex.smokinglog.database.entities.FeelingEntity
import com.dalrimex.smokinglog.database.entities.GoalEntity
import com.dalrimex.smokinglog.database.entities.SmokeEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapter
import app.serialization.moshi
import okio.BufferedSink

@JsonClass(generateAdapter = true)
@Keep
data class BackupDocument(
    @param:Json(name = "feelings")
    var feelings: List<FeelingEntity> = emptyList(),
    @param:Json(name = "goals")
    var goals: List<GoalEntity> = emptyList(),
    @param:Json(name = "smokes")
    var smokes: List<SmokeEntity> = emptyList()
) {

    @OptIn(ExperimentalStdlibApi::class)
    fun write(sink: BufferedSink) {
        // The adapter is resolved from the shared moshi instance on each call; with
        // generateAdapter set, Moshi can find BackupDocumentJsonAdapter for this type.
        val backupDocumentAdapter = moshi.adapter<BackupDocument>()

        backupDocumentAdapter.toJson(sink, this)
    }

    companion object {}
}
