package com.dalrimex.SmokingLog.ui.history

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import databinding.HistorySummaryBinding
import support.HistorySummaryBindingInitializer
import support.ListSettings
import preferences.SettingsLookup
import com.dalrimex.SmokingLog.models.ListDensity
import com.dalrimex.SmokingLog.models.SummariesField
import com.dalrimex.SmokingLog.settings.LocaleSettings
import com.dalrimex.SmokingLog.settings.SmokingSettings
import java.text.NumberFormat
import formatting.formatSummary
import summaries.Summaries

/**
 * The [HistorySummaryView] class is responsible for displaying summary data.
 */
class HistorySummaryView
constructor(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs, 0, 0)
{
  /** The [HistorySummaryBinding] */
  private val viewBinding: HistorySummaryBinding by lazy(HistorySummaryBindingInitializer(context, this))
  /** The [NumberFormat] used to format currency values */
  var currencyFormat: NumberFormat = SettingsLookup[context, LocaleSettings::class.java].currencyFormat
    set(value)
    {
      // If the property has changed
      if (field != value)
      {
        field = value

        // Only a changed format triggers a refresh; assigning an equal one does nothing.
        refreshSummaries()
      }
    }
  /** The [ListDensity] */
  var listDensity: ListDensity = SettingsLookup[context, ListSettings::class.java].listDensity
    set(value)
    {
      // If the property has changed
      if (field !== value)
      {
        field = value

        refreshSummaries()
      }
    }
  /** The price per smoke */
  var pricePerSmoke: Float = SettingsLookup[context, SmokingSettings::class.java].pricePerSmoke
    set(value)
    {
      // If the property has changed
      if (field != value)
      {
        field = value

        refreshSummaries()
      }
    }
  /** The [Summaries] */
  var summaries = Summaries()
    set(value)
    {
      // If the property has changed
      if (field != value)
      {
        field = value

        // A summaries value equal to the current one skips the refresh, so reassigning the same
        // data rebuilds nothing.
        refreshSummaries()
      }
    }

  // Kept after the property declarations, which run in order, so the first refresh sees the
  // settings values rather than unset fields.
  init
  {
    // Refresh any data that might need to be refreshed
    refreshSummaries()
  }

  // Rebuilds every summary text from the current summaries, price and currency format; the first
  // call also creates the lazy binding.
  fun refreshSummaries()
  {
    // Access the chart options binding
    viewBinding.chartOptions.apply {
      // Hide the summaries if displaying in compact mode
      container.visibility = if (ListDensity.Compact === listDensity)
      {
        View.GONE
      }
      else
      {
        View.VISIBLE
      }
      // The texts are still updated in Compact mode, so they are current if the density later
      // leaves Compact.
      averageCount.text = summaries.formatSummary(
        context,
        SummariesField.AverageCount,
        pricePerSmoke,
        currencyFormat
      )
      averageMoney.text = summaries.formatSummary(
        context,
        SummariesField.AverageMoney,
        pricePerSmoke,
        currencyFormat
      )
      averageTimeBetween.text = summaries.formatSummary(
        context,
        SummariesField.AverageTimeBetween,
        pricePerSmoke,
        currencyFormat
      )
      averageTimeSpent.text = summaries.formatSummary(
        context,
        SummariesField.AverageTimeSpent,
        pricePerSmoke,
        currencyFormat
      )
    }
  }
}
