/*
 * Shows the notification settings screen and guards its license-dependent choices. Before
 * inflating, createPreferences may force the stored summary action to LogSmoke, depending on the
 * license response. It then fills the action, three summary-field and icon pickers from their
 * enums, selects the stored values, and routes one click key to the system notification settings.
 * isPreferenceChangeValid starts SummaryNotificationService when the summary notification is
 * switched on and refuses QuickSmoke for unlicensed users; other keys go to the base class.
 * NotificationSettings is read through a lazy that is created on first use.
 */
package com.dalrimex.smokinglog.ui.settings.sections;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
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

import app.util2.ContextHelper;
import app.datastore.BindingFactory;
import app.config.NotificationSettings;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.config.BaseSettings;
import kotlin.jvm.internal.Intrinsics;
import app.smoke3.SmokeServiceHelper;
import android.content.Intent;

public final class NotificationsSettingsFragment extends PreferenceFragment {
    private static final String ACTION_SHOW_SYSTEM_NOTIFICATION_SETTINGS = "action_show_system_notification_settings";
    private static final String TAG = "NotificationsSettingsFragment";
    /**
     * Resolved on the first getSettings call, which casts the produced value to
     * NotificationSettings.
     */
    private final Lazy settings$delegate;
    public static final Object Companion = new Object();

    public NotificationsSettingsFragment() {
        BindingFactory bindingFactory = new BindingFactory(24, this);
        this.settings$delegate = LazyKt.lazy(bindingFactory);
    }

    /**
     * Returns whether the system screen opened, and that result becomes the click-handled flag.
     * With no context, as on a detached fragment, it starts nothing and returns false. The intent
     * names the package both under the platform extra and under the app_package and app_uid pair,
     * so a system settings screen that reads either form finds this app.
     */
    private static final boolean openSystemNotificationSettings(NotificationsSettingsFragment this$0, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = this$0.getContext();
        return context != null ? ContextHelper.tryStartActivity(context, new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName()).putExtra("app_package", context.getPackageName()).putExtra("app_uid", context.getApplicationInfo().uid)) : false;
    }

    /**
     * Every read below goes through this lazy, so the settings object is shared by all calls on
     * this fragment.
     */
    private final NotificationSettings getSettings() {
        return (NotificationSettings) this.settings$delegate.getValue();
    }

    @Override
    public void createPreferences(Bundle icicle, String rootKey) {
        MutableLiveData licenseStatus = LicenseCheckerLifecycle.DEFAULT_STATUS;
        int licenseResponse = LicenseCheckerLifecycle.getLicenseResponse();
        // This runs before inflation on purpose. Unless LicenseCheckerLifecycle.getLicenseResponse() returns 593 or -1, the stored
        // summary action is overwritten with LogSmoke, so the preference below always opens on
        // LogSmoke in that case.
        if (licenseResponse != 593 && licenseResponse != -1) {
            BaseSettings settings = getSettings();
            NotificationAction action = NotificationAction.LogSmoke;
            settings.getClass();
            Lazy keySummaryActionDelegate = NotificationSettings.summaryActionKey;
            settings.putEnum((String) NotificationSettings.summaryActionKey.getValue(), action, true);
        }
        setPreferencesFromResource(R.xml.settings_notifications, rootKey);
        Lazy keySummaryActionDelegate = NotificationSettings.summaryActionKey;
        // The XML must declare each key looked up here. The keys come from the same lazies that
        // NotificationSettings uses for storage.
        IdentifiablePreference requirePreference = (IdentifiablePreference) requirePreference((String) NotificationSettings.summaryActionKey.getValue());
        // The picker gets the full enum before a value is selected. The selection then reflects
        // the stored action as it stands after the possible override above.
        requirePreference.setItems(NotificationAction.values());
        requirePreference.selectItem(getSettings().getSummaryAction());
        // Each of the three summary slots receives the whole SummaryField list and its own stored
        // value. Nothing in this class stops two slots from holding the same field.
        IdentifiablePreference summaryField1Preference = (IdentifiablePreference) requirePreference((String) NotificationSettings.summaryField1Key.getValue());
        summaryField1Preference.setItems(SummaryField.values());
        summaryField1Preference.selectItem(getSettings().getSummaryField1());
        IdentifiablePreference summaryField2Preference = (IdentifiablePreference) requirePreference((String) NotificationSettings.summaryField2Key.getValue());
        summaryField2Preference.setItems(SummaryField.values());
        summaryField2Preference.selectItem(getSettings().getSummaryField2());
        IdentifiablePreference summaryField3Preference = (IdentifiablePreference) requirePreference((String) NotificationSettings.summaryField3Key.getValue());
        summaryField3Preference.setItems(SummaryField.values());
        summaryField3Preference.selectItem(getSettings().getSummaryField3());
        // The icon picker follows the same pattern, drawing on the NotificationIcon values.
        IdentifiablePreference summaryIconPreference = (IdentifiablePreference) requirePreference((String) NotificationSettings.summaryIconKey.getValue());
        summaryIconPreference.setItems(NotificationIcon.values());
        summaryIconPreference.selectItem(getSettings().getSummaryIcon());
        // Captured so the lambda can hand this fragment to the static handler.
        NotificationsSettingsFragment fragment = this;
        // Clicks on this key go to openSystemNotificationSettings and open system notification
        // settings.
        setOnPreferenceClickListener(ACTION_SHOW_SYSTEM_NOTIFICATION_SETTINGS,
                preference -> openSystemNotificationSettings(fragment, preference));
    }

    @Override
    public boolean isPreferenceChangeValid(Preference preference, Object newValue) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        Intrinsics.checkNotNullParameter(newValue, "newValue");
        String key = preference.getKey();
        // Switching the summary notification on starts the service. Switching it off starts
        // nothing here, and with no context the service is skipped. The change is accepted in
        // every case.
        if (Intrinsics.areEqual(key, (String) NotificationSettings.enableSummaryNotificationKey.getValue())) {
            Context context = getContext();
            if (context != null && ((Boolean) newValue).booleanValue()) {
                SummaryNotificationService.Companion.getClass();
                SummaryNotificationService.start(context);
            }
            return true;
        }
        if (Intrinsics.areEqual(key, (String) NotificationSettings.summaryActionKey.getValue())) {
            // A value that is not a NotificationAction becomes null. Null never equals QuickSmoke,
            // so such a value is accepted.
            NotificationAction action = newValue instanceof NotificationAction ? (NotificationAction) newValue : null;
            MutableLiveData licenseStatus = LicenseCheckerLifecycle.DEFAULT_STATUS;
            // When LicenseCheckerLifecycle.isLicensed() is false, QuickSmoke is refused: the preference reverts to LogSmoke, the
            // upgrade activity opens, and false keeps QuickSmoke from being stored.
            // requireContext() throws if the fragment is detached.
            if (!LicenseCheckerLifecycle.isLicensed() && NotificationAction.QuickSmoke == action) {
                ((IdentifiablePreference) preference).selectItem(NotificationAction.LogSmoke);
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                SmokeServiceHelper.showUpgrade(context, true);
                return false;
            }
            // Any action other than a refused QuickSmoke is stored as chosen.
            return true;
        }
        // Keys not handled above fall back to PreferenceFragment's own check.
        return super.isPreferenceChangeValid(preference, newValue);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
