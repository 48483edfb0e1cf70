package com.dalrimex.smokinglog.ui.widget.summary;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.PreferenceManager;

import preview.SummaryWidgetPreviewCompanion;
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

    public static final SummaryWidgetPreviewCompanion Companion = new SummaryWidgetPreviewCompanion();
    private static final String TAG = "SummaryWidgetSettingsFragment";
    private final Lazy viewModelDelegate =
            new ViewModelLazy(Reflection.getOrCreateKotlinClass(SummaryWidgetPreviewViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory(), new ActivityExtrasProvider(this, 2));

    private SummaryWidgetPreviewViewModel getViewModel() {
        return (SummaryWidgetPreviewViewModel) viewModelDelegate.getValue();
    }

    @Override
    public void createPreferences(Bundle savedInstanceState, String rootKey) {
        // The order of the P calls is the display order: background colour, click action, divider,
        // then fields 1 to 4.
        Context requireContext = requireContext();

        PreferenceManager preferenceManager = getPreferenceManager();
        PreferenceScreen preferenceScreen = new PreferenceScreen(requireContext, null);
        preferenceScreen.u(preferenceManager);

        ColorPickerPreference colorPickerPreference = new ColorPickerPreference(requireContext, null);
        colorPickerPreference.H(getKEY_BACKGROUND_COLOR());
        // The colour picker is given a default from SettingsRepository and allows alpha. Unlike
        // the other entries, it is not given a stored value here.
        colorPickerPreference.P = ((Number) SettingsRepository.backgroundColorDefault.getValue()).intValue();
        colorPickerPreference.K(R.string.background_color);
        colorPickerPreference.showAlpha = true;

        preferenceScreen.P(colorPickerPreference);

        IdentifiablePreference identifiablePreference = new IdentifiablePreference(requireContext);
        identifiablePreference.H(getKEY_CLICK_ACTION());
        // Initial values for the click action and the four fields come from this widget's stored
        // settings.
        identifiablePreference.setValue(getWidgetSettings().getClickAction(getWidgetId()));
        identifiablePreference.setItems(WidgetAction.values());
        identifiablePreference.K(R.string.click_action);

        preferenceScreen.P(identifiablePreference);

        Preference preference = new Preference(requireContext);
        // The divider has no key and serves only as a visual separator.
        preference.a0 = R.layout.preference_divider;

        preferenceScreen.P(preference);

        IdentifiablePreference identifiablePreference2 = new IdentifiablePreference(requireContext);
        identifiablePreference2.H(getKEY_SUMMARY_FIELD_1());
        identifiablePreference2.setValue(getWidgetSettings().getFirstField(getWidgetId()));
        identifiablePreference2.setItems(SummaryField.values());
        identifiablePreference2.K(R.string.field_1);

        preferenceScreen.P(identifiablePreference2);

        IdentifiablePreference identifiablePreference3 = new IdentifiablePreference(requireContext);
        identifiablePreference3.H(getKEY_SUMMARY_FIELD_2());
        identifiablePreference3.setValue(getWidgetSettings().getSecondField(getWidgetId()));
        identifiablePreference3.setItems(SummaryField.values());
        identifiablePreference3.K(R.string.field_2);

        preferenceScreen.P(identifiablePreference3);

        IdentifiablePreference identifiablePreference4 = new IdentifiablePreference(requireContext);
        identifiablePreference4.H(getKEY_SUMMARY_FIELD_3());
        identifiablePreference4.setValue(getWidgetSettings().getThirdField(getWidgetId()));
        identifiablePreference4.setItems(SummaryField.values());
        identifiablePreference4.K(R.string.field_3);

        preferenceScreen.P(identifiablePreference4);

        IdentifiablePreference identifiablePreference5 = new IdentifiablePreference(requireContext);
        identifiablePreference5.H(getKEY_SUMMARY_FIELD_4());
        identifiablePreference5.setValue(getWidgetSettings().getFourthField(getWidgetId()));
        identifiablePreference5.setItems(SummaryField.values());
        identifiablePreference5.K(R.string.field_4);

        preferenceScreen.P(identifiablePreference5);

        setPreferenceScreen(preferenceScreen);
    }

    @Override
    public boolean isPreferenceChangeValid(Preference preference, Object newValue) {
        boolean isValid;

        String key = preference.G;
        if (Intrinsics.areEqual(key, getKEY_BACKGROUND_COLOR())) {
            SummaryWidgetPreviewViewModel viewModel = getViewModel();
            viewModel.backgroundColor.j((Integer) newValue);
            isValid = true;
        } else if (Intrinsics.areEqual(key, getKEY_SUMMARY_FIELD_1())) {
            SummaryWidgetPreviewViewModel viewModel2 = getViewModel();
            SummaryField field = (SummaryField) newValue;
            viewModel2.summaryField1.j(field);
            isValid = true;
        } else if (Intrinsics.areEqual(key, getKEY_SUMMARY_FIELD_2())) {
            SummaryWidgetPreviewViewModel viewModel3 = getViewModel();
            SummaryField field2 = (SummaryField) newValue;
            viewModel3.summaryField2.j(field2);
            isValid = true;
        } else if (Intrinsics.areEqual(key, getKEY_SUMMARY_FIELD_3())) {
            SummaryWidgetPreviewViewModel viewModel4 = getViewModel();
            SummaryField field3 = (SummaryField) newValue;
            viewModel4.summaryField3.j(field3);
            isValid = true;
        } else if (Intrinsics.areEqual(key, getKEY_SUMMARY_FIELD_4())) {
            SummaryWidgetPreviewViewModel viewModel5 = getViewModel();
            SummaryField field4 = (SummaryField) newValue;
            viewModel5.summaryField4.j(field4);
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
