/*
 * Defines the two notification action choices, LogSmoke and QuickSmoke, each with a stored code
 * returned by getId and a localized title, plus a nested EnumAdapter subclass built from all
 * constants.
 */
package com.dalrimex.SmokingLog.models

import android.content.Context
import com.dalrimex.SmokingLog.R
import enums.EnumAdapter
import enums.Titled
import resources.getString

enum class NotificationAction(val code: Int) : Titled {

    LogSmoke(0),
    QuickSmoke(1);

    override fun getId(): Int {
        return code
    }

    override fun getTitle(context: Context): String {
        return when (this) {
            LogSmoke -> getString(context, R.string.log_smoke)
            QuickSmoke -> getString(context, R.string.quick_smoke)
        }
    }

    class Adapter : EnumAdapter<NotificationAction>(NotificationAction::class.java, NotificationAction.values())
}
