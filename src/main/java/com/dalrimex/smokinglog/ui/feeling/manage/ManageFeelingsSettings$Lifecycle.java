/*
 * Exposes the manage-feelings filter preference as LiveData for ManageFeelingsActivity, seeded
 * from the stored value and updated whenever that preference changes.
 */
package com.dalrimex.smokinglog.ui.feeling.manage;

import androidx.lifecycle.MutableLiveData;

import com.dalrimex.settings.Settings;
import com.dalrimex.smokinglog.models.DeletedFilter;

import app.feeling.manage.ManageFeelingsSettings;

import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;

import app.util2.ContextHelper;

public final class ManageFeelingsSettings$Lifecycle extends Settings.SettingsLifecycle {

    public final MutableLiveData filterLiveData;

    public final MutableLiveData filterData;

    public ManageFeelingsSettings$Lifecycle(ManageFeelingsActivity lifecycleOwner) {
        // The settings instance is obtained from ServiceLocator with the application context, not
        // with the activity.
        super(
            lifecycleOwner,
            ServiceLocator.get(ContextHelper.getAppContext(), ManageFeelingsSettings.class));

        ManageFeelingsSettings settings = (ManageFeelingsSettings) super.settings;
        this.filterLiveData =
            new MutableLiveData((DeletedFilter)
                    settings.getEnum("manage_feelings_filter", ManageFeelingsSettings.DEFAULT_FILTER));
        // filterData is the same object as filterLiveData.
        this.filterData = filterLiveData;
    }

    @Override
    public final void onSettingChanged(PreferenceCache preferenceCache, String key) {
        ManageFeelingsSettings settings = (ManageFeelingsSettings) preferenceCache;

        // Other keys are ignored, so the LiveData changes only for the filter preference; this key
        // must equal the one the activity reads.
        if ("manage_feelings_filter".equals(key)) {
            // LiveData.setValue throws when called off the main thread, so this callback must be
            // delivered there.
            filterLiveData.setValue((DeletedFilter)
                    settings.getEnum("manage_feelings_filter", ManageFeelingsSettings.DEFAULT_FILTER));
        }
    }
}
