package com.dalrimex.smokinglog.controllers

import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity

/**
 * Emits the given list to the last smoke time flow.
 */
suspend fun TodayController.collectList(list: List<SmokeDetailsEntity>) {
    // The flow was taken from its lazy when the controller was set up.
    TodayController.lastSmokeTime.emit(list)
}
