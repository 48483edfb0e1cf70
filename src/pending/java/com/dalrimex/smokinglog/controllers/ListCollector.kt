package com.dalrimex.smokinglog.controllers

/**
 * Emits the given list to the last smoke time flow.
 */
suspend fun TodayController.collectList(list: List<SmokeTimeDurationModel>) {
    // The first access through the lazy creates the flow; later calls reuse it.
    this.lastSmokeTimeFlowLazy.value.emit(list)
}
