/*
 * Builds the preference screen for one summary widget in code: a background colour picker, a
 * click-action chooser, a divider and four summary-field choosers. Their keys come from getters on
 * the base WidgetPreferenceFragment. The click action and the fields are preselected from the
 * stored settings for this widget ID, and the colour gets its default from SettingsRepository.
 * Before a change is accepted, isPreferenceChangeValid copies colour and field values into a
 * SummaryWidgetPreviewViewModel taken from the host activity's view-model store, so a preview can
 * follow the edits. Other keys are left to the base class.
 */
package com.dalrimex.smokinglog.ui.widget.summary;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.PreferenceManager;

import app.widget.preview.SummaryWidgetPreviewViewModel;

import app.launcher.ActivityExtrasProvider;

import settings.SettingsRepository;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.preference.ColorPickerPreference;
import com.dalrimex.preference.IdentifiablePreference;
import com.dalrimex.smokinglog.models.SummaryField;
import com.dalrimex.smokinglog.models.WidgetAction;
import com.dalrimex.smokinglog.preference.WidgetPreferenceFragment;

import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

public final class SummaryWidgetSettingsFragment extends WidgetPreferenceFragment {

    private static final String TAG = "SummaryWidgetSettingsFragment";
    /**
     * The view model is scoped to the host activity rather than to this fragment, so it outlives
     * the fragment and is the instance that other users of the activity's store see.
     */
    private final Lazy viewModelDelegate =
            new ViewModelLazy(Reflection.getOrCreateKotlinClass(SummaryWidgetPreviewViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory(), new ActivityExtrasProvider(this, 2));

    private SummaryWidgetPreviewViewModel getViewModel() {
        return (SummaryWidgetPreviewViewModel) viewModelDelegate.getValue();
    }

    @Override
    public void createPreferences(Bundle savedInstanceState, String rootKey) {
        // The order of the addPreference calls is the display order: background colour, click action, divider,
        // then fields 1 to 4.
        Context requireContext = requireContext();

        PreferenceManager preferenceManager = getPreferenceManager();
        PreferenceScreen preferenceScreen = preferenceManager.createPreferenceScreen(requireContext);

        ColorPickerPreference colorPickerPreference = new ColorPickerPreference(requireContext, null);
        colorPickerPreference.setKey(getKEY_BACKGROUND_COLOR());
        // A preference default is used only when nothing is stored yet under the key, and the
        // Lazy's boxed value is unboxed to an int here.
        colorPickerPreference.setDefaultValue(((Number) SettingsRepository.backgroundColorDefault.getValue()).intValue());
        colorPickerPreference.setTitle(R.string.background_color);
        colorPickerPreference.showAlpha = true;

        preferenceScreen.addPreference(colorPickerPreference);

        IdentifiablePreference identifiablePreference = new IdentifiablePreference(requireContext);
        identifiablePreference.setKey(getKEY_CLICK_ACTION());
        // Preselects the action currently stored for this widget ID.
        identifiablePreference.selectItem(getWidgetSettings().getClickAction(getWidgetId()));
        identifiablePreference.setItems(WidgetAction.values());
        identifiablePreference.setTitle(R.string.click_action);

        preferenceScreen.addPreference(identifiablePreference);

        Preference preference = new Preference(requireContext);
        // This entry has no key and only supplies the divider layout.
        preference.setLayoutResource(R.layout.preference_divider);

        preferenceScreen.addPreference(preference);

        IdentifiablePreference field1Preference = new IdentifiablePreference(requireContext);
        field1Preference.setKey(getKEY_SUMMARY_FIELD_1());
        field1Preference.selectItem(getWidgetSettings().getFirstField(getWidgetId()));
        // All four field choosers offer the full SummaryField list and differ only in key, stored
        // value and title.
        field1Preference.setItems(SummaryField.values());
        field1Preference.setTitle(R.string.field_1);

        preferenceScreen.addPreference(field1Preference);

        IdentifiablePreference field2Preference = new IdentifiablePreference(requireContext);
        field2Preference.setKey(getKEY_SUMMARY_FIELD_2());
        field2Preference.selectItem(getWidgetSettings().getSecondField(getWidgetId()));
        field2Preference.setItems(SummaryField.values());
        field2Preference.setTitle(R.string.field_2);

        preferenceScreen.addPreference(field2Preference);

        IdentifiablePreference field3Preference = new IdentifiablePreference(requireContext);
        field3Preference.setKey(getKEY_SUMMARY_FIELD_3());
        field3Preference.selectItem(getWidgetSettings().getThirdField(getWidgetId()));
        field3Preference.setItems(SummaryField.values());
        field3Preference.setTitle(R.string.field_3);

        preferenceScreen.addPreference(field3Preference);

        IdentifiablePreference field4Preference = new IdentifiablePreference(requireContext);
        field4Preference.setKey(getKEY_SUMMARY_FIELD_4());
        field4Preference.selectItem(getWidgetSettings().getFourthField(getWidgetId()));
        field4Preference.setItems(SummaryField.values());
        field4Preference.setTitle(R.string.field_4);

        preferenceScreen.addPreference(field4Preference);

        // The screen is installed only after every preference has been added.
        setPreferenceScreen(preferenceScreen);
    }

    @Override
    public boolean isPreferenceChangeValid(Preference preference, Object newValue) {
        boolean isValid;

        String key = preference.getKey();
        // Intrinsics.areEqual compares null-safely, so a preference without a key does not throw
        // here.
        if (Intrinsics.areEqual(key, getKEY_BACKGROUND_COLOR())) {
            // The colour picker must deliver an Integer; any other type fails this cast with a
            // ClassCastException.
            getViewModel().backgroundColor.setValue((Integer) newValue);
            isValid = true;
        } else if (Intrinsics.areEqual(key, getKEY_SUMMARY_FIELD_1())) {
            // Field choosers must deliver a SummaryField; the preview model is updated before the
            // change is stored.
            getViewModel().fieldOne.setValue((SummaryField) newValue);
            isValid = true;
        } else if (Intrinsics.areEqual(key, getKEY_SUMMARY_FIELD_2())) {
            getViewModel().fieldTwo.setValue((SummaryField) newValue);
            isValid = true;
        } else if (Intrinsics.areEqual(key, getKEY_SUMMARY_FIELD_3())) {
            getViewModel().fieldThree.setValue((SummaryField) newValue);
            isValid = true;
        } else if (Intrinsics.areEqual(key, getKEY_SUMMARY_FIELD_4())) {
            getViewModel().fieldFour.setValue((SummaryField) newValue);
            isValid = true;
        } else {
            // The click action also lands here, so its value is never copied into the preview view
            // model.
            isValid = super.isPreferenceChangeValid(preference, newValue);
        }

        return isValid;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
