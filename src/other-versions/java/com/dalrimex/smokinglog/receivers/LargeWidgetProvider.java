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
import com.dalrimex.SmokingLog.model.SmokeStatistics;
import com.dalrimex.SmokingLog.model.WidgetAction;
import com.dalrimex.SmokingLog.model.WidgetTheme;
import com.dalrimex.SmokingLog.preferences.WidgetSettings;
import com.dalrimex.SmokingLog.services.WidgetService;
import com.dalrimex.SmokingLog.util.ui.ColorHelper;
import com.dalrimex.SmokingLog.util.ui.DurationFormatter;
import com.dalrimex.SmokingLog.util.ui.ResourceStrings;

/**
 * <para>
 * A lightweight subclass of {@link BaseWidgetProvider} which provides the large
 * widget in which multiple statistics are visible at once. If the app is not licensed,
 * the click action is replaced with an {@link UpgradeApplicationActivity}.
 * </para>
 */
public class LargeWidgetProvider extends BaseWidgetProvider {
    //<editor-fold desc="ATTRIBUTES">
    //<editor-fold desc="PRIVATE">
    //<editor-fold desc="STATICS">
    /**
     * Logcat identifier.
     */
    private final static String LOG_TAG = "LargeWidgetProvider";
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
     * Retrieves all ids present for widgets of the Large variety.
     * </para>
     * @param context Our current context.
     * @return All ids for Large widgets.
     */
    public static int[] getWidgetIds(Context context) {
        // Returns an empty array when no Large widgets are placed.
        return getWidgetIdsForClass(context, LargeWidgetProvider.class);
    }

    /**
     * <para>
     * Updates the present widgets of Large size and given summary statistics. If the
     * application is not licensed, then a warning
     * message will be displayed along with an action to launch the
     * {@link UpgradeApplicationActivity}.
     * </para>
     * @param context Our current context.
     * @param summary Our summary statistics.
     */
    public static void updateWidgets(Context context, SmokeStatistics summary) {
        final WidgetSettings settings = new WidgetSettings(context);
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // With no Large widgets placed this array is empty and the loop pushes nothing.
        final int[] appWidgetIds = getWidgetIdsForClass(context, LargeWidgetProvider.class);
        for (int appWidgetId : appWidgetIds) {
            // Get widget configuration settings
            final WidgetAction widgetAction = settings.getWidgetAction(appWidgetId);
            final WidgetTheme theme = settings.getTheme(appWidgetId);
            // The status is read again for every widget rather than once per pass.
            final int licenseStatus = LicenseChecker.getStatus();
            // Setup remote view for large widget
            RemoteViews rootView = BaseWidgetProvider.createRemoteViews(context, R.layout.widget_large);
            // Set background based on theme
            rootView.setInt(R.id.layout_root, "setBackgroundResource", BaseWidgetProvider.getThemedBackground(R.drawable.widget_background_square_blue_grey, theme));

            // Check to see if we're licensed and display/hide relevant data
            switch (licenseStatus) {
                // Only this status fills the three statistic rows and their rating backgrounds.
                // Every other status writes just the message view and a click intent, and the
                // background keeps the themed blue-grey set above.
                case 256:
                    // Licensed: update view for statistics
                    // Average
                    rootView.setTextViewText(R.id.textview_average_smoke_time, DurationFormatter.formatAverageSmokeTime(context, summary));
                    // Each row gets its background from its own record key, so the three rows can
                    // show different ratings at once.
                    rootView.setInt(R.id.layout_average_smoke_time, "setBackgroundResource", ColorHelper.getRatingBackground(RecordKey.AverageSmokeTime, summary));
                    // Last
                    rootView.setTextViewText(R.id.textview_last_smoke_time, DurationFormatter.formatLastSmokeTime(context, summary));
                    rootView.setInt(R.id.layout_last_smoke_time, "setBackgroundResource", ColorHelper.getRatingBackground(RecordKey.LastSmokeTime, summary));
                    // Count
                    rootView.setTextViewText(R.id.textview_smoke_count, DurationFormatter.formatSmokeCount(context, summary));
                    rootView.setInt(R.id.layout_smoke_count, "setBackgroundResource", ColorHelper.getRatingBackground(RecordKey.SmokeCount, summary));
                    // Update click behavior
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
                    break;
                // Taps go to the upgrade screen instead of the configured widget action.
                case 561:
                    // Not licensed
                    rootView.setTextViewText(R.id.message, ResourceStrings.getString(context, R.string.upgrade_to_smoking_log_plus));
                    rootView.setOnClickPendingIntent(R.id.layout_root, UpgradeApplicationActivity.createPendingIntent(context));
                    break;
                case 291:
                    // License check failed
                    rootView.setTextViewText(R.id.message, ResourceStrings.getString(context, R.string.error_checking_license));
                    // This case and the default both hand taps to
                    // WidgetService.createPendingIntent instead of an activity.
                    rootView.setOnClickPendingIntent(R.id.layout_root, WidgetService.createPendingIntent(context));
                    break;
                // Any status other than the three listed ones lands here and shows the checking
                // message.
                default:
                    rootView.setTextViewText(R.id.message, ResourceStrings.getString(context, R.string.checking_license));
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
