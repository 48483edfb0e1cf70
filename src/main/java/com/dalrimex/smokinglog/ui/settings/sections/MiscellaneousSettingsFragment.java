/*
 * Shows the miscellaneous settings screen. It inflates the preferences from XML, fills the
 * night-mode picker with every NightMode value and selects the one ThemeSettings holds. When the
 * wear-service switch changes, it launches a coroutine on a DebounceViewModel scoped to this
 * fragment: a goal update when switched on, a duration update when switched off. Any other key is
 * left to the base class's check.
 */
package com.dalrimex.smokinglog.ui.settings.sections;

import androidx.lifecycle.ViewModelKt;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import androidx.preference.Preference;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.app.NightMode;
import com.dalrimex.preference.IdentifiablePreference;
import com.dalrimex.smokinglog.preference.PreferenceFragment;

import app.config.ApplicationSettings;
import app.config.ThemeSettings;
import androidx.lifecycle.ViewModelLazy;
import app.goal.DebounceViewModel;
import app.goal.SendWearDurationUpdate;
import app.goal.SendWearGoalUpdate;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import app.prefs.ServiceLocator;
import app.duration.CreationExtrasProvider;
import app.duration.DurationFactoryProvider;
import app.duration.ViewModelStoreProvider;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;

public final class MiscellaneousSettingsFragment extends PreferenceFragment {
    private static final String TAG = "MiscellaneousSettingsFragment";
    /**
     * Resolved on the first getViewModel call. ViewModelLazy takes the store, factory and creation
     * extras from this fragment, so the DebounceViewModel lives as long as this fragment's
     * ViewModel store.
     */
    private final Lazy viewModel$delegate;
    public static final Object Companion = new Object();

    public MiscellaneousSettingsFragment() {
        final Function0 fragmentProvider = () -> this;
        // The owner lazy just returns this fragment. NONE mode skips locking, so it must only be
        // read from one thread.
        final Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, fragmentProvider);
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DebounceViewModel.class), new ViewModelStoreProvider(lazy, 14), new DurationFactoryProvider(this, lazy, 14), new CreationExtrasProvider(lazy, 14));
    }

    private final DebounceViewModel getViewModel() {
        return (DebounceViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void createPreferences(Bundle icicle, String rootKey) {
        setPreferencesFromResource(R.xml.settings_miscellaneous, rootKey);
        IdentifiablePreference requirePreference = (IdentifiablePreference) requirePreference((String) ThemeSettings.nightModePref.getValue());
        requirePreference.setItems(NightMode.values());
        requirePreference.selectItem(ServiceLocator.get(this, ThemeSettings.class).getNightMode());
    }

    @Override
    public boolean isPreferenceChangeValid(Preference preference, Object newValue) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        Intrinsics.checkNotNullParameter(newValue, "newValue");
        // The change is accepted before the coroutine does any work, because launch returns at
        // once. The work is cancelled if the view model's scope is cleared first.
        if (Intrinsics.areEqual(preference.getKey(), (String) ApplicationSettings.enableWearServiceKey.getValue())) {
            // newValue is cast to Boolean, so anything else sent for this key throws
            // ClassCastException here.
            if (((Boolean) newValue).booleanValue()) {
                DebounceViewModel viewModel = getViewModel();
                viewModel.getClass();
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SendWearGoalUpdate(viewModel, null));
            } else {
                DebounceViewModel viewModel2 = getViewModel();
                viewModel2.getClass();
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SendWearDurationUpdate(viewModel2, null));
            }
            // Either branch accepts the new value, and the base check is never consulted for this
            // key.
            return true;
        }
        // Keys other than the wear switch defer to PreferenceFragment's own validation.
        return super.isPreferenceChangeValid(preference, newValue);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
