/*
 * Shows the data-management settings screen by loading its preference hierarchy from an XML
 * resource, and supplies the base fragment's log tag.
 */
package com.dalrimex.SmokingLog.ui.data.manage

import android.os.Bundle
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.preference.PreferenceFragment

class ManageDataFragment : PreferenceFragment() {
	
	override val logTag: String
		get() = TAG
	
	override fun createPreferences(savedInstanceState: Bundle?, rootKey: String?) {
		setPreferencesFromResource(R.xml.settings_manage_data, rootKey)
	}
	
	companion object {
		private const val TAG = "ManageDataFragment"
	}
}
