/*
 * Keeps the app's night-mode choice as an enum preference, defaulting to NightMode.Dark, under the
 * preferences name shared by all BaseSettings subclasses. The nested Lifecycle copies it into a
 * state flow and live data and refreshes both when the night-mode key is reported changed.
 */
package app.config;

import androidx.lifecycle.FlowLiveDataConversions;
import kotlinx.coroutines.flow.StateFlowKt;
import android.content.Context;

import com.dalrimex.app.NightMode;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.lifecycle.LiveData;
import com.dalrimex.settings.Settings;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;
import app.dialog.BaseActivity;
import app.util2.ContextHelper;

public final class ThemeSettings extends BaseSettings {
    /**
     * Holds the localized key string from RemoteConfigParam.KEY_NIGHT_MODE, resolved once on first
     * use.
     */
    public static final Lazy nightModePref;

    static {
        nightModePref = LazyKt.lazy(RemoteConfigParam.KEY_NIGHT_MODE);
    }

    public ThemeSettings(Context context) {
        super(context);
    }

    protected ThemeSettings() {
        super(null);
    }

    @Override
    public final String getLogTag() {
        return "ThemeSettings";
    }

    @Override
    public final int getVersion() {
        return 1;
    }

    @Override
    public final String getVersionKey() {
        return "theme_settings_version";
    }

    public final NightMode getNightMode() {
        String key = (String) ThemeSettings.nightModePref.getValue();
        Intrinsics.checkNotNullExpressionValue(key, "KEY_NIGHT_MODE");
        // getEnum in the base class reads the stored enum with NightMode.Dark as the fallback; the
        // cast assumes it returns a NightMode.
        return (NightMode) getEnum(key, NightMode.Dark);
    }

    /**
     * Mirrors {@link ThemeSettings} into a flow and live data so that views follow changes.
     */
    public static final class Lifecycle extends Settings.SettingsLifecycle<ThemeSettings> {

        public final MutableStateFlow nightModeFlow = StateFlowKt.MutableStateFlow(((ThemeSettings) settings).getNightMode());

        /**
         * Live data value that updates automatically when {@link #nightModeFlow} updates.
         */
        public final LiveData nightModeLive = FlowLiveDataConversions.asLiveData(nightModeFlow);

        /**
         * Takes a BaseActivity as its owner and uses the ThemeSettings instance that
         * ServiceLocator returns for the app context.
         */
        public Lifecycle(final BaseActivity lifecycleOwner) {
            super(lifecycleOwner, ServiceLocator.get(ContextHelper.getAppContext(), ThemeSettings.class));
        }

        @Override
        public void onSettingChanged(final PreferenceCache preferences, final String key) {
            final ThemeSettings themeSettings = (ThemeSettings) preferences;

            // Any other key is ignored, and an equal NightMode leaves the flow unchanged.
            if (Intrinsics.areEqual(key, ThemeSettings.nightModePref.getValue())) {
                nightModeFlow.setValue(themeSettings.getNightMode());
            }
        }
    }
}
