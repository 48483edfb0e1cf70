/*
 * Stores the summary notification's on/off flag, tap action, three displayed fields and icon, each
 * read with a fixed or resource-backed default. getDefaultValues reports the current value of all
 * six settings keyed by their localized key strings. The nested Lifecycle holds a state flow and a
 * live data view for each setting and updates only the flow whose key changed.
 */
package app.config;

import androidx.lifecycle.FlowLiveDataConversions;
import kotlinx.coroutines.flow.StateFlowKt;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dalrimex.smokinglog.models.NotificationAction;
import com.dalrimex.smokinglog.models.NotificationIcon;
import com.dalrimex.smokinglog.models.SummaryField;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.Map;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.dalrimex.settings.Settings;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;
import app.util2.ContextHelper;

public final class NotificationSettings extends BaseSettings {
    public NotificationSettings(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public final String getLogTag() {
        return "NotificationSettings";
    }

    @Override
    public final int getVersion() {
        return 1;
    }

    @NonNull
    @Override
    public final String getVersionKey() {
        return "notification_settings_version";
    }

    /**
     * mapOf builds a new read-only map with six entries on each call; if two keys resolved to the
     * same text, the later pair would win. Values keep their concrete types: a Boolean for the
     * enable flag and enum constants for the rest.
     */
    @NonNull
    @Override
    public final Map getDefaultValues() {
        // Each value comes from the getters, which read storage first. These entries therefore
        // reflect stored values when present, and the constants below only otherwise.
        return MapsKt.mapOf(new Pair[]{
                new Pair(
                        enableSummaryNotificationKey.getValue(),
                        isSummaryNotificationEnabled()
                ),
                new Pair(
                        (String) summaryActionKey.getValue(),
                        getSummaryAction()
                ),
                new Pair(
                        summaryField1Key.getValue(),
                        getSummaryField1()
                ),
                new Pair(
                        summaryField2Key.getValue(),
                        getSummaryField2()
                ),
                new Pair(
                        summaryField3Key.getValue(),
                        getSummaryField3()
                ),
                new Pair(
                        summaryIconKey.getValue(),
                        getSummaryIcon()
                )
        });
    }

    /**
     * The default comes from SettingDefault kind 22, a boolean resource.
     */
    public boolean isSummaryNotificationEnabled() {
        return getBoolean(
                (String) enableSummaryNotificationKey.getValue(),
                (Boolean) enableSummaryNotificationDefault.getValue()
        );
    }

    /**
     * getEnum receives the enum constant defaultSummaryAction as its fallback, and its result is
     * cast to NotificationAction.
     */
    @NonNull
    public NotificationAction getSummaryAction() {
        return (NotificationAction) getEnum(
                (String) summaryActionKey.getValue(),
                defaultSummaryAction
        );
    }

    /**
     * Slots 1 to 3 follow the same pattern with separate keys and separate defaults: Count, Last
     * and TimeBetween.
     */
    @NonNull
    public SummaryField getSummaryField1() {
        return (SummaryField) getEnum(
                (String) summaryField1Key.getValue(),
                defaultSummaryField1
        );
    }

    @NonNull
    public SummaryField getSummaryField2() {
        return (SummaryField) getEnum(
                (String) summaryField2Key.getValue(),
                defaultSummaryField2
        );
    }

    @NonNull
    public SummaryField getSummaryField3() {
        return (SummaryField) getEnum(
                (String) summaryField3Key.getValue(),
                defaultSummaryField3
        );
    }

    /**
     * The fallback icon is Cloud.
     */
    @NonNull
    public NotificationIcon getSummaryIcon() {
        return (NotificationIcon) getEnum(
                (String) summaryIconKey.getValue(),
                defaultSummaryIcon
        );
    }

    /**
     * Lazy, so the boolean resource is read on first use and then cached.
     */
    public static final Lazy enableSummaryNotificationDefault = LazyKt.lazy(SettingDefault.ENABLE_SUMMARY_NOTIFICATION);

    /**
     * Enum defaults are plain constants that need no Context, unlike the lazy resource-backed
     * values.
     */
    public static final NotificationAction defaultSummaryAction = NotificationAction.LogSmoke;

    public static final SummaryField defaultSummaryField1 = SummaryField.Count;

    public static final SummaryField defaultSummaryField2 = SummaryField.Last;

    public static final SummaryField defaultSummaryField3 = SummaryField.TimeBetween;

    public static final NotificationIcon defaultSummaryIcon = NotificationIcon.Cloud;

    /**
     * Keys are localized string resources resolved once on first access; onSettingChanged compares
     * incoming keys against these cached strings.
     */
    public static final Lazy enableSummaryNotificationKey = LazyKt.lazy(SettingDefault.ENABLE_SUMMARY_NOTIFICATION_KEY);

    public static final Lazy summaryActionKey = LazyKt.lazy(SettingDefault.SUMMARY_NOTIFICATION_ACTION_KEY);

    public static final Lazy summaryField1Key = LazyKt.lazy(SettingDefault.SUMMARY_NOTIFICATION_FIELD_1_KEY);

    public static final Lazy summaryField2Key = LazyKt.lazy(SettingDefault.SUMMARY_NOTIFICATION_FIELD_2_KEY);

    public static final Lazy summaryField3Key = LazyKt.lazy(SettingDefault.SUMMARY_NOTIFICATION_FIELD_3_KEY);

    public static final Lazy summaryIconKey = LazyKt.lazy(SettingDefault.SUMMARY_NOTIFICATION_ICON_KEY);

    /**
     * Mirrors {@link NotificationSettings} into flows and live data so that views follow changes.
     */
    public static final class Lifecycle extends Settings.SettingsLifecycle<NotificationSettings> {

        /**
         * Every flow here is paired with a retained LiveData field, so observers can use either
         * form.
         */
        public final MutableStateFlow<Boolean> summaryNotificationEnabledFlow = StateFlowKt.MutableStateFlow(((NotificationSettings) settings).isSummaryNotificationEnabled());

        /**
         * Live data value that updates automatically when {@link #summaryNotificationEnabledFlow} updates.
         */
        public final LiveData<Boolean> summaryNotificationEnabledLive = FlowLiveDataConversions.asLiveData(summaryNotificationEnabledFlow);

        /**
         * This flow has a raw type: its values are NotificationAction at runtime, so readers must
         * cast.
         */
        public final MutableStateFlow summaryActionFlow = StateFlowKt.MutableStateFlow(((NotificationSettings) settings).getSummaryAction());

        /**
         * Live data value that updates automatically when {@link #summaryActionFlow} updates.
         */
        public final LiveData summaryActionLive = FlowLiveDataConversions.asLiveData(summaryActionFlow);

        /**
         * The three field slots use the same raw-typed pattern, holding SummaryField values.
         */
        public final MutableStateFlow summaryField1Flow = StateFlowKt.MutableStateFlow(((NotificationSettings) settings).getSummaryField1());

        /**
         * Live data value that updates automatically when {@link #summaryField1Flow} updates.
         */
        public final LiveData summaryField1Live = FlowLiveDataConversions.asLiveData(summaryField1Flow);

        public final MutableStateFlow summaryField2Flow = StateFlowKt.MutableStateFlow(((NotificationSettings) settings).getSummaryField2());

        /**
         * Live data value that updates automatically when {@link #summaryField2Flow} updates.
         */
        public final LiveData summaryField2Live = FlowLiveDataConversions.asLiveData(summaryField2Flow);

        public final MutableStateFlow summaryField3Flow = StateFlowKt.MutableStateFlow(((NotificationSettings) settings).getSummaryField3());

        /**
         * Live data value that updates automatically when {@link #summaryField3Flow} updates.
         */
        public final LiveData summaryField3Live = FlowLiveDataConversions.asLiveData(summaryField3Flow);

        /**
         * Holds NotificationIcon values.
         */
        public final MutableStateFlow summaryIconFlow = StateFlowKt.MutableStateFlow(((NotificationSettings) settings).getSummaryIcon());

        /**
         * Live data value that updates automatically when {@link #summaryIconFlow} updates.
         */
        public final LiveData summaryIconLive = FlowLiveDataConversions.asLiveData(summaryIconFlow);

        /**
         * Fetches the shared NotificationSettings through ServiceLocator with the application
         * context; flow seeding happens in the field initializers after this super call.
         */
        public Lifecycle(final LifecycleOwner lifecycleOwner) {
            super(lifecycleOwner, ServiceLocator.get(ContextHelper.getAppContext(), NotificationSettings.class));
        }

        /**
         * Each setting feeds a single flow, so one flow is refreshed per matching key. For
         * example, a change under summaryField2Key re-reads getSummaryField2 and sets
         * summaryField2Flow, and through it summaryField2Live, while the other five flows keep
         * their values.
         */
        @Override
        public void onSettingChanged(final PreferenceCache preferences, final String key) {
            final NotificationSettings notificationSettings = (NotificationSettings) preferences;

            // The first matching key ends the chain; unknown keys are ignored, and a StateFlow
            // does not re-emit a value equal to its current one.
            if (Intrinsics.areEqual(key, NotificationSettings.enableSummaryNotificationKey.getValue())) {
                summaryNotificationEnabledFlow.setValue(notificationSettings.isSummaryNotificationEnabled());
            } else if (Intrinsics.areEqual(key, NotificationSettings.summaryActionKey.getValue())) {
                summaryActionFlow.setValue(notificationSettings.getSummaryAction());
            } else if (Intrinsics.areEqual(key, NotificationSettings.summaryField1Key.getValue())) {
                summaryField1Flow.setValue(notificationSettings.getSummaryField1());
            } else if (Intrinsics.areEqual(key, NotificationSettings.summaryField2Key.getValue())) {
                summaryField2Flow.setValue(notificationSettings.getSummaryField2());
            } else if (Intrinsics.areEqual(key, NotificationSettings.summaryField3Key.getValue())) {
                summaryField3Flow.setValue(notificationSettings.getSummaryField3());
            } else if (Intrinsics.areEqual(key, NotificationSettings.summaryIconKey.getValue())) {
                summaryIconFlow.setValue(notificationSettings.getSummaryIcon());
            }
        }
    }
}
