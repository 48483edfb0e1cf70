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

/**
 * Builds its preference screen in code. Background colour and summary-field edits are pushed to
 * the preview view model as they are made.
 */
public final class SummaryWidgetSettingsFragment extends WidgetPreferenceFragment {

    private static final String TAG = "SummaryWidgetSettingsFragment";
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
        // The colour picker is given a default from SettingsRepository and allows alpha. Unlike
        // the other entries, it is not given a stored value here.
        colorPickerPreference.setDefaultValue(((Number) SettingsRepository.backgroundColorDefault.getValue()).intValue());
        colorPickerPreference.setTitle(R.string.background_color);
        colorPickerPreference.showAlpha = true;

        preferenceScreen.addPreference(colorPickerPreference);

        IdentifiablePreference identifiablePreference = new IdentifiablePreference(requireContext);
        identifiablePreference.setKey(getKEY_CLICK_ACTION());
        // Initial values for the click action and the four fields come from this widget's stored
        // settings.
        identifiablePreference.selectItem(getWidgetSettings().getClickAction(getWidgetId()));
        identifiablePreference.setItems(WidgetAction.values());
        identifiablePreference.setTitle(R.string.click_action);

        preferenceScreen.addPreference(identifiablePreference);

        Preference preference = new Preference(requireContext);
        // The divider has no key and serves only as a visual separator.
        preference.setLayoutResource(R.layout.preference_divider);

        preferenceScreen.addPreference(preference);

        IdentifiablePreference identifiablePreference2 = new IdentifiablePreference(requireContext);
        identifiablePreference2.setKey(getKEY_SUMMARY_FIELD_1());
        identifiablePreference2.selectItem(getWidgetSettings().getFirstField(getWidgetId()));
        identifiablePreference2.setItems(SummaryField.values());
        identifiablePreference2.setTitle(R.string.field_1);

        preferenceScreen.addPreference(identifiablePreference2);

        IdentifiablePreference identifiablePreference3 = new IdentifiablePreference(requireContext);
        identifiablePreference3.setKey(getKEY_SUMMARY_FIELD_2());
        identifiablePreference3.selectItem(getWidgetSettings().getSecondField(getWidgetId()));
        identifiablePreference3.setItems(SummaryField.values());
        identifiablePreference3.setTitle(R.string.field_2);

        preferenceScreen.addPreference(identifiablePreference3);

        IdentifiablePreference identifiablePreference4 = new IdentifiablePreference(requireContext);
        identifiablePreference4.setKey(getKEY_SUMMARY_FIELD_3());
        identifiablePreference4.selectItem(getWidgetSettings().getThirdField(getWidgetId()));
        identifiablePreference4.setItems(SummaryField.values());
        identifiablePreference4.setTitle(R.string.field_3);

        preferenceScreen.addPreference(identifiablePreference4);

        IdentifiablePreference identifiablePreference5 = new IdentifiablePreference(requireContext);
        identifiablePreference5.setKey(getKEY_SUMMARY_FIELD_4());
        identifiablePreference5.selectItem(getWidgetSettings().getFourthField(getWidgetId()));
        identifiablePreference5.setItems(SummaryField.values());
        identifiablePreference5.setTitle(R.string.field_4);

        preferenceScreen.addPreference(identifiablePreference5);

        setPreferenceScreen(preferenceScreen);
    }

    @Override
    public boolean isPreferenceChangeValid(Preference preference, Object newValue) {
        boolean isValid;

        String key = preference.getKey();
        if (Intrinsics.areEqual(key, getKEY_BACKGROUND_COLOR())) {
            getViewModel().backgroundColor.setValue((Integer) newValue);
            isValid = true;
        } else if (Intrinsics.areEqual(key, getKEY_SUMMARY_FIELD_1())) {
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
            // Keys with no branch above, including the click action, are left to the superclass,
            // so they never change the preview.
            isValid = super.isPreferenceChangeValid(preference, newValue);
        }

        return isValid;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
