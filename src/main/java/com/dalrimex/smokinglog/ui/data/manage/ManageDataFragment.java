package com.dalrimex.smokinglog.ui.data.manage;


import android.os.Bundle;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.preference.PreferenceFragment;

/**
 * Fragment responsible for managing user data.
 * @see PreferenceFragment
 */
public final class ManageDataFragment extends PreferenceFragment
{
    /**
     * Fragment companion.
     */
    public static final Object Companion = new Object();

    /**
     * Fragment log tag.
     */
    private static final String TAG = "ManageDataFragment";

    /**
     * The preference screen is built from the manage-data XML resource. rootKey is passed through
     * unchanged, so the caller chooses which screen in that file becomes the root.
     */
    @Override
    public void createPreferences(Bundle savedInstanceState, String rootKey) {
        // Inflate the Manage Data preferences.
        this.setPreferencesFromResource(R.xml.settings_manage_data, rootKey);
    }

    @Override
    public String getLogTag() {
        // Return the tag for log messages.
        return TAG;
    }
}
