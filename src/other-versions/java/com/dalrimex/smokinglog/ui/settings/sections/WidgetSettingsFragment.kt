/*
 * Builds the widget settings screen in code rather than from XML. Without a license it shows a
 * single entry that opens the upgrade listing, in a market app when one can handle the link and
 * otherwise on the web. With a license it adds one entry per summary widget id. Each entry's
 * summary gives that widget's minimum size and title, and its intent opens the widget configure
 * activity for that id.
 */
package com.dalrimex.SmokingLog.ui.settings.sections

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.preference.PreferenceFragment
import com.dalrimex.SmokingLog.receivers.SummaryWidgetProvider
import com.dalrimex.SmokingLog.ui.widget.summary.SummaryWidgetSettingsActivity
import com.dalrimex.licensing.LicenseCheckerLifecycle
import links.PlusLinks
import lookup.SettingsLookup
import units.Dimens
import widget.WidgetTitleFormatter

/**
 * Configuration for widget settings.
 *
 * Allows users to reconfigure installed widgets on their layout. This uses the original [SummaryWidgetSettingsActivity]
 * to allow users to modify the preferences of each widget on their layout.
 */
class WidgetSettingsFragment : PreferenceFragment() {
    override fun createPreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val ctx = requireContext()
        val manager = preferenceManager
        val screen = PreferenceScreen(ctx, null)
        screen.I(manager)

        // Unlicensed users get only the upgrade entry, and the early return skips the widget list.
        if (!LicenseCheckerLifecycle.isLicensed()) {
            val preference = Preference(ctx)
            preference.W(R.mipmap.icon_yellow)
            val uri1 = PlusLinks.SMOKING_LOG_PLUS_MARKET_URI
            val uri2 = PlusLinks.SMOKING_LOG_PLUS_HTTPS_URI

            // Prefer the market app when one can handle the link, else fall back to the web page
            val intent1 = Intent(Intent.ACTION_VIEW, uri1)
            // An empty result means no installed activity can handle the market link.
            val resolved = ctx.packageManager.queryIntentActivities(intent1, 0)
            preference.intent = if (resolved.size > 0) {
                intent1
            } else {
                Intent(Intent.ACTION_VIEW, uri2)
            }

            val unavailable = preference.context.getString(R.string.feature_unavailable)
            preference.Z(unavailable)
            preference.a0(R.string.upgrade_to_smoking_log_plus)
            screen.e0(preference)

            preferenceScreen = screen
            return
        }

        val widgetManager = AppWidgetManager.getInstance(ctx)
        val formatter = SettingsLookup.fromContext(ctx, WidgetTitleFormatter::class.java)

        // When no summary widgets are placed, the loop adds nothing and the screen stays empty.
        for (widgetId in SummaryWidgetProvider.getWidgetIds(ctx)) {
            val options = widgetManager.getAppWidgetOptions(widgetId)
            // The fallback minimum sizes of 40 and 110 apply when the host has reported none for
            // this widget.
            val h = options.getInt("appWidgetMinHeight", 40)
            val w = options.getInt("appWidgetMinWidth", 110)
            val width = Dimens.toDp(w)
            val height = Dimens.toDp(h)

            val preferenceX = Preference(ctx)
            // Opens the configuration screen of this widget
            preferenceX.intent = Intent(ctx, SummaryWidgetSettingsActivity::class.java)
                .setAction("android.appwidget.action.APPWIDGET_CONFIGURE")
                .putExtra("appWidgetId", widgetId)
                .putExtra("com.dalrimex.SmokingLog.extra.FROM_LAUNCHER", false)
            val title = formatter.titleFor(widgetId)
            val descriptor = title.describe(ctx)
            // If toDp yields 110 for width and 40 for height, the summary reads 110x40 followed by
            // the title description.
            val summary2 = "${width}x${height} - $descriptor"
            preferenceX.Z(summary2)
            // Each key embeds the widget id, so entries for different widgets stay distinct.
            val key = "Summary [$widgetId]"
            preferenceX.b0(key)

            screen.e0(preferenceX)
        }

        // The screen is assigned only after every entry has been added.
        preferenceScreen = screen
    }

    override fun getLogTag(): String {
        return TAG
    }

    companion object {
        private const val TAG = "WidgetSettingsFragment"
    }
}
