package app.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalrimex.smokinglog.models.NotificationAction;
import com.dalrimex.smokinglog.models.NotificationIcon;
import com.dalrimex.smokinglog.models.SummaryField;

import summary.SummaryDataSource;

import base.Lazy;

import base.Pair;

import collect.MapUtils;

import java.util.Map;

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

    @NonNull
    @Override
    public final Map getDefaultValues() {
        // Each value comes from the getters, which read storage first. These entries therefore
        // reflect stored values when present, and the constants below only otherwise. The action
        // entry's key comes from SummaryDataSource rather than summaryActionKey.
        return MapUtils.mapOf(new Pair[]{
                new Pair(
                        enableSummaryNotificationKey.getValue(),
                        isSummaryNotificationEnabled()
                ),
                new Pair(
                        SummaryDataSource.getSummaryActionKey(),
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
     * Falls back to the resource boolean through kind 22 when no value is stored.
     */
    public boolean isSummaryNotificationEnabled() {
        return getBoolean(
                (String) enableSummaryNotificationKey.getValue(),
                (Boolean) enableSummaryNotificationDefault.getValue()
        );
    }

    @NonNull
    public NotificationAction getSummaryAction() {
        // getEnum falls back to defaultSummaryAction when nothing usable is stored. The cast
        // assumes the result has that enum's type.
        return (NotificationAction) getEnum(
                SummaryDataSource.getSummaryActionKey(),
                defaultSummaryAction
        );
    }

    @NonNull
    public SummaryField getSummaryField1() {
        // The three field getters differ only in key and fallback: Count, Last, TimeBetween.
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

    @NonNull
    public NotificationIcon getSummaryIcon() {
        return (NotificationIcon) getEnum(
                (String) summaryIconKey.getValue(),
                defaultSummaryIcon
        );
    }

    /**
     * Only the enabled flag and the key names go through Lazy because they come from resources.
     * The enum defaults are plain constants.
     */
    public static final Lazy enableSummaryNotificationDefault = new Lazy(SettingDefault.ENABLE_SUMMARY_NOTIFICATION);

    public static final NotificationAction defaultSummaryAction = NotificationAction.LogSmoke;

    public static final SummaryField defaultSummaryField1 = SummaryField.Count;

    public static final SummaryField defaultSummaryField2 = SummaryField.Last;

    public static final SummaryField defaultSummaryField3 = SummaryField.TimeBetween;

    public static final NotificationIcon defaultSummaryIcon = NotificationIcon.Cloud;

    public static final Lazy enableSummaryNotificationKey = new Lazy(SettingDefault.ENABLE_SUMMARY_NOTIFICATION_KEY);

    public static final Lazy summaryActionKey = new Lazy(SettingDefault.SUMMARY_NOTIFICATION_ACTION_KEY);

    public static final Lazy summaryField1Key = new Lazy(SettingDefault.SUMMARY_NOTIFICATION_FIELD_1_KEY);

    public static final Lazy summaryField2Key = new Lazy(SettingDefault.SUMMARY_NOTIFICATION_FIELD_2_KEY);

    public static final Lazy summaryField3Key = new Lazy(SettingDefault.SUMMARY_NOTIFICATION_FIELD_3_KEY);

    public static final Lazy summaryIconKey = new Lazy(SettingDefault.SUMMARY_NOTIFICATION_ICON_KEY);
}
