/*
 * Holds one feeling (an id, a deleted flag, an emoji and its text) as a value that Moshi reads and
 * writes under each @Json key, and @Keep stops code shrinking from removing it. The extra
 * constructors build one from any Feeling, or from bare text with id 0 and deleted false.
 */
package com.dalrimex.smokinglog.database.entities

import androidx.annotation.Keep
import com.dalrimex.smokinglog.database.Feeling
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Default implementation of the [Feeling] interface.
 *
 * @property id The unique id for the feeling.
 */
@JsonClass(generateAdapter = true)
@Keep
data class FeelingEntity(
    @Json(name = "id")
    private val id: Int = 0,

    @Json(name = "deleted")
    private val deleted: Boolean = false,

    /** @see Feeling.emoji */
    @Json(name = "emoji")
    private val emoji: String,

    /** @see Feeling.string */
    @Json(name = "string")
    private val string: String
) : Feeling {
    /**
     * The private constructor properties hold the data that Moshi serializes, and these overrides
     * expose that data through the Feeling interface.
     */
    override fun getId(): Int = id
    override fun getDeleted(): Boolean = deleted
    override fun getEmoji(): String = emoji
    override fun getString(): String = string

    constructor(feeling: Feeling) : this(feeling.id, feeling.deleted, feeling.emoji, feeling.string)

    constructor(emoji: String, string: String) : this(0, false, emoji, string)

    constructor(id: Int, emoji: String, string: String) : this(
        id,
        false,
        emoji,
        string
    )

    /**
     * Orders by text alone, ignoring case, id and emoji, so "Calm" and "calm" compare as 0 even
     * though data-class equality sees them as different.
     */
    override fun compareTo(other: Feeling): Int {
        return String.CASE_INSENSITIVE_ORDER.compare(this.string, other.string)
    }

    companion object
}
