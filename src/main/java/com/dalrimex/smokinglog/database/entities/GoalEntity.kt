/*
 * Holds one goal (a date, a GoalType and an Int value) as a Moshi-serializable record whose JSON
 * keys are the property names, since no @Json names are set. Its duration and its ordering come
 * from the Goal interface's shared defaults.
 */
package com.dalrimex.smokinglog.database.entities

import androidx.annotation.Keep
import com.dalrimex.smokinglog.database.Goal
import com.dalrimex.smokinglog.models.GoalType
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.LocalDate

/**
 * Default implementation of the [Goal] interface.
 *
 * @property date The [LocalDate] that the goal represents.
 */
@JsonClass(generateAdapter = true)
@Keep
data class GoalEntity(
    private val date: LocalDate,

    /** @see Goal.type */
    private val type: GoalType,

    /** @see Goal.value */
    private val value: Int
) : Goal {
    override fun getDate(): LocalDate = date
    override fun getType(): GoalType = type
    override fun getValue(): Int = value
    override fun getDuration(): Duration = Goal.DefaultImpls.toDuration(this)
    override fun compareTo(other: Goal): Int = Goal.DefaultImpls.compareByDate(this, other)

    constructor(goal: Goal) : this(goal.date, goal.type, goal.value)

    /**
     * Stores the duration as milliseconds, so 2 hours becomes 7,200,000. toInt keeps only the low
     * 32 bits, so a duration past Int.MAX_VALUE ms, about 24.8 days, wraps.
     */
    constructor(date: LocalDate, type: GoalType, value: Duration) : this(date, type, value.toMillis().toInt())

    companion object
}
