package com.dalrimex.SmokingLog.receivers;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.activities.LauncherActivity;
import com.dalrimex.SmokingLog.activities.LogSmokeActivity;
import com.dalrimex.SmokingLog.activities.QuickSmokeActivity;
import com.dalrimex.SmokingLog.activities.UpgradeApplicationActivity;
import com.dalrimex.SmokingLog.licensing.LicenseChecker;
import com.dalrimex.SmokingLog.model.RecordKey;
import com.dalrimex.SmokingLog.model.Rating;
import com.dalrimex.SmokingLog.model.SmokeStatistics;
import com.dalrimex.SmokingLog.model.WidgetAction;
import com.dalrimex.SmokingLog.model.WidgetTheme;
import com.dalrimex.SmokingLog.model.WidgetValueType;
import com.dalrimex.SmokingLog.preferences.WidgetSettings;
import com.dalrimex.SmokingLog.services.WidgetService;
import com.dalrimex.SmokingLog.util.DateHelper;
import com.dalrimex.SmokingLog.util.DurationCalculator;
import com.dalrimex.SmokingLog.util.ui.DurationFormatter;
import com.dalrimex.SmokingLog.util.ui.ResourceStrings;

import java.util.Date;

/**
 * <para>
 * A lightweight subclass of {@link BaseWidgetProvider} which provides the small
 * widget, that only displays either the {@link WidgetValueType#Last} or {@link WidgetValueType#Count}
 * statistics. If the app is not licensed, the click action is replaced with
 * an {@link UpgradeApplicationActivity}.
 * </para>
 */
public class SmallWidgetProvider extends BaseWidgetProvider {
    //<editor-fold desc="ATTRIBUTES">
    //<editor-fold desc="PRIVATE">
    //<editor-fold desc="STATICS">
    /**
     * Logcat identifier.
     */
    private final static String LOG_TAG = "SmallWidgetProvider";
    //</editor-fold>
    //</editor-fold>
    //</editor-fold>

    //<editor-fold desc="METHODS">
    //<editor-fold desc="PROTECTED">
    //<editor-fold desc="OVERRIDES">

    /** {@inheritDoc} */
    @Override
    protected final String getTag() { return LOG_TAG; }
    //</editor-fold>
    //</editor-fold>

    //<editor-fold desc="PUBLIC">
    //<editor-fold desc="STATICS">

    /**
     * <para>
     * Retrieves all ids present for widgets of the Small variety.
     * </para>
     * @param context Our current context.
     * @return All ids for Small widgets.
     */
    public static int[] getWidgetIds(Context context) {
        return getWidgetIdsForClass(context, SmallWidgetProvider.class);
    }

    /**
     * <para>
     * Updates the present widgets of Small size and given summary statistics. If the
     * application is not licensed, then a warning
     * indicator will be present which will launch the
     * {@link UpgradeApplicationActivity}.
     * </para>
     * @param context Our current context.
     * @param summary Our summary statistics.
     */
    public static void updateWidgets(Context context, SmokeStatistics summary) {
        final WidgetSettings settings = new WidgetSettings(context);
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // With no Small widgets placed this array is empty and the loop pushes nothing.
        final int[] appWidgetIds = getWidgetIdsForClass(context, SmallWidgetProvider.class);
        for (int appWidgetId : appWidgetIds) {
            // Need value for widget and theme
            final WidgetAction widgetAction = settings.getWidgetAction(appWidgetId);
            final WidgetValueType valueType = settings.getValueType(appWidgetId);
            final WidgetTheme theme = settings.getTheme(appWidgetId);
            final int licenseStatus = LicenseChecker.getStatus();
            // Setup remote view for small widget
            RemoteViews rootView = BaseWidgetProvider.createRemoteViews(context, R.layout.widget_small);
            // Set background based on theme
            rootView.setInt(R.id.layout_root, "setBackgroundResource", BaseWidgetProvider.getThemedBackground(R.drawable.widget_background_circle_blue_grey, theme));

            // Only this status sets the value text and the rating colour. The other statuses show
            // just an icon and a click intent on the blue-grey background.
            switch (licenseStatus) {
                case 256:
                    // Licensed: update click behavior
                    switch (widgetAction) {
                        // The click target follows each widget's own action setting. An action not
                        // listed here sets no click intent on the root.
                        case Launch:
                            rootView.setOnClickPendingIntent(R.id.layout_root, LauncherActivity.createPendingIntent(context));
                            break;
                        case LogSmoke:
                            rootView.setOnClickPendingIntent(R.id.layout_root, LogSmokeActivity.createPendingIntent(context));
                            break;
                        case QuickSmoke:
                            rootView.setOnClickPendingIntent(R.id.layout_root, QuickSmokeActivity.createPendingIntent(context));
                            break;
                    }
                    // Update statistics
                    String stat = "";
                    // stat starts empty, so a value type not listed below shows an empty label.
                    // Its length then picks the text size: three characters or fewer use 18, more
                    // use 14. So a count of 999 shows at 18 and 1000 at 14.
                    switch (valueType) {
                        case Count:
                            // A missing summary shows the dash string instead of a count.
                            stat = summary == null ? ResourceStrings.getString(context, R.string.dash) : String.valueOf(summary.getCount());
                            break;
                        case Last:
                            // Both the summary and its last smoke must be present. The shown value
                            // is the time from now back to the last smoke.
                            stat = summary == null || summary.getLastSmoke() == null ? ResourceStrings.getString(context, R.string.dash) :
                                    DurationFormatter.formatDuration(context, DateHelper.getDifference(new Date(), summary.getLastSmoke()), true);
                            break;
                    }
                    // Reduce text size based on length
                    rootView.setFloat(R.id.textview_value, "setTextSize", stat.length() > 3 ? 14 : 18);
                    // Update text view
                    rootView.setTextViewText(R.id.textview_value, stat);
                    // Re-calculate rating
                    final Rating rating = summary == null ? Rating.Green : DurationCalculator.getRating(RecordKey.LastSmokeTime, summary);
                    // Colorize based on rating
                    switch (rating) {
                        // The rating always uses LastSmokeTime, even when the widget shows the
                        // count, and a null summary counts as Green. This replaces the blue-grey
                        // background set before the status switch.
                        case Green:
                            rootView.setInt(R.id.layout_root, "setBackgroundResource", BaseWidgetProvider.getThemedBackground(R.drawable.widget_background_circle_green, theme));
                            break;
                        case Red:
                            rootView.setInt(R.id.layout_root, "setBackgroundResource", BaseWidgetProvider.getThemedBackground(R.drawable.widget_background_circle_red, theme));
                            break;
                        case Yellow:
                            rootView.setInt(R.id.layout_root, "setBackgroundResource", BaseWidgetProvider.getThemedBackground(R.drawable.widget_background_circle_yellow, theme));
                            break;
                    }
                    break;
                // Taps go to the upgrade screen instead of the configured widget action.
                case 561:
                    // Not licensed
                    rootView.setImageViewResource(R.id.imageview_unlicensed, R.drawable.remote_view_warning);
                    rootView.setOnClickPendingIntent(R.id.layout_root, UpgradeApplicationActivity.createPendingIntent(context));
                    break;
                case 291:
                    // License check failed
                    rootView.setImageViewResource(R.id.imageview_unlicensed, R.drawable.remote_view_refresh_white);
                    rootView.setOnClickPendingIntent(R.id.layout_root, WidgetService.createPendingIntent(context));
                    break;
                // Any status other than the three listed ones lands here and shows the question
                // mark icon.
                default:
                    rootView.setImageViewResource(R.id.imageview_unlicensed, R.drawable.remote_view_question_mark_outline_white);
                    rootView.setOnClickPendingIntent(R.id.layout_root, WidgetService.createPendingIntent(context));
                    break;
            }
            // Update all
            appWidgetManager.updateAppWidget(appWidgetId, rootView);
        }
    }
    //</editor-fold>
    //</editor-fold>
    //</editor-fold>
}
