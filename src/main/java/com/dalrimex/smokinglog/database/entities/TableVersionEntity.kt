package com.dalrimex.smokinglog.database.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the version of a database table.
 */
@JsonClass(generateAdapter = true)
@Keep
data class TableVersionEntity(

    /**
     * Table name this version represents.
     */
    @Json(name = "table")
    val table: String,

    /**
     * Version of this table.
     */
    @Json(name = "version")
    val version: Int
)
