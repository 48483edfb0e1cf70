/*
 * Defines three filter choices, All, Active and Deleted, each with a stored code returned by getId
 * and a localized title; a nested adapter is registered with EnumAdapters when the enum class
 * loads.
 */
package com.dalrimex.SmokingLog.models

import android.content.Context
import com.dalrimex.SmokingLog.R
import enums.EnumAdapter
import enums.EnumAdapters
import enums.Titled
import resources.getString

enum class DeletedFilter(val code: Int) : Titled {

    All(0),
    Active(1),
    Deleted(2);

    override fun getId(): Int {
        return code
    }

    override fun getTitle(context: Context): String {
        return when (this) {
            All -> getString(context, R.string.all)
            Active -> getString(context, R.string.active)
            Deleted -> getString(context, R.string.deleted)
        }
    }

    class Adapter : EnumAdapter<DeletedFilter>(DeletedFilter::class.java, DeletedFilter.values())

    companion object {
        init {
            EnumAdapters.register(Adapter())
        }
    }
}
