package com.dalrimex.smokinglog.database.models

import androidx.annotation.Keep
import com.dalrimex.smokinglog.database.Goal
import com.dalrimex.smokinglog.models.GoalType
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.LocalDate

/**
 * Model implementation of [Goal].
 */
@JsonClass(generateAdapter = true)
@Keep
data class GoalModel(

    /**
     * [LocalDate] this [Goal] is associated with.
     */
    private val date: LocalDate,

    /**
     * The [GoalType] instance for this [Goal].
     */
    private val type: GoalType,

    /**
     * The value for goal.
     */
    private val value: Int
) : Goal {

    /**
     * Companion object for [GoalModel].
     */
    companion object {}

    /**
     * Constructor for [GoalModel] with [Goal] parameter.
     */
    constructor(goal: Goal) : this(goal.date, goal.type, goal.value)

    override fun getDate(): LocalDate = date
    override fun getType(): GoalType = type
    override fun getValue(): Int = value
    override fun getDuration(): Duration = Goal.DefaultImpls.toDuration(this)
    override fun compareTo(other: Goal): Int = Goal.DefaultImpls.compareByDate(this, other)
}
