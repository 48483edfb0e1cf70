/*
 * Enumerates the three actions that the summary notification receiver and service handle, each
 * carrying the intent action string that getId returns. Initializing the enum class registers a
 * SummaryActionSet with ActionRegistry.
 */
package com.dalrimex.smokinglog.services;

import actions.ActionIdentifier;
import actions.ActionRegistry;

import app.notification.SummaryActionSet;

/**
 * Contains all actions supported by the {@link SummaryNotificationService}.
 */
public enum SummaryNotificationAction implements ActionIdentifier {
    ConfirmSmoke("com.dalrimex.SmokingLog.action.CONFIRM_SMOKE"),
    QuickSmoke("com.dalrimex.SmokingLog.action.QUICK_SMOKE"),
    ShowSummary("com.dalrimex.SmokingLog.action.SHOW_SUMMARY");

    public final String id;

    static {
        // Runs once, on the first use of any constant, so the registration exists before any of
        // these ids is looked up.
        ActionRegistry.register(new SummaryActionSet());
    }

    SummaryNotificationAction(String id) {
        this.id = id;
    }

    @Override
    public final String getId() {
        return id;
    }
}
