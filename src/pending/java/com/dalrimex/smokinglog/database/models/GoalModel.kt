package com.dalrimex.smokinglog.database.models

import androidx.annotation.Keep
import com.dalrimex.smokinglog.database.Goal
import com.dalrimex.smokinglog.models.GoalType
import com.squareup.moshi.JsonClass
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
    override val date: LocalDate,

    /**
     * The [GoalType] instance for this [Goal].
     */
    override val type: GoalType,

    /**
     * The value for goal.
     */
    override val value: Int
) : Goal {

    /**
     * Companion object for [GoalModel].
     */
    companion object {}

    /**
     * Constructor for [GoalModel] with [Goal] parameter.
     */
    constructor(goal: Goal) : this(goal.date, goal.type, goal.value)
}
