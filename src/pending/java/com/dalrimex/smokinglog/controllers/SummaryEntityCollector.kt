package com.dalrimex.smokinglog.controllers

import com.dalrimex.smokinglog.database.entities.SummaryEntity
import com.google.android.gms.internal.play_billing.e0_2

/**
 * Emits the model converted from the given summary entity to the summary flow.
 */
suspend fun TodayController.collectSummaryEntity(entity: SummaryEntity?) {
    // A null entity is passed to the conversion unchanged and still causes an emission.
    this.summaryFlow.emit(e0_2.s0(entity))
}
