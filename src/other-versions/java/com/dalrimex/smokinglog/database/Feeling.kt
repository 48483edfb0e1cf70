package com.dalrimex.SmokingLog.database

import android.content.Context
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.database.models.FeelingModel
import com.squareup.moshi.Json

/**
 * Represents a feeling, with an emoji and a string that describes it.
 */
@Keep
interface Feeling : Comparable<Feeling> {
    /**
     * The ID of the Feeling.
     */
    @Json(name = "id")
    val id: Int

    /**
     * Whether or not the object was deleted.
     */
    @Json(name = "deleted")
    val deleted: Boolean

    /**
     * The emoji of the Feeling.
     */
    @Json(name = "emoji")
    val emoji: String

    /**
     * The string that describes the Feeling.
     */
    @Json(name = "string")
    val string: String

    /**
     * Only the text is compared, ignoring case. Two feelings with different ids but the same
     * string compare as 0, so a sorted set would keep only one of them.
     */
    override fun compareTo(other: Feeling): Int {
        // Compare the two feelings by their strings (ignoring case).
        return string.compareTo(other.string, ignoreCase = true)
    }

    /**
     * Converts this object to a json text.
     *
     * @return The json text.
     */
    fun toJson(): String

    companion object {
        /**
         * Creates a Feeling that stands in for a missing one.
         */
        fun createMissing(context: Context, id: Int): Feeling {
            // Keeps the requested id and is not marked deleted. The fixed emoji and the localised
            // "missing" text mark it on screen.
            return FeelingModel(id, false, "\u2753", ContextCompat.getString(context, R.string.missing))
        }
    }
}
