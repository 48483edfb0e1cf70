/*
 * Pairs each delta display choice with a stored code and a localized title, and registers a nested
 * adapter with EnumAdapters when the enum class loads.
 */
package com.dalrimex.SmokingLog.models

import android.content.Context
import com.dalrimex.SmokingLog.R
import enums.EnumAdapter
import enums.EnumAdapters
import enums.Titled
import resources.getString

/**
 * Format of delta values, either [Percent] or [Value].
 */
enum class DeltaFormat(val code: Int) : Titled {

    /**
     * Codes match ordinals here (Percent 0, Value 1), but getId returns the explicit code, so
     * reordering the constants leaves stored codes unchanged.
     */
    Percent(0),
    Value(1);

    override fun getId(): Int {
        return code
    }

    override fun getTitle(context: Context): String {

        return when (this) {
            Percent -> {
                getString(context, R.string.delta_format_percent)
            }
            Value -> {
                getString(context, R.string.delta_format_value)
            }
        }
    }

    class Adapter : EnumAdapter<DeltaFormat>(DeltaFormat::class.java, DeltaFormat.values())

    companion object {
        init {
            EnumAdapters.register(Adapter())
        }
    }
}
