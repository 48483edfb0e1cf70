package com.dalrimex.smokinglog.database.models

import androidx.annotation.Keep
import com.dalrimex.smokinglog.database.Feeling
import com.squareup.moshi.JsonClass

/**
 * Model implementation of [Feeling].
 */
@JsonClass(generateAdapter = true)
@Keep
data class FeelingModel(

    /**
     * Unique ID for this [Feeling].
     */
    private val id: Int = 0,

    /**
     * Marked deleted if true.
     */
    private val deleted: Boolean = false,

    /**
     * Emoji representation for this [Feeling].
     */
    private val emoji: String,

    /**
     * String representation for this [Feeling].
     */
    private val string: String
) : Feeling {
    override fun getId(): Int = id
    override fun getDeleted(): Boolean = deleted
    override fun getEmoji(): String = emoji
    override fun getString(): String = string


    /**
     * Constructor for [FeelingModel] with [Feeling] parameter.
     */
    constructor(feeling: Feeling) : this(
        id = feeling.id,
        deleted = feeling.deleted,
        emoji = feeling.emoji,
        string = feeling.string
    )

    /**
     * Orders feelings by their string representation, ignoring case.
     */
    override fun compareTo(other: Feeling): Int {
        // Only the string is compared, so feelings differing just in case, id, emoji or deleted
        // compare as 0 while still being unequal data classes; sorted sets keep one of them.
        return String.CASE_INSENSITIVE_ORDER.compare(string, other.string)
    }

    /**
     * Companion object for [FeelingModel].
     */
    companion object
}
