/*
 * Base preference screen that creates a license checker and a theme lifecycle lazily through
 * LifecycleFactory kinds 0 and 1. It applies night-mode changes through a shared observer and
 * toggles night mode from a menu item.
 */
package app.widget2;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.MediatorLiveData;

import app.config.ThemeSettings;
import app.duration.ObserverAdapter;
import callbacks.SharedCallbacks;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.app.NightMode;
import com.dalrimex.licensing.LicenseCheckerLifecycle;
import com.dalrimex.preference.PreferenceActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

public abstract class BaseSettingsActivity extends PreferenceActivity {
    public final Lazy licenseLifecycle;
    public final Lazy themeLifecycle;

    /**
     * Both lazies only record their factory here. Each lifecycle object is built on its first
     * getValue call.
     */
    public BaseSettingsActivity() {
        LifecycleFactory licenseFactory = new LifecycleFactory(this, 0);
        this.licenseLifecycle = LazyKt.lazy(licenseFactory);
        LifecycleFactory themeFactory = new LifecycleFactory(this, 1);
        this.themeLifecycle = LazyKt.lazy(themeFactory);
    }

    @Override
    public final LicenseCheckerLifecycle getLicenseChecker() {
        return (LicenseCheckerLifecycle) this.licenseLifecycle.getValue();
    }

    @Override
    public void onBeforeContent() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Creates the theme lifecycle on first use. Observing with the activity as owner ties the
        // theme callback to this activity's lifecycle.
        MediatorLiveData themeChanges = (MediatorLiveData) ((ThemeSettings.Lifecycle) this.themeLifecycle.getValue()).nightModeLive;
        Function1 handler = SharedCallbacks.THEME_OBSERVER;
        themeChanges.observe(this, new ObserverAdapter(4, handler));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toggle switches Dark to Light, and any other current mode to Dark.
        if (menuItem.getItemId() == R.id.menu_toggle_theme) {
            ThemeSettings settings = (ThemeSettings) ((ThemeSettings.Lifecycle) this.themeLifecycle.getValue()).settings;
            NightMode nightMode = NightMode.Dark;
            if (nightMode == settings.getNightMode()) {
                nightMode = NightMode.Light;
            }
            String value = (String) ThemeSettings.nightModePref.getValue();
            // Writes under the key held in ThemeSettings.nightModePref.
            settings.putEnum(value, nightMode, true);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
