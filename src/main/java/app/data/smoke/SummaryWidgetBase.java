/*
 * Renders and maintains the summary home-screen widgets. The overridden AppWidgetProvider
 * callbacks each pass straight to a public final method. Before any of them runs, onReceive
 * injects the repository once. The update, resize and restore paths all end in buildWidgetViews.
 * It picks a layout from the widget size in cells, takes or renders a background bitmap, then
 * fills the fields and the tap target from the license response. Background bitmaps are shared
 * across the process through static fields guarded by one lock, while per-widget settings are read
 * from SettingsRepository by widget id.
 */
package app.data.smoke;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.lifecycle.MutableLiveData;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.licensing.LicenseCheckerLifecycle;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.SummaryField;
import com.dalrimex.smokinglog.models.WidgetAction;
import com.dalrimex.smokinglog.receivers.SummaryWidgetProvider;
import com.dalrimex.smokinglog.services.WidgetService;
import com.dalrimex.smokinglog.ui.launcher.LauncherActivity;
import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsActivity;
import com.dalrimex.smokinglog.ui.smoke.quick.QuickSmokeActivity;
import com.dalrimex.smokinglog.ui.upgrade.UpgradeActivity;
import app.widget.SummaryFieldValues;

import androidx.core.content.res.ResourcesCompat;

import java.text.NumberFormat;

import app.config.LocaleSettings;
import app.config.SmokingSettings;
import app.prefs.ServiceLocator;
import app.prefs.AppValueSource;
import app.di.ApplicationComponent;
import app.smoke3.ServiceFactory;
import app.smoke3.SmokeServiceHelper;
import app.datastore.BindingFactory;

import kotlin.Lazy;

import common.IntentUtils;

import logging.LogTagged;

import settings.SettingsRepository;

import app.widget.WidgetBitmaps;
import kotlin.jvm.internal.Intrinsics;


import helpers.AndroidHelpers;

import generated.GeneratedComponentManager;

import app.widget.AppWidgetRepository;

public abstract class SummaryWidgetBase extends AppWidgetProvider implements LogTagged {
    /**
     * Colored backgrounds keyed by "width-height-color". LruCache counts each entry as 1 here, so
     * at most five size and color combinations are kept across every widget in the process. Older
     * ones are evicted and rendered again when next needed.
     */
    public static final LruCache<String, Bitmap> bitmapCache = new LruCache<>(5);
    /**
     * Guards both bitmapCache and backgroundBitmap, so concurrent builds render each bitmap once
     * and never see a half-set field.
     */
    public static final Object bitmapLock = new Object();
    /**
     * A 1x1 transparent bitmap shared by every widget whose background color has zero alpha. It is
     * created lazily on first use and never cleared in this class.
     */
    public static Bitmap backgroundBitmap;

    /**
     * Inflates the given layout and shows exactly one of its licensed and unlicensed sub-layouts,
     * depending on isLicensed(). The caller then fills in whichever part applies.
     */
    public static RemoteViews createLicenseViews(Context context, int layoutId) {
        Intrinsics.checkNotNullParameter(context, "context");
        RemoteViews widgetViews = new RemoteViews(context.getPackageName(), layoutId);
        MutableLiveData lifecycleState = LicenseCheckerLifecycle.DEFAULT_STATUS;
        if (LicenseCheckerLifecycle.isLicensed()) {
            widgetViews.setViewVisibility(R.id.layout_licensed, View.VISIBLE);
            widgetViews.setViewVisibility(R.id.layout_unlicensed, View.GONE);
        }
        else {
            widgetViews.setViewVisibility(R.id.layout_licensed, View.GONE);
            widgetViews.setViewVisibility(R.id.layout_unlicensed, View.VISIBLE);
        }
        return widgetViews;
    }

    /**
     * Builds the complete RemoteViews for one widget from its size in dp. Non-positive sizes
     * become 40 x 250 dp, which is 1.0 x 4.0 cells. A width of at least 3.5 cells (215 dp) picks
     * the horizontal layout; under 2.0 cells (110 dp) picks the single-field layout; anything else
     * picks the vertical one. For example, 180 dp is (180 + 30) / 70 = 3.0 cells, so vertical.
     */
    public final RemoteViews buildWidgetViews(Context context, int appWidgetId, int width, int height) {
        // Fall back to the size of a one by four cell widget
        width = width > 0 ? width : (int) ((double) 1 * 70) - 30;
        height = height > 0 ? height : (int) ((double) 4 * 70) - 30;
        boolean isHorizontal = toCells(width) >= 3.5;
        boolean isSmall = toCells(width) < 2.0;
        // Height only decides whether fields 3 and 4 appear in the vertical layout. They appear at
        // 1.5 cells (75 dp) or more.
        double dynamicHeight = toCells(height);
        MutableLiveData lifecycleState = LicenseCheckerLifecycle.DEFAULT_STATUS;
        // Read separately from the isLicensed() call in createLicenseViews. The switch below uses
        // this value alone to pick the icon, the field contents and the tap target.
        int licenseState = LicenseCheckerLifecycle.getLicenseResponse();
        NumberFormat currencyFormat = ((LocaleSettings) ServiceLocator.get(context, LocaleSettings.class)).getCurrencyFormat();
        float pricePerSmoke = ((SmokingSettings) ServiceLocator.get(context, SmokingSettings.class)).getPricePerSmoke();
        // Static summary held by WidgetService. The formatters below show whatever it holds at the
        // moment the views are built.
        Summary summary = WidgetService.summary;
        RemoteViews widgetViews;
        if (isHorizontal)
            widgetViews = createLicenseViews(context, R.layout.summary_widget_horizontal);
        else if (isSmall)
            widgetViews = createLicenseViews(context, R.layout.summary_widget_single);
        else
            widgetViews = createLicenseViews(context, R.layout.summary_widget_vertical);
        SettingsRepository settingsRepository = (SettingsRepository) ServiceLocator.get(context, SettingsRepository.class);
        // Per-widget color. Its alpha decides between the shared transparent bitmap and a rendered
        // bitmap specific to this size.
        int sColor = settingsRepository.getBackgroundColor(appWidgetId);
        Bitmap bm;
        synchronized (bitmapLock) {
            // A fully transparent background looks the same at any size, so one 1x1 bitmap serves
            // every such widget whatever its size.
            if (Color.alpha(sColor) == 0) {
                if (backgroundBitmap == null) {
                    GradientDrawable d = (GradientDrawable) ResourcesCompat.getDrawable(context.getResources(), R.drawable.widget_background, context.getTheme());
                    if (d != null) {
                        d.setColor(Color.TRANSPARENT);
                    }
                    backgroundBitmap = WidgetBitmaps.render(context, d, 1, 1);
                }
                bm = backgroundBitmap;
            }
            else {
                // Size and color both change the rendered pixels, so both go into the key. For
                // example, 180 x 110 dp in opaque white (int -1) gives "180-110--1".
                String key = width + "-" + height + "-" + sColor;
                // The check and the fill both happen under bitmapLock, so two widgets of the same
                // size and color render the bitmap only once.
                if (bitmapCache.get(key) == null) {
                    GradientDrawable d = (GradientDrawable) ResourcesCompat.getDrawable(context.getResources(), R.drawable.widget_background, context.getTheme());
                    if (d != null) {
                        d.setColor(sColor);
                        d = (GradientDrawable) ResourcesCompat.getDrawable(context.getResources(), R.drawable.widget_background, context.getTheme());
                        if (d != null) {
                            d.setColor(sColor);
                        }
                        Bitmap bitmap = WidgetBitmaps.render(context, d, width, height);
                        bitmapCache.put(key, bitmap);
                    }
                }
                bm = bitmapCache.get(key);
            }
        }
        // RemoteViews applies the bitmap in the launcher by calling setImageBitmap by name on the
        // image view.
        widgetViews.setBitmap(R.id.image_view_background, "setImageBitmap", bm);
        // Only response 593 fills in the summary fields and the configured tap action. Every other
        // value just sets the unlicensed icon. All of them except 313 make a tap start
        // WidgetService through createClickIntent.
        switch (licenseState) {
            case 833: {
                widgetViews.setImageViewResource(R.id.image_view_unlicensed, R.drawable.ic_baseline_warning_24);
                widgetViews.setOnClickPendingIntent(R.id.root_layout, createClickIntent(context));
                break;
            }
            case 593: {
                // Field 1 is shown in every layout; fields 2 to 4 are filled only when the widget
                // is not small.
                SummaryField f1 = settingsRepository.getFirstField(appWidgetId);
                widgetViews.setImageViewResource(R.id.image_view_1, f1.getIconResource());
                widgetViews.setInt(R.id.layout_1, "setBackgroundResource", SummaryFieldValues.backgroundResource(summary, f1));
                widgetViews.setViewVisibility(R.id.layout_1, View.VISIBLE);
                String value = SummaryFieldValues.format(summary, context, f1, pricePerSmoke, currencyFormat);
                widgetViews.setTextViewText(R.id.text_view_value_1, value);
                // The single layout gets no label. A value of four or more characters, such as
                // "3.50", is set to 14sp, while shorter ones such as "12" get 22sp.
                if (isSmall)
                    widgetViews.setTextViewTextSize(R.id.text_view_value_1, TypedValue.COMPLEX_UNIT_SP, value.length() >= 4 ? 14 : 22);
                else
                    widgetViews.setTextViewText(R.id.text_view_label_1, f1.getLabel(context, true));
                if (!isSmall) {
                    SummaryField f2 = settingsRepository.getSecondField(appWidgetId);
                    widgetViews.setImageViewResource(R.id.image_view_2, f2.getIconResource());
                    widgetViews.setInt(R.id.layout_2, "setBackgroundResource", SummaryFieldValues.backgroundResource(summary, f2));
                    widgetViews.setViewVisibility(R.id.layout_2, View.VISIBLE);
                    widgetViews.setTextViewText(R.id.text_view_label_2, f2.getLabel(context, true));
                    widgetViews.setTextViewText(R.id.text_view_value_2, SummaryFieldValues.format(summary, context, f2, pricePerSmoke, currencyFormat));
                    SummaryField f3 = settingsRepository.getThirdField(appWidgetId);
                    widgetViews.setImageViewResource(R.id.image_view_3, f3.getIconResource());
                    widgetViews.setInt(R.id.layout_3, "setBackgroundResource", SummaryFieldValues.backgroundResource(summary, f3));
                    // Fields 3 and 4 are hidden only in a vertical layout under 1.5 cells high.
                    // For example, a height of 40 dp is 1.0 cell, so they are gone; the 250 dp
                    // fallback is 4.0 cells, so they show.
                    widgetViews.setViewVisibility(R.id.layout_3, (isHorizontal || dynamicHeight >= 1.5) ? View.VISIBLE : View.GONE);
                    widgetViews.setTextViewText(R.id.text_view_label_3, f3.getLabel(context, true));
                    widgetViews.setTextViewText(R.id.text_view_value_3, SummaryFieldValues.format(summary, context, f3, pricePerSmoke, currencyFormat));
                    SummaryField f4 = settingsRepository.getFourthField(appWidgetId);
                    widgetViews.setImageViewResource(R.id.image_view_4, f4.getIconResource());
                    widgetViews.setInt(R.id.layout_4, "setBackgroundResource", SummaryFieldValues.backgroundResource(summary, f4));
                    widgetViews.setViewVisibility(R.id.layout_4, (isHorizontal || dynamicHeight >= 1.5) ? View.VISIBLE : View.GONE);
                    widgetViews.setTextViewText(R.id.text_view_label_4, f4.getLabel(context, true));
                    widgetViews.setTextViewText(R.id.text_view_value_4, SummaryFieldValues.format(summary, context, f4, pricePerSmoke, currencyFormat));
                }
                // The tap target is chosen by the click action's ordinal. Reordering
                // WidgetAction's constants would change which screen a tap opens, and any ordinal
                // above 2 sets no click handler.
                switch (settingsRepository.getClickAction(appWidgetId).ordinal()) {
                    case 0: {
                        widgetViews.setOnClickPendingIntent(R.id.root_layout, LauncherActivity.Companion.createPendingIntent(context));
                        break;
                    }
                    case 1: {
                        int detailsFlags = SmokeDetailsActivity.DEFAULT_VALUE;
                        // Request code 0 with FLAG_UPDATE_CURRENT makes later builds reuse and
                        // update the same PendingIntent for this intent. FLAG_IMMUTABLE stops the
                        // launcher from changing its contents.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                                IntentUtils.createIntent(context, SmokeDetailsActivity.class).setAction(SmokeDetailsActivity.Action.Add.getId()),
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        Intrinsics.checkNotNullExpressionValue(pendingIntent, "getActivity(context, req\u2026ingIntent.FLAG_IMMUTABLE)");
                        widgetViews.setOnClickPendingIntent(R.id.root_layout, pendingIntent);
                        break;
                    }
                    case 2: {
                        widgetViews.setOnClickPendingIntent(R.id.root_layout, QuickSmokeActivity.Companion.createPendingIntent(context));
                        break;
                    }
                }
                break;
            }
            case 313: {
                widgetViews.setImageViewResource(R.id.image_view_unlicensed, R.drawable.ic_baseline_error_24);
                int upgradeFlags = UpgradeActivity.DEFAULT_VALUE;
                // Response 313 sends a tap to the upgrade screen through the helper-built intent
                // instead of starting the service.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, SmokeServiceHelper.createUpgradeIntent(context, true),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Intrinsics.checkNotNullExpressionValue(pendingIntent, "getActivity(context, req\u2026ingIntent.FLAG_IMMUTABLE)");
                widgetViews.setOnClickPendingIntent(R.id.root_layout, pendingIntent);
                break;
            }
            // Handled exactly like any unlisted value: hourglass icon, and a tap starts the
            // service.
            case -1: {
                widgetViews.setImageViewResource(R.id.image_view_unlicensed, R.drawable.ic_baseline_hourglass_top_24);
                widgetViews.setOnClickPendingIntent(R.id.root_layout, createClickIntent(context));
                break;
            }
            default: {
                widgetViews.setImageViewResource(R.id.image_view_unlicensed, R.drawable.ic_baseline_hourglass_top_24);
                widgetViews.setOnClickPendingIntent(R.id.root_layout, createClickIntent(context));
                break;
            }
        }
        return widgetViews;
    }

    /**
     * Runs when a widget is resized. Layout sizes come from the minimum width and height in the
     * options, in dp, while all four bounds are logged in cells.
     */
    public final void updateWidgetForOptions(Context context, AppWidgetManager widgetManager, int appWidgetId, Bundle widgetOptions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(widgetManager, "widgetManager");
        Intrinsics.checkNotNullParameter(widgetOptions, "widgetOptions");
        int minWidth = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int maxWidth = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        int minHeight = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxHeight = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        // The message is a Function0, so its text is only built if logDebug invokes it.
        AndroidHelpers.logDebug(this, null, new WidgetOptionsMessage(appWidgetId, this, minWidth, minHeight, maxWidth, maxHeight));
        RemoteViews widgetViews = buildWidgetViews(context, appWidgetId, minWidth, minHeight);
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, widgetViews);
    }

    /**
     * Deletes the stored settings of every id in the array, one at a time. An empty array only
     * produces the log line.
     */
    public final void deleteWidgets(Context context, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        AndroidHelpers.logDebug(this, null, new BindingFactory(10, appWidgetIds));
        super.onDeleted(context, appWidgetIds);
        SettingsRepository settingsRepository = (SettingsRepository) ServiceLocator.get(context, SettingsRepository.class);
        for (int appWidgetId : appWidgetIds) {
            settingsRepository.deleteWidget(appWidgetId);
        }
    }

    /**
     * Stops WidgetService. It is the counterpart of onWidgetEnabled, which starts it.
     */
    public final void stopWidgetService(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AndroidHelpers.logDebug(this, null, AppValueSource.DISABLED_MESSAGE);
        Context appContext = context;
        Summary summary = WidgetService.summary;
        Intent intent = IntentUtils.createIntent(context, WidgetService.class);
        appContext.stopService(intent);
    }

    /**
     * Starts WidgetService, whose static summary is what buildWidgetViews reads.
     */
    public final void onWidgetEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AndroidHelpers.logDebug(this, null, AppValueSource.ENABLED_MESSAGE);
        Summary summary = WidgetService.summary;
        WidgetService.start(context);
    }

    /**
     * Moves per-widget settings to the ids the system assigns when widgets are restored from
     * backup. oldWidgetIds[j] maps to newWidgetIds[j], so newWidgetIds must be at least as long,
     * or the loop throws ArrayIndexOutOfBoundsException.
     */
    public final void restoreWidgets(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(oldWidgetIds, "oldWidgetIds");
        Intrinsics.checkNotNullParameter(newWidgetIds, "newWidgetIds");
        AndroidHelpers.logDebug(this, null, AppValueSource.RESTORED_MESSAGE);
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        SettingsRepository settingsRepository = (SettingsRepository) ServiceLocator.get(context, SettingsRepository.class);
        for (int j = 0; j < oldWidgetIds.length; j++) {
            int oldWidgetId = oldWidgetIds[j];
            int newWidgetId = newWidgetIds[j];
            int backgroundColor = settingsRepository.getBackgroundColor(oldWidgetId);
            Lazy properties = SettingsRepository.properties;
            // The background color and click action are written under the new id before
            // deleteWidget runs below. Reversed, the old values would already be gone when read.
            settingsRepository.putInt(backgroundColor, ServiceFactory.withIndexSuffix(newWidgetId, "background_color"), true);
            WidgetAction clickAction = settingsRepository.getClickAction(oldWidgetId);
            settingsRepository.putEnum(ServiceFactory.withIndexSuffix(newWidgetId, "click_action"), clickAction, true);
            settingsRepository.deleteWidget(oldWidgetIds[j]);
            AndroidHelpers.logDebug(this, null, new WidgetRestoreMessage(j, oldWidgetIds, newWidgetIds));
        }
    }

    /**
     * Redraws each id from its own current options. A missing size option reads as 0 from the
     * Bundle, which buildWidgetViews turns into the 1 x 4 cell fallback.
     */
    public final void updateWidgets(Context context, AppWidgetManager widgetManager, int[] widgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(widgetManager, "widgetManager");
        Intrinsics.checkNotNullParameter(widgetIds, "widgetIds");
        AndroidHelpers.logDebug(this, null, AppValueSource.UPDATE_MESSAGE);
        for (int widgetId : widgetIds) {
            AppWidgetManager tManager = AppWidgetManager.getInstance(context);
            Bundle widgetOptions = tManager.getAppWidgetOptions(widgetId);
            int width = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
            int height = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
            RemoteViews widgetViews = buildWidgetViews(context, widgetId, width, height);
            tManager = AppWidgetManager.getInstance(context);
            tManager.updateAppWidget(widgetId, widgetViews);
        }
    }

    /**
     * Becomes true once the repository is injected. It is volatile so the unlocked first check in
     * onReceive sees a write made under injectionLock on another thread.
     */
    public volatile boolean injected = false;
    public final Object injectionLock = new Object();

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager widgetManager, int appWidgetId, Bundle widgetOptions) {
        updateWidgetForOptions(context, widgetManager, appWidgetId, widgetOptions);
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        deleteWidgets(context, appWidgetIds);
    }

    /**
     * On the first broadcast, injects appWidgetRepository from the application's generated Hilt
     * component using double-checked locking. This happens before super.onReceive dispatches to
     * onUpdate, onDeleted and the other callbacks. The application must implement
     * GeneratedComponentManager or an IllegalArgumentException is thrown, and the cast requires
     * this instance to be a SummaryWidgetProvider.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectionLock) {
                if (!injected) {
                    Application application = (Application) context.getApplicationContext();
                    if (!(application instanceof GeneratedComponentManager))
                        throw new IllegalArgumentException(String.format("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: %s", application.getClass()));
                    ApplicationComponent hiltComponent = (ApplicationComponent) ((GeneratedComponentManager) application).generatedComponent();

                    ((SummaryWidgetProvider) this).appWidgetRepository = (AppWidgetRepository) ((ApplicationComponent) hiltComponent).statsProvider.get();
                    // Set only after the field is assigned, so a thread that reads true through
                    // the volatile also sees the repository.
                    injected = true;
                }
            }

        }
        super.onReceive(context, intent);
    }

    @Override
    public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        restoreWidgets(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager widgetManager, int[] widgetIds) {
        updateWidgets(context, widgetManager, widgetIds);
    }

    /**
     * Converts a widget size in dp to home screen cells, a cell being 70 dp less 30 dp of margin:
     * 40 dp is 1.0 cell, 110 dp is 2.0 cells.
     */
    public static double toCells(int size) {
        return (size + 30) / 70.0;
    }

    /**
     * Click target while the licence is unknown or must be checked again: starts WidgetService,
     * which checks the licence and redraws the widgets.
     */
    public static PendingIntent createClickIntent(Context context) {
        Intent intent = new Intent(context, WidgetService.class);
        // From API 26 an app in the background may not start a plain service, so the
        // foreground-service variant is used there. Both branches use request code 0 and the same
        // flags.
        return Build.VERSION.SDK_INT >= 26
                ? PendingIntent.getForegroundService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
