/*
 * Supplies fixed values to callers that expect a no-argument Kotlin function: log messages, store
 * and document URIs, chart colors, default feeling and goal rows, localized strings and a
 * wear-service setting. Each shared instance carries only an integer type, and invoke switches on
 * it. URIs come from storeUri, lists from getItems and localized strings from getText. Those
 * helpers switch on the same type, so a type must reach the matching branch in both places. Values
 * that need resources are looked up through the application context on every call rather than
 * cached.
 */
package app.prefs;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;

import kotlin.jvm.functions.Function0;

import app.chart.ChartColors;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.Goal;
import com.dalrimex.smokinglog.database.entities.FeelingEntity;
import com.dalrimex.smokinglog.database.entities.GoalEntity;
import com.dalrimex.smokinglog.documents.DocumentsProvider;

import content.FeelingContent;
import content.GoalDefaults;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.resources.LocalizedStrings;


import app.util2.ContextHelper;

/**
 * Extending Lambda and implementing Function0 lets each instance be passed wherever a
 * zero-argument function is expected. PreferenceCache, for example, passes DATABASE_UPGRADE_ERROR
 * to AndroidHelpers.logWarning together with the caught exception.
 */
public final class AppValueSource extends Lambda implements Function0 {
    public static final AppValueSource DATABASE_UPGRADE_ERROR = new AppValueSource(0);
    public static final AppValueSource BETA_TESTING_URI = new AppValueSource(1);
    public static final AppValueSource PLAY_STORE_URI = new AppValueSource(2);
    public static final AppValueSource MARKET_URI = new AppValueSource(3);
    public static final AppValueSource PLUS_PLAY_STORE_URI = new AppValueSource(4);
    public static final AppValueSource PLUS_MARKET_URI = new AppValueSource(5);
    public static final AppValueSource CHART_COLORS = new AppValueSource(6);
    public static final AppValueSource SERIES_COLORS = new AppValueSource(7);
    public static final AppValueSource DATABASE_INIT_ERROR = new AppValueSource(8);
    public static final AppValueSource SERVICE_INIT_ERROR = new AppValueSource(9);
    public static final AppValueSource SERVICE_INIT_ERROR_2 = new AppValueSource(10);
    public static final AppValueSource FEELINGS_DEFAULTS = new AppValueSource(11);
    public static final AppValueSource GOALS_DEFAULTS = new AppValueSource(12);
    public static final AppValueSource FEELINGS_ERROR = new AppValueSource(13);
    public static final AppValueSource GOALS_ERROR = new AppValueSource(14);
    public static final AppValueSource SMOKES_ERROR = new AppValueSource(15);
    public static final AppValueSource BACKUP_FILES_NAME = new AppValueSource(16);
    public static final AppValueSource APP_NAME = new AppValueSource(17);
    public static final AppValueSource DOCUMENT_IDS = new AppValueSource(18);
    /**
     * Type 19 has no constant here, yet invoke still maps it to storeUri, whose default branch
     * gives the documents root URI.
     */
    public static final AppValueSource FILE_DOCUMENT_ERROR = new AppValueSource(20);
    public static final AppValueSource DISABLED_MESSAGE = new AppValueSource(21);
    public static final AppValueSource ENABLED_MESSAGE = new AppValueSource(22);
    public static final AppValueSource RESTORED_MESSAGE = new AppValueSource(23);
    public static final AppValueSource UPDATE_MESSAGE = new AppValueSource(24);
    public static final AppValueSource WIDGET_START_ERROR = new AppValueSource(25);
    public static final AppValueSource WIDGET_START_ERROR_2 = new AppValueSource(26);
    public static final AppValueSource WEAR_ENABLED_DEFAULT = new AppValueSource(27);
    public static final AppValueSource WEAR_SERVICE_KEY = new AppValueSource(28);
    /**
     * Type 29 has no case of its own in invoke and falls to its default branch, which yields the
     * price-per-pack message.
     */
    public static final AppValueSource PRICE_PER_PACK_ERROR = new AppValueSource(29);

    /**
     * Selects the branch taken in invoke, storeUri, getItems and getText; it is final and never
     * changes after construction.
     */
    public final int type;

    public AppValueSource(int type) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.type = type;
    }

    /* Store URIs for types 1 to 5; any other type yields the documents root URI. */
    public final Uri storeUri() {
        switch (type) {
            case 1:
                return Uri.parse("https://play.google.com/apps/testing/com.dalrimex.SmokingLog");
            case 2:
                return Uri.parse("https://play.google.com/store/apps/details?id=com.dalrimex.SmokingLog");
            case 3:
                return Uri.parse("market://details?id=com.dalrimex.SmokingLog");
            case 4:
                return Uri.parse("https://play.google.com/store/apps/details?id=com.dalrimex.SmokingLogPlus");
            case 5:
                return Uri.parse("market://details?id=com.dalrimex.SmokingLogPlus");
            default:
                return new Uri.Builder()
                        .authority(LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.document_provider_authority))
                        .scheme("content")
                        .appendPath("document")
                        .appendPath("root")
                        .build();
        }
    }

    @Override
    public final Object invoke() {
        // Cases that share a helper (6 and 7, 11 and 12, 16 to 18) rely on that helper switching
        // on type again to pick the actual value.
        switch (type) {
            case 0:
                return "Settings upgrade failed. Potential data loss occurred.";
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return storeUri();
            case 6:
            case 7:
                return getItems();
            case 8:
                return "initializeDatabase()";
            case 9:
            case 10:
                return "initialize()";
            case 11:
            // Type 12 has no case in getItems and is served by its default branch, the goal list.
            case 12:
                return getItems();
            case 13:
                return "Error in getFeelings()";
            case 14:
                return "Error in getGoals()";
            case 15:
                return "Error in getSmokes()";
            case 16:
            case 17:
            case 18:
                return getText();
            case 19:
                return storeUri();
            case 20:
                return "Failed to create file document";
            case 21:
                return "onDisabled()";
            case 22:
                return "onEnabled()";
            case 23:
                return "onRestored()";
            case 24:
                return "onUpdate()";
            case 25:
            case 26:
                return "Failed to start WidgetService";
            case 27:
                // The boolean resource is returned boxed, since invoke returns Object.
                return ContextHelper.getAppContext().getResources()
                        .getBoolean(R.bool.default_enable_wear_service);
            case 28:
                return getText();
            // Reached by type 29 and by any type not listed above, including negative ones.
            default:
                return "Failed to parse 'price_per_pack'";
        }
    }

    /**
     * Builds a new list on every call. Type 6 uses listOf, and the other branches fill an
     * ArrayList from their source.
     */
    public final List getItems() {
        switch (type) {
            case 6:
                // Two resolved stroke colors as ARGB ints, series 1 first and series 2 second.
                return CollectionsKt.listOf(new Integer[]{
                        androidx.core.content.ContextCompat.getColor(ContextHelper.getAppContext(), R.color.chart_series_1_stroke),
                        androidx.core.content.ContextCompat.getColor(ContextHelper.getAppContext(), R.color.chart_series_2_stroke)
                });
            case 7: {
                // Palette colors with their alpha set to 153.
                Iterable palette = (Iterable) ChartColors.getPalette();
                // collectionSizeOrDefault presizes the list to the source's size when it is a
                // Collection, otherwise to 10.
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(palette, 10));
                for (Number number : (Iterable<Number>) palette) {
                    int color = number.intValue();
                    // Keeps red, green and blue and replaces the alpha with 153 (0x99), about 60%
                    // opacity; the shifts and masks pull out each 8-bit channel. For example,
                    // 0xFF336699 becomes 0x99336699.
                    list.add(Integer.valueOf(Color.argb(153, color >> 16 & 0xff, color >> 8 & 0xff,
                            color & 0xff)));
                }
                return list;
            }
            case 11: {
                // Maps each feeling definition to a FeelingEntity, resolving its display name
                // through LocalizedStrings with the app context at call time.
                Iterable feelings = (Iterable) FeelingContent.feelings;
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(feelings, 10));
                for (FeelingContent feeling : (Iterable<FeelingContent>) feelings) {
                    Context context = ContextHelper.getAppContext();
                    String name = LocalizedStrings.getString(context, feeling.stringResId);
                    list.add(new FeelingEntity(feeling.feelingId, feeling.emoji, name));
                }
                return list;
            }
            // Reached by type 12 from invoke, and by any type other than 6, 7 or 11.
            default: {
                Iterable goals = (Iterable) GoalDefaults.goals;
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(goals, 10));
                for (Goal goal : (Iterable<Goal>) goals) {
                    // Goals that are already GoalEntity instances are reused as they are, and
                    // other Goal implementations are wrapped in a new GoalEntity. The result
                    // therefore holds only GoalEntity objects.
                    list.add(goal instanceof GoalEntity ? (GoalEntity) goal : new GoalEntity(goal));
                }
                return list;
            }
        }
    }

    /**
     * Used by invoke for types 16, 17, 18 and 28. Type 28 lands in the default branch, the
     * wear-service preference key.
     */
    public final String getText() {
        switch (type) {
            case 16:
                return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.backup_files);
            case 17:
                return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.app_name);
            case 18:
                // Joins the supported MIME types one per line with no prefix or suffix. A limit of
                // -1 means no truncation, so the "..." marker is never added.
                return CollectionsKt.joinToString(DocumentsProvider.supportedMimeTypes, "\n", "", "", -1, "...", null);
            default:
                return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_enable_wear_service);
        }
    }
}
