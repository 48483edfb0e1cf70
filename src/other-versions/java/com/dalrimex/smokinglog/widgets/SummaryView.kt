package com.dalrimex.SmokingLog.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.StyleRes

import com.dalrimex.SmokingLog.database.Summary
import com.dalrimex.SmokingLog.models.SummaryField
import com.dalrimex.SmokingLog.settings.LocaleSettings
import com.dalrimex.SmokingLog.settings.SmokingSettings

import databinding.SummaryViewBinding

import extensions.getToggleBackgroundForField
import extensions.getValueForField

import settings.SettingsProvider

/**
 * View containing components used to display a [Summary] instance.
 *
 * @param context Context of the view.
 * @param attrs [AttributeSet] of the view.
 */
class SummaryView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0, DEFAULT_STYLE_RES) {

    /**
     * Binding instance for the view.
     */
    private val binding by lazy {
        // Lazy inflation attaches to this view. refreshLabels in init is the first read, so
        // inflation happens during construction.
        SummaryViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Labels are built once here. After that they change only through refreshLabels or
     * setFieldVisibility.
     */
    init {
        // Refresh the labels when the view is initialized
        refreshLabels()
    }

    /**
     * Set the visibility of a field.
     *
     * @param field Field to set the visibility of.
     * @param visibility New visibility value for the field.
     */
    fun setFieldVisibility(field: SummaryField, visibility: Int) {
        when (field) {
            // TimeBetween, Count and Last only change visibility. Only Money and TimeSpent rebuild
            // the labels.
            SummaryField.TimeBetween -> binding.betweenLayout.visibility = visibility
            SummaryField.Count -> binding.countLayout.visibility = visibility
            SummaryField.Last -> binding.lastLayout.visibility = visibility
            SummaryField.Money -> {
                binding.moneyLayout.visibility = visibility

                // Refresh the labels
                refreshLabels()
            }
            SummaryField.TimeSpent -> {
                binding.spentLayout.visibility = visibility

                // Refresh the labels
                refreshLabels()
            }
        }
    }

    /**
     * Update labels displayed by the view.
     */
    fun refreshLabels() {
        // All five labels are rewritten on every call, whatever each field's visibility.
        binding.apply {
            // Set the labels for each field
            betweenLabelText.text = SummaryField.TimeBetween.getLabelWithColon(context, true)
            countLabelText.text = SummaryField.Count.getLabelWithColon(context, true)
            lastLabelText.text = SummaryField.Last.getLabelWithColon(context, true)
            moneyLabelText.text = SummaryField.Money.getLabelWithColon(context, true)
            spentLabelText.text = SummaryField.TimeSpent.getLabelWithColon(context, true)

            // Redraw the view
            invalidate()
        }
    }

    /**
     * Set the UI to display values in the provided [summary].
     *
     * @param summary Summary instance to display in the UI.
     */
    fun bindSummary(summary: Summary) {
        // Get the number format and the price per smoke from the settings
        val localeSettings = SettingsProvider.get(context, LocaleSettings::class.java)
        // Settings are read on every bind, so a change to the currency format or price per smoke
        // shows up at the next bind.
        val currencyFormat = localeSettings.currencyFormat
        val smokingSettings = SettingsProvider.get(context, SmokingSettings::class.java)
        val pricePerSmoke = smokingSettings.pricePerSmoke

        // Only TimeBetween, Count and Last get toggle backgrounds. The money and time spent
        // layouts keep whatever background they already have.
        binding.apply {
            // Set the backgrounds of the fields
            betweenLayout.setBackgroundResource(
                summary.getToggleBackgroundForField(
                    SummaryField.TimeBetween
                )
            )
            countLayout.setBackgroundResource(
                summary.getToggleBackgroundForField(
                    SummaryField.Count
                )
            )
            lastLayout.setBackgroundResource(
                summary.getToggleBackgroundForField(
                    SummaryField.Last
                )
            )

            // Every field receives the same price and currency format arguments, whether or not it
            // is a money field.
            betweenText.text = summary.getValueForField(
                context,
                SummaryField.TimeBetween,
                pricePerSmoke,
                currencyFormat
            )
            countText.text = summary.getValueForField(
                context,
                SummaryField.Count,
                pricePerSmoke,
                currencyFormat
            )
            lastText.text = summary.getValueForField(
                context,
                SummaryField.Last,
                pricePerSmoke,
                currencyFormat
            )
            moneyText.text = summary.getValueForField(
                context,
                SummaryField.Money,
                pricePerSmoke,
                currencyFormat
            )
            spentText.text = summary.getValueForField(
                context,
                SummaryField.TimeSpent,
                pricePerSmoke,
                currencyFormat
            )
        }
    }

    /**
     * This constant is read in the superclass constructor call. Being const, it needs no instance
     * state.
     */
    companion object {

        /**
         * Resource ID used when no style is explicitly applied to this view.
         */
        @StyleRes
        private const val DEFAULT_STYLE_RES = 0
    }
}
