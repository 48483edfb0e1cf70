package com.dalrimex.smokinglog.controllers

/**
 * Emits the given map to the last smoke flow.
 */
suspend fun TodayController.collectMap(map: Map<Long, DayTime?>) {
    // The first access through the lazy creates the flow; later calls reuse it.
    this.lastSmokeFlowLazy.value.emit(map)
}
