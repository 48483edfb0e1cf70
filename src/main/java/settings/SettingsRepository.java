package settings;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.models.SummaryField;
import com.dalrimex.smokinglog.models.WidgetAction;

import app.prefs.PreferenceCache;
import app.smoke3.ServiceFactory;
import app.util2.ContextHelper;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The settings of each placed widget. Every value is stored under its name with the widget id
 * appended, e.g. "click_action_7", in the file the widget settings screen writes to.
 */
public final class SettingsRepository extends PreferenceCache {
    /**
     * The names of the per-widget values; deleteWidget removes each of them for one id.
     */
    public static final Lazy properties = LazyKt.lazy(() -> Arrays.asList(
            "background_color", "click_action", "summary_field_1", "summary_field_2", "summary_field_3", "summary_field_4"));

    /**
     * The colour of the widget_background drawable, read from the resources on first use.
     */
    public static final Lazy backgroundColorDefault = LazyKt.lazy(
            () -> ContextCompat.getColor(ContextHelper.getAppContext(), R.color.widget_background));

    public static final WidgetAction clickActionDefault = WidgetAction.Launch;

    public static final SummaryField fieldOneDefault = SummaryField.Count;

    public static final SummaryField fieldTwoDefault = SummaryField.Last;

    public static final SummaryField fieldThreeDefault = SummaryField.TimeBetween;

    public static final SummaryField fieldFourDefault = SummaryField.Money;

    public SettingsRepository(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public final String getLogTag() {
        return "SettingsRepository";
    }

    @NonNull
    @Override
    public final String getPreferencesName() {
        return "com.dalrimex.SmokingLog.settings.WidgetSettings";
    }

    @Override
    public final int getVersion() {
        return 1;
    }

    @NonNull
    @Override
    public final String getVersionKey() {
        return "widget_settings_version";
    }

    public int getBackgroundColor(int appWidgetId) {
        return getInt(((Number) backgroundColorDefault.getValue()).intValue(), ServiceFactory.withIndexSuffix(appWidgetId, "background_color"));
    }

    @NonNull
    public WidgetAction getClickAction(int appWidgetId) {
        return (WidgetAction) getEnum(ServiceFactory.withIndexSuffix(appWidgetId, "click_action"), clickActionDefault);
    }

    @NonNull
    public SummaryField getFirstField(int appWidgetId) {
        return (SummaryField) getEnum(ServiceFactory.withIndexSuffix(appWidgetId, "summary_field_1"), fieldOneDefault);
    }

    @NonNull
    public SummaryField getSecondField(int appWidgetId) {
        return (SummaryField) getEnum(ServiceFactory.withIndexSuffix(appWidgetId, "summary_field_2"), fieldTwoDefault);
    }

    @NonNull
    public SummaryField getThirdField(int appWidgetId) {
        return (SummaryField) getEnum(ServiceFactory.withIndexSuffix(appWidgetId, "summary_field_3"), fieldThreeDefault);
    }

    @NonNull
    public SummaryField getFourthField(int appWidgetId) {
        return (SummaryField) getEnum(ServiceFactory.withIndexSuffix(appWidgetId, "summary_field_4"), fieldFourDefault);
    }

    /**
     * Removes every value stored for the widget, so that a reused id starts from the defaults.
     */
    public void deleteWidget(int appWidgetId) {
        for (Object name : (List) properties.getValue()) {
            remove(ServiceFactory.withIndexSuffix(appWidgetId, (String) name), true);
        }
    }
}
