package com.dalrimex.SmokingLog.ui.development

import app.getAppContext
import com.dalrimex.SmokingLog.R
import resources.getString

/**
 * Function that gets the preference key of the action for showing the update activity.
 */
internal object ShowUpdateActivityAction : () -> String {

    /**
     * Reads the key from resources on each call. DevelopmentSettingsFragment caches it with lazy.
     */
    override fun invoke(): String = getString(getAppContext(), R.string.action_show_update_activity)
}
