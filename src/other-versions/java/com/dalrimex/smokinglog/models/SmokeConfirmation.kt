package com.dalrimex.SmokingLog.models

import android.content.Context
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.database.Summary
import com.dalrimex.text.format.DurationFormat
import enums.EnumAdapter
import enums.EnumAdapters
import enums.Titled
import formatting.formatDuration
import resources.formatLocale
import resources.getString
import java.time.Duration

/**
 * Results of smoke confirmation dialog.
 */
enum class SmokeConfirmation(val code: Int) : Titled {

    /**
     * Codes start at 100 rather than 0, unlike the other enums in this package.
     */
    Pending(100),
    Smoked(101),
    Waited(102);

    override fun getId(): Int {
        return code
    }

    /**
     * The title is the constant name, not a localized string, so renaming a constant changes what
     * is shown.
     */
    override fun getTitle(context: Context): String {
        return name
    }

    class Adapter : EnumAdapter<SmokeConfirmation>(SmokeConfirmation::class.java, SmokeConfirmation.values())

    companion object {

        init {
            EnumAdapters.register(Adapter())
        }

        /**
         * @param context used to lookup string resource values.
         * @param timerDuration duration shown in the message.
         * @param isShort if true, then use the shortened smoke confirmation dialog message.
         *
         * @return formatted smoke confirmation message containing the duration.
         */
        @Suppress("unused")
        fun formatMessage(
            context: Context,
            timerDuration: Duration, durationFormat: DurationFormat, isShort: Boolean
        ): String {

            val msg = if (isShort) {
                R.string.smoke_confirmation_short
            } else {
                R.string.smoke_confirmation
            }

            val formattedDuration = timerDuration.formatDuration(context, durationFormat)
            // The chosen resource gets the formatted duration as its only format argument,
            // formatted with formatLocale.
            return getString(context, msg).format(formatLocale, formattedDuration)
        }

        /**
         * @param summary used to determine when the next smoke is due.
         * @return true if the next smoke is more than 30 seconds away.
         */
        fun isNextSmokeDistant(summary: Summary?): Boolean {

            // True only when nextIn is more than 30 whole seconds. Duration.seconds drops the
            // fraction, so 30.9 seconds gives false. Null and negative values also give false.
            return when {

                summary == null -> {
                    false
                }

                summary.nextIn == null -> {
                    false
                }

                summary.nextIn!!.seconds > 30 -> {
                    true
                }

                else -> false
            }
        }
    }
}
