/*
 * Runs the smoking settings screen. It keeps the derived price per smoke in step with the price
 * and pack size, and forwards goal and duration edits to a SmokingSettingsViewModel scoped to this
 * fragment. Widget clicks on the smoke-duration and time-between-smokes goal entries launch
 * view-model work. A duration picker dialog answers through a child fragment result keyed
 * DurationPickerDialogFragment.REQUEST. onViewCreated subscribes SettingsPreferenceBinder
 * instances to the view model's four LiveData states and to the number-format locale while the
 * view exists. Saves of time between smokes run in the application scope, so they complete even
 * after the screen closes.
 */
package com.dalrimex.smokinglog.ui.settings.sections;

import androidx.lifecycle.ViewModelKt;
import android.os.Bundle;
import android.view.View;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwner;
import androidx.preference.Preference;
import com.google.android.material.snackbar.Snackbar;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.preference.CurrencyEditTextPreference;
import com.dalrimex.preference.DialogPreference;
import com.dalrimex.preference.DurationPickerPreference;
import com.dalrimex.preference.NumberPickerPreference;
import com.dalrimex.smokinglog.Application;
import com.dalrimex.smokinglog.preference.PreferenceFragment;
import app.config.LocaleSettings;

import java.time.Duration;

import app.config.SmokingSettings;
import androidx.lifecycle.ViewModelLazy;
import app.goal.CheckSmokeGoalLaunch;
import app.goal.CheckTimeBetweenSmokesGoal;
import app.goal.LoadWeeklyAverageDuration;
import app.goal.SaveTimeBetweenSmokesForToday;
import app.goal.SettingsPreferenceBinder;
import app.goal.SmokingPreferenceProvider;
import app.goal.SmokingSettingsViewModel;
import app.goal.SmokingSettingsRef;
import helpers.AndroidHelpers;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.dialog.DialogResultListener;
import app.chart.history.ResultListener;
import app.prefs.ServiceLocator;
import app.duration.CreationExtrasProvider;
import app.duration.DurationFactoryProvider;
import app.duration.ObserverAdapter;
import app.duration.ViewModelStoreProvider;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import app.dialog.ResultCallback;

public final class SmokingSettingsFragment extends PreferenceFragment {
    private static final String TAG = "SmokingSettingsFragment";
    /**
     * Each of the four preference lazies is filled by a SmokingPreferenceProvider built with a
     * different index. Each is read back through the matching typed getter and resolved on first
     * access.
     */
    private final Lazy pricePerPackPreference$delegate;
    private final Lazy smokeDurationPreference$delegate;
    private final Lazy smokesPerDayPreference$delegate;
    private final Lazy timeBetweenSmokesPreference$delegate;
    /**
     * Built like the view models in the other settings fragments: ViewModelLazy takes the store,
     * factory and extras from this fragment. The view model is created on the first getViewModel
     * call and shared by every handler in this class.
     */
    private final Lazy viewModel$delegate;
    public static final Object Companion = new Object();

    public SmokingSettingsFragment() {
        SmokingPreferenceProvider pricePerPackProvider = new SmokingPreferenceProvider(this, 0);
        this.pricePerPackPreference$delegate = LazyKt.lazy(pricePerPackProvider);
        SmokingPreferenceProvider smokeDurationProvider = new SmokingPreferenceProvider(this, 1);
        this.smokeDurationPreference$delegate = LazyKt.lazy(smokeDurationProvider);
        SmokingPreferenceProvider smokesPerDayProvider = new SmokingPreferenceProvider(this, 2);
        this.smokesPerDayPreference$delegate = LazyKt.lazy(smokesPerDayProvider);
        SmokingPreferenceProvider timeBetweenSmokesProvider = new SmokingPreferenceProvider(this, 3);
        this.timeBetweenSmokesPreference$delegate = LazyKt.lazy(timeBetweenSmokesProvider);
        final Function0 fragmentProvider = () -> this;
        final Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, fragmentProvider);
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SmokingSettingsViewModel.class), new ViewModelStoreProvider(lazy, 15), new DurationFactoryProvider(this, lazy, 15), new CreationExtrasProvider(lazy, 15));
    }

    /**
     * Casts the provider's result, so a preference of another type under that key throws
     * ClassCastException here.
     */
    public final CurrencyEditTextPreference getPricePerPackPreference() {
        return (CurrencyEditTextPreference) this.pricePerPackPreference$delegate.getValue();
    }

    public final DurationPickerPreference getSmokeDurationPreference() {
        return (DurationPickerPreference) this.smokeDurationPreference$delegate.getValue();
    }

    public final NumberPickerPreference getSmokesPerDayPreference() {
        return (NumberPickerPreference) this.smokesPerDayPreference$delegate.getValue();
    }

    public final DurationPickerPreference getTimeBetweenSmokesPreference() {
        return (DurationPickerPreference) this.timeBetweenSmokesPreference$delegate.getValue();
    }

    private final SmokingSettingsViewModel getViewModel() {
        return (SmokingSettingsViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Public static entry points that forward to the private handlers, so objects outside this
     * class can invoke them by passing the fragment in.
     */
    public static boolean onSmokeDurationClick(SmokingSettingsFragment smokingSettingsFragment, DialogPreference dialogPreference) {
        return handleSmokeDurationClick(smokingSettingsFragment, dialogPreference);
    }

    public static boolean onTimeBetweenSmokesClick(SmokingSettingsFragment smokingSettingsFragment, DialogPreference dialogPreference) {
        return handleTimeBetweenSmokesClick(smokingSettingsFragment, dialogPreference);
    }

    public static void onDurationSelected(SmokingSettingsFragment smokingSettingsFragment, int requestCode, Duration duration) {
        handleDurationSelected(smokingSettingsFragment, requestCode, duration);
    }

    /**
     * Starts loading the weekly average duration in the view model's scope and returns true at
     * once, which marks the click as handled.
     */
    private static final boolean handleSmokeDurationClick(SmokingSettingsFragment smokingSettingsFragment, Preference preference) {
        Intrinsics.checkNotNullParameter(smokingSettingsFragment, "this$0");
        SmokingSettingsViewModel viewModel = smokingSettingsFragment.getViewModel();
        viewModel.getClass();
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadWeeklyAverageDuration(viewModel, null));
        return true;
    }

    /**
     * Launches the smoke-goal check in the view model's scope and consumes the click with true.
     */
    private static final boolean handleTimeBetweenSmokesClick(SmokingSettingsFragment smokingSettingsFragment, Preference preference) {
        Intrinsics.checkNotNullParameter(smokingSettingsFragment, "this$0");
        SmokingSettingsViewModel viewModel = smokingSettingsFragment.getViewModel();
        viewModel.getClass();
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CheckSmokeGoalLaunch(viewModel, null));
        return true;
    }

    /**
     * Stores the picked duration as today's time between smokes in the application-wide scope, so
     * the write is not cancelled when this fragment or its view model goes away. The null check on
     * duration throws if the dialog hands back null.
     */
    private static final void handleDurationSelected(SmokingSettingsFragment smokingSettingsFragment, int requestCode, Duration duration) {
        Intrinsics.checkNotNullParameter(smokingSettingsFragment, "this$0");
        Intrinsics.checkNotNullParameter(duration, "value");
        SmokingSettingsViewModel viewModel = smokingSettingsFragment.getViewModel();
        viewModel.getClass();
        kotlinx.coroutines.BuildersKt.launch(Application.applicationScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveTimeBetweenSmokesForToday(viewModel, duration, null));
    }

    @Override
    public void createPreferences(Bundle icicle, String rootKey) {
        // Inflation must come first, because the listeners below attach to preferences by key.
        setPreferencesFromResource(R.xml.settings_smoking, rootKey);
        Lazy keySmokeDurationDelegate = SmokingSettings.smokeDurationKey;
        // Both keys get a widget click listener built around this fragment, one for smoke duration
        // and one for the time-between-smokes goal.
        setOnWidgetClickListener((String) SmokingSettings.smokeDurationKey.getValue(), new SmokingSettingsRef(this, 0));
        setOnWidgetClickListener((String) SmokingSettings.timeBetweenSmokesGoalKey.getValue(), new SmokingSettingsRef(this, 1));
    }

    @Override
    public boolean isPreferenceChangeValid(Preference preference, Object newValue) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        Intrinsics.checkNotNullParameter(newValue, "newValue");
        String key = preference.getKey();
        // The price per pack arrives as a Float, and the price per smoke is recomputed from it and
        // the stored pack size, e.g. 10.0 / 20 smokes = 0.5. A value that is not a Float throws
        // ClassCastException, which is caught, shown as a snackbar and rejected with false.
        if (Intrinsics.areEqual(key, (String) SmokingSettings.pricePerPackKey.getValue())) {
            try {
                float floatValue = ((Float) newValue).floatValue();
                SmokingSettings smokingSettings = ServiceLocator.get(this, SmokingSettings.class);
                float pricePerSmoke = floatValue / smokingSettings.getSmokesPerPack();
                String keyPricePerSmoke = (String) SmokingSettings.pricePerSmokeKey.getValue();
                Intrinsics.checkNotNullExpressionValue(keyPricePerSmoke, "KEY_PRICE_PER_SMOKE");
                smokingSettings.putFloat(keyPricePerSmoke, pricePerSmoke, false);
            } catch (Exception e) {
                showSnackbar("Invalid price per pack", Snackbar.LENGTH_SHORT);
                return false;
            }
        } else if (Intrinsics.areEqual(key, (String) SmokingSettings.smokesPerPackKey.getValue())) {
            try {
                long longValue = ((Long) newValue).longValue();
                SmokingSettings smokingSettings2 = ServiceLocator.get(this, SmokingSettings.class);
                float pricePerSmoke = smokingSettings2.getPricePerPack() / longValue;
                String keyPricePerSmoke = (String) SmokingSettings.pricePerSmokeKey.getValue();
                Intrinsics.checkNotNullExpressionValue(keyPricePerSmoke, "KEY_PRICE_PER_SMOKE");
                smokingSettings2.putFloat(keyPricePerSmoke, pricePerSmoke, false);
            } catch (Exception e2) {
                AndroidHelpers.logError(this, e2, () -> "Invalid smokes per pack");
                showSnackbar("Invalid smokes per pack", Snackbar.LENGTH_SHORT);
                return false;
            }
        } else if (Intrinsics.areEqual(key, (String) SmokingSettings.smokesPerDayGoalKey.getValue())) {
            SmokingSettingsViewModel viewModel = getViewModel();
            int longValue2 = (int) ((Long) newValue).longValue();
            viewModel.getClass();
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CheckTimeBetweenSmokesGoal(viewModel, longValue2, null));
        } else if (Intrinsics.areEqual(key, (String) SmokingSettings.timeBetweenSmokesGoalKey.getValue())) {
            SmokingSettingsViewModel viewModel2 = getViewModel();
            Duration ofMillis = Duration.ofMillis(((Long) newValue).longValue());
            Intrinsics.checkNotNullExpressionValue(ofMillis, "ofMillis(newValue as Long)");
            viewModel2.getClass();
            kotlinx.coroutines.BuildersKt.launch(Application.applicationScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveTimeBetweenSmokesForToday(viewModel2, ofMillis, null));
        }
        // Every branch that does not fail returns true, and unknown keys are accepted too, because
        // this override never calls the base check.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        SmokingSettingsViewModel viewModel = getViewModel();
        // The observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed. They are registered again on the next onViewCreated without piling up.
        viewModel.timeBetweenSmokesState.observe(getViewLifecycleOwner(), new ObserverAdapter(23, new SettingsPreferenceBinder(this, 0)));
        viewModel.durationState.observe(getViewLifecycleOwner(), new ObserverAdapter(23, new SettingsPreferenceBinder(this, 1)));
        viewModel.goalState.observe(getViewLifecycleOwner(), new ObserverAdapter(23, new SettingsPreferenceBinder(this, 2)));
        viewModel.countState.observe(getViewLifecycleOwner(), new ObserverAdapter(23, new SettingsPreferenceBinder(this, 3)));
        // The locale helper is built with this fragment. Its number-format LiveData is watched on
        // the view lifecycle, and each locale change goes to a binder.
        LocaleSettings.Lifecycle localeSettings$Lifecycle = new LocaleSettings.Lifecycle(this);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        SettingsPreferenceBinder settingsPreferenceBinder = new SettingsPreferenceBinder(this, 4);
        localeSettings$Lifecycle.numberFormatLocaleLive.observe(viewLifecycleOwner, new ObserverAdapter(23, settingsPreferenceBinder));
        // Results from the duration picker, shown as a child fragment, come back under this
        // request key. They are delivered while this fragment is at least started.
        getChildFragmentManager().setFragmentResultListener("DurationPickerDialogFragment.REQUEST", this, new DialogResultListener(new ResultListener(4, this), 2));
        // The base class's onViewCreated runs only after the observers and the result listener are
        // in place.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
