package com.dalrimex.SmokingLog.receivers

import android.content.ComponentName
import android.content.Context
import widgetprovider.BaseWidgetProvider

/**
 * The [BaseWidgetProvider] that provides additional functionality for a summary widget.
 */
class SummaryWidgetProvider : BaseWidgetProvider() {

    override val logTag = "SummaryWidgetProvider"

    companion object {

        /**
         * @return An array of all summary widget instance ids.
         */
        @JvmStatic
        fun getWidgetIds(context: Context): IntArray {
            // This returns only instances bound to this provider, and an empty array when none are
            // placed.
            return BaseWidgetProvider.getAppWidgetManager(context).getAppWidgetIds(
                ComponentName(context, SummaryWidgetProvider::class.java)
            )
        }

        /**
         * @return `true` if the widget size is below 2.0, `false` otherwise.
         */
        @JvmStatic
        fun isSmallWidget(appWidgetId: Int): Boolean {
            // A size from 2.0 up to below 3.5 counts as neither small nor large.
            return BaseWidgetProvider.getWidgetSize(appWidgetId) < 2.0
        }

        /**
         * @return `true` if the widget size is at least 3.5, `false` otherwise.
         */
        @JvmStatic
        fun isLargeWidget(appWidgetId: Int): Boolean {
            return BaseWidgetProvider.getWidgetSize(appWidgetId) >= 3.5
        }
    }
}
