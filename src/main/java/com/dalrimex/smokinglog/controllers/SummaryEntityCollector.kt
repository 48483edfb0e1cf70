package com.dalrimex.smokinglog.controllers

import app.model.UpdatedAt

import com.dalrimex.smokinglog.database.entities.SummaryEntity

/**
 * Emits the model converted from the given summary entity to the summary flow.
 */
suspend fun TodayController.collectSummaryEntity(entity: SummaryEntity?) {
    // A null entity is passed to the conversion unchanged and still causes an emission.
    TodayController.getSummaryFlow().emit(UpdatedAt(entity))
}
