package com.dalrimex.smokinglog.ui.settings.sections;

import android.os.Bundle;

import androidx.fragment.app.u1_2;
import androidx.preference.Preference;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.app.NightMode;
import com.dalrimex.preference.IdentifiablePreference;
import com.dalrimex.smokinglog.preference.PreferenceFragment;

import app.config.ApplicationSettings;
import app.config.ThemeSettings;
import fragments.FragmentViewModels;
import app.goal.DebounceViewModel;
import goal.MiscellaneousSettingsCompanion;
import app.goal.SendWearDurationUpdate;
import app.goal.SendWearGoalUpdate;
import lazy.LazyHolder;
import lazy.LazyMode;
import app.prefs.ServiceLocator;
import owners.ViewModelOwnerProvider;
import app.duration.CreationExtrasProvider;
import app.duration.DurationFactoryProvider;
import app.duration.ViewModelStoreProvider;
import reflect.Reflection;
import runtime.CoroutineUtils;
import runtime.Intrinsics;
import scopes.DataStoreUtils;
import util.LazyUtils;

/**
 * Miscellaneous settings screen. It shows a NightMode choice, and changing one boolean flag
 * launches a DebounceViewModel update.
 */
public final class MiscellaneousSettingsFragment extends PreferenceFragment {
    private static final String TAG = "MiscellaneousSettingsFragment";
    private final LazyHolder viewModel$delegate;
    public static final MiscellaneousSettingsCompanion Companion = new MiscellaneousSettingsCompanion();

    public MiscellaneousSettingsFragment() {
        final u1_2 fragmentProvider = new u1_2(this, 17);
        final LazyHolder lazy = LazyUtils.lazy(LazyMode.NONE, new ViewModelOwnerProvider(fragmentProvider, 15));
        // Nothing is built here. The view model is only resolved on the first getViewModel() call,
        // through the owner lazy created above.
        this.viewModel$delegate = FragmentViewModels.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DebounceViewModel.class), new ViewModelStoreProvider(lazy, 14), new CreationExtrasProvider(lazy, 14), new DurationFactoryProvider(this, lazy, 14));
    }

    private final DebounceViewModel getViewModel() {
        return (DebounceViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void createPreferences(Bundle icicle, String rootKey) {
        setPreferencesFromResource(R.xml.settings_miscellaneous, rootKey);
        // The choices come from NightMode.values(), and the selection is preloaded from the stored
        // ThemeSettings night mode.
        IdentifiablePreference requirePreference = (IdentifiablePreference) requirePreference((String) ThemeSettings.KEY_NIGHT_MODE$delegate.getValue());
        requirePreference.setItems(NightMode.values());
        requirePreference.setValue(((ThemeSettings) ServiceLocator.get(this, ThemeSettings.class)).getNightMode());
    }

    @Override
    public boolean isPreferenceChangeValid(Preference preference, Object newValue) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        Intrinsics.checkNotNullParameter(newValue, "newValue");
        // Flag changes are always accepted. True launches SendWearGoalUpdate and false launches
        // SendWearDurationUpdate, both in the view model's scope.
        if (Intrinsics.areEqual(preference.getKey(), (String) ApplicationSettings.KEY_MIGRATION_FLAG$delegate.getValue())) {
            // newValue must be a Boolean. Any other type throws ClassCastException here.
            if (((Boolean) newValue).booleanValue()) {
                DebounceViewModel viewModel = getViewModel();
                viewModel.getClass();
                CoroutineUtils.launch(DataStoreUtils.getViewModelScope(viewModel), null, 0, new SendWearGoalUpdate(viewModel, null), 3);
            } else {
                DebounceViewModel viewModel2 = getViewModel();
                viewModel2.getClass();
                CoroutineUtils.launch(DataStoreUtils.getViewModelScope(viewModel2), null, 0, new SendWearDurationUpdate(viewModel2, null), 3);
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
