package com.dalrimex.smokinglog.controllers

import com.dalrimex.smokinglog.database.entities.GoalEntity
import com.dalrimex.smokinglog.models.GoalType

/**
 * Emits the given map to the last smoke flow.
 */
suspend fun TodayController.collectMap(map: Map<GoalType, GoalEntity>) {
    // The flow was taken from its lazy when the controller was set up.
    TodayController.lastSmoke.emit(map)
}
