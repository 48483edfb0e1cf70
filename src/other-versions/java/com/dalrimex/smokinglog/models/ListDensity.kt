/*
 * Defines the list density choices, each with a stored code returned by getId and a localized
 * title, and registers a nested adapter with EnumAdapters when the enum class loads.
 */
package com.dalrimex.SmokingLog.models

import android.content.Context
import com.dalrimex.SmokingLog.R
import enums.EnumAdapter
import enums.EnumAdapters
import enums.Titled
import resources.getString

enum class ListDensity(val code: Int) : Titled {

    Comfortable(0),

    Compact(1),

    /**
     * Default carries code 2 though it is declared last, so the code, not its position, identifies
     * it.
     */
    Default(2);

    override fun getId(): Int {
        return code
    }

    override fun getTitle(context: Context): String {
        return when (this) {
            Comfortable -> getString(context, R.string.list_density_comfortable)
            Compact -> getString(context, R.string.list_density_compact)
            Default -> getString(context, R.string.list_density_default)
        }
    }

    class Adapter : EnumAdapter<ListDensity>(ListDensity::class.java, ListDensity.values())

    companion object {
        init {
            EnumAdapters.register(Adapter())
        }
    }
}
