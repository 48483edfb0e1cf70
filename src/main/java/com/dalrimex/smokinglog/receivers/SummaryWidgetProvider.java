/*
 * App widget provider that, when widgets are first enabled or finally disabled, starts or stops
 * the widget work through its base class and then refreshes the app widget count.
 */
package com.dalrimex.smokinglog.receivers;

import android.content.Context;

import app.data.smoke.SummaryWidgetBase;

import app.widget.WidgetRepository;
import app.widget.AppWidgetRepository;

public final class SummaryWidgetProvider extends SummaryWidgetBase {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Must hold an AppWidgetRepository before onEnabled or onDisabled runs; any other type fails
     * the cast with ClassCastException, and null fails with NullPointerException.
     */
    public WidgetRepository appWidgetRepository;

    @Override
    public final void onDisabled(Context context) {
        // The widget service is stopped before the count is refreshed.
        stopWidgetService(context);
        WidgetRepository widgetRepository = appWidgetRepository;
        ((AppWidgetRepository) widgetRepository).refreshAppWidgetCount(context);
    }

    @Override
    public final void onEnabled(Context context) {
        onWidgetEnabled(context);
        WidgetRepository widgetRepository = appWidgetRepository;
        ((AppWidgetRepository) widgetRepository).refreshAppWidgetCount(context);
    }

    @Override
    public final String getLogTag() {
        return "SummaryWidgetProvider";
    }
}
