/*
 * Builds the summary widget settings screen in code: a background color picker, a click-action
 * chooser, a divider and four summary field choosers, with the choosers set from the stored
 * settings for widgetId. Changes to the color and the four fields are copied into the
 * SummaryWidgetViewModel shared with the hosting activity and then accepted. The click action and
 * any other key go to the superclass check.
 */
package com.dalrimex.SmokingLog.ui.widget.summary

import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.preference.Preference
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.models.SummaryField
import com.dalrimex.SmokingLog.models.WidgetAction
import com.dalrimex.SmokingLog.preference.WidgetPreferenceFragment
import com.dalrimex.preference.ColorPickerPreference
import com.dalrimex.preference.IdentifiablePreference
import defaults.WidgetDefaults
import summarywidget.SummaryWidgetViewModel

/**
 * This fragment provides the ability for the user to customize the Summary Widget.
 */
class SummaryWidgetSettingsFragment : WidgetPreferenceFragment() {
    /**
     * The [SummaryWidgetViewModel] scoped to the parent [SummaryWidgetSettingsActivity],
     * so it is shared with that activity.
     */
    private val viewModel: SummaryWidgetViewModel by createViewModelLazy(
        SummaryWidgetViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * {@inheritDoc}
     */
    override fun getLogTag() = TAG

    /**
     * {@inheritDoc}
     */
    override fun createPreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = requireContext()
        val screen = preferenceManager.createPreferenceScreen(context)
        ColorPickerPreference(context, null).also { preference ->
            preference.key = KEY_BACKGROUND_COLOR
            // The color starts from its default value only, while the choosers below get the
            // stored value for widgetId directly.
            preference.setDefaultValue(WidgetDefaults.BACKGROUND_COLOR.colorDefaultValue())
            preference.setTitle(R.string.background_color)
            // Alpha can be edited, so the chosen color int can carry transparency.
            preference.alphaSliderEnabled = true
            screen.addPreference(preference)
        }
        IdentifiablePreference<WidgetAction>(context).also { preference ->
            preference.key = KEY_CLICK_ACTION
            // Read from the stored settings, but changes to it are not copied into the view model;
            // isPreferenceChangeValid passes this key to the superclass.
            preference.value = widgetSettings.getClickAction(widgetId)
            preference.entries = WidgetAction.values()
            preference.setTitle(R.string.click_action)
            screen.addPreference(preference)
        }
        // A preference with no key and only a divider layout separates the widget options from the
        // field choosers; having no key, it matches no branch in isPreferenceChangeValid.
        Preference(context).also { preference ->
            preference.layoutResource = R.layout.preference_divider
            screen.addPreference(preference)
        }
        // The four field choosers differ only in key, stored field and title; each one offers
        // every SummaryField value.
        IdentifiablePreference<SummaryField>(context).also { preference ->
            preference.key = KEY_SUMMARY_FIELD_1
            preference.value = widgetSettings.getSummaryField1(widgetId)
            preference.entries = SummaryField.values()
            preference.setTitle(R.string.field_1)
            screen.addPreference(preference)
        }
        IdentifiablePreference<SummaryField>(context).also { preference ->
            preference.key = KEY_SUMMARY_FIELD_2
            preference.value = widgetSettings.getSummaryField2(widgetId)
            preference.entries = SummaryField.values()
            preference.setTitle(R.string.field_2)
            screen.addPreference(preference)
        }
        IdentifiablePreference<SummaryField>(context).also { preference ->
            preference.key = KEY_SUMMARY_FIELD_3
            preference.value = widgetSettings.getSummaryField3(widgetId)
            preference.entries = SummaryField.values()
            preference.setTitle(R.string.field_3)
            screen.addPreference(preference)
        }
        IdentifiablePreference<SummaryField>(context).also { preference ->
            preference.key = KEY_SUMMARY_FIELD_4
            preference.value = widgetSettings.getSummaryField4(widgetId)
            preference.entries = SummaryField.values()
            preference.setTitle(R.string.field_4)
            screen.addPreference(preference)
        }
        // Assigned once, after all the preferences are added.
        preferenceScreen = screen
    }

    /**
     * {@inheritDoc}
     */
    override fun isPreferenceChangeValid(preference: Preference, newValue: Any) = when (preference.key) {
        // Each handled key writes the new value into the matching view model value and returns
        // true so the change is kept; the casts throw unless the color picker supplies an Int and
        // the choosers a SummaryField.
        KEY_BACKGROUND_COLOR -> {
            viewModel.backgroundColor.value = newValue as Int
            true
        }
        KEY_SUMMARY_FIELD_1 -> {
            viewModel.field1.value = newValue as SummaryField
            true
        }
        KEY_SUMMARY_FIELD_2 -> {
            viewModel.field2.value = newValue as SummaryField
            true
        }
        KEY_SUMMARY_FIELD_3 -> {
            viewModel.field3.value = newValue as SummaryField
            true
        }
        KEY_SUMMARY_FIELD_4 -> {
            viewModel.field4.value = newValue as SummaryField
            true
        }
        else -> super.isPreferenceChangeValid(preference, newValue)
    }

    companion object {
        /**
         * The tag used by the logger.
         */
        private const val TAG = "SummaryWidgetSettingsFragment"
    }
}
