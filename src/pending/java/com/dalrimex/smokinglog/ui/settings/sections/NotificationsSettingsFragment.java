package com.dalrimex.smokinglog.ui.settings.sections;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.r0_2;
import androidx.preference.Preference;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.licensing.LicenseCheckerLifecycle;
import com.dalrimex.preference.IdentifiablePreference;
import com.dalrimex.smokinglog.models.NotificationAction;
import com.dalrimex.smokinglog.models.NotificationIcon;
import com.dalrimex.smokinglog.models.SummaryField;
import com.dalrimex.smokinglog.preference.PreferenceFragment;
import com.dalrimex.smokinglog.services.SummaryNotificationService;
import com.dalrimex.smokinglog.ui.upgrade.UpgradeActivity;
import com.google.android.gms.internal.ads.hk;

import app.util2.ContextHelper;
import app.datastore.BindingFactory;
import app.config.NotificationSettings;
import goal.NotificationsSettingsCompanion;
import lazy.LazyHolder;
import lazy.LazyValue;
import app.config.BaseSettings;
import runtime.Intrinsics;
import summary.SummaryDataSource;
import app.smoke3.SmokeServiceHelper;
import util.LazyUtils;

/**
 * Notification settings: the summary notification toggle, its action, three fields and icon, and a
 * link to system notification settings.
 */
public final class NotificationsSettingsFragment extends PreferenceFragment {
    private static final String ACTION_SHOW_SYSTEM_NOTIFICATION_SETTINGS = "action_show_system_notification_settings";
    private static final String TAG = "NotificationsSettingsFragment";
    private final LazyHolder settings$delegate;
    public static final NotificationsSettingsCompanion Companion = new NotificationsSettingsCompanion();

    public NotificationsSettingsFragment() {
        BindingFactory bindingFactory = new BindingFactory(24, this);
        this.settings$delegate = new LazyValue(bindingFactory);
    }

    /**
     * Returns false when the fragment has no context. Otherwise it returns whatever
     * tryStartActivity reports for the system notification settings intent.
     */
    private static final boolean createPreferences$lambda$6(NotificationsSettingsFragment this$0, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = this$0.getContext();
        return context != null ? ContextHelper.tryStartActivity(context, LazyUtils.createNotificationSettingsIntent(context, null)) : false;
    }

    private final NotificationSettings getSettings() {
        return (NotificationSettings) this.settings$delegate.getValue();
    }

    @Override
    public void createPreferences(Bundle icicle, String rootKey) {
        r0_2 licenseStatus = LicenseCheckerLifecycle.DEFAULT_STATUS;
        int licenseResponse = hk.t();
        // This runs before inflation on purpose. Unless hk.t() returns 593 or -1, the stored
        // summary action is overwritten with LogSmoke, so the preference below always opens on
        // LogSmoke in that case.
        if (licenseResponse != 593 && licenseResponse != -1) {
            BaseSettings settings = getSettings();
            NotificationAction action = NotificationAction.LogSmoke;
            settings.getClass();
            LazyValue keySummaryActionDelegate = NotificationSettings.KEY_SUMMARY_ACTION$delegate;
            settings.putEnum(SummaryDataSource.getKeySummaryAction(), action, true);
        }
        setPreferencesFromResource(R.xml.settings_notifications, rootKey);
        LazyValue keySummaryActionDelegate = NotificationSettings.KEY_SUMMARY_ACTION$delegate;
        // Each enum-backed preference gets its item list first and then its current stored value.
        // The three summary field preferences share SummaryField.values().
        IdentifiablePreference requirePreference = (IdentifiablePreference) requirePreference(SummaryDataSource.getKeySummaryAction());
        requirePreference.setItems(NotificationAction.values());
        requirePreference.setValue(getSettings().getSummaryAction());
        IdentifiablePreference requirePreference2 = (IdentifiablePreference) requirePreference((String) NotificationSettings.KEY_SUMMARY_FIELD_1$delegate.getValue());
        requirePreference2.setItems(SummaryField.values());
        requirePreference2.setValue(getSettings().getSummaryField1());
        IdentifiablePreference requirePreference3 = (IdentifiablePreference) requirePreference((String) NotificationSettings.KEY_SUMMARY_FIELD_2$delegate.getValue());
        requirePreference3.setItems(SummaryField.values());
        requirePreference3.setValue(getSettings().getSummaryField2());
        IdentifiablePreference requirePreference4 = (IdentifiablePreference) requirePreference((String) NotificationSettings.KEY_SUMMARY_FIELD_3$delegate.getValue());
        requirePreference4.setItems(SummaryField.values());
        requirePreference4.setValue(getSettings().getSummaryField3());
        IdentifiablePreference requirePreference5 = (IdentifiablePreference) requirePreference((String) NotificationSettings.KEY_SUMMARY_ICON$delegate.getValue());
        requirePreference5.setItems(NotificationIcon.values());
        requirePreference5.setValue(getSettings().getSummaryIcon());
        NotificationsSettingsFragment fragment = this;
        // Clicks on this key go to createPreferences$lambda$6 and open system notification
        // settings.
        setOnPreferenceClickListener(ACTION_SHOW_SYSTEM_NOTIFICATION_SETTINGS,
                preference -> createPreferences$lambda$6(fragment, preference));
    }

    @Override
    public boolean isPreferenceChangeValid(Preference preference, Object newValue) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        Intrinsics.checkNotNullParameter(newValue, "newValue");
        String key = preference.getKey();
        // Toggling is always accepted. Only enabling starts the summary notification, and only
        // while a context exists, so a detached fragment accepts the change without starting
        // anything.
        if (Intrinsics.areEqual(key, (String) NotificationSettings.KEY_ENABLE_SUMMARY_NOTIFICATION$delegate.getValue())) {
            Context context = getContext();
            if (context != null && ((Boolean) newValue).booleanValue()) {
                SummaryNotificationService.Companion.getClass();
                SummaryDataSource.startSummaryNotification(context);
            }
            return true;
        }
        if (Intrinsics.areEqual(key, SummaryDataSource.getKeySummaryAction())) {
            // A value that is not a NotificationAction becomes null. It never matches QuickSmoke,
            // so it is accepted.
            NotificationAction action = newValue instanceof NotificationAction ? (NotificationAction) newValue : null;
            r0_2 licenseStatus = LicenseCheckerLifecycle.DEFAULT_STATUS;
            // When hk.u() is false, QuickSmoke is refused: the preference reverts to LogSmoke, the
            // upgrade activity opens, and false keeps QuickSmoke from being stored.
            // requireContext() throws if the fragment is detached.
            if (!hk.u() && NotificationAction.QuickSmoke == action) {
                ((IdentifiablePreference) preference).setValue(NotificationAction.LogSmoke);
                int upgradeCompanionId = UpgradeActivity.companionId;
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                SmokeServiceHelper.openUpgradeActivity(context, true);
                return false;
            }
            return true;
        }
        return super.isPreferenceChangeValid(preference, newValue);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
