package app.widget2;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.m0_2;

import app.config.ThemePreferences;
import app.duration.ObserverAdapter;
import app.ui.binding.ThemeChangeHandler;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.app.NightMode;
import com.dalrimex.licensing.LicenseCheckerLifecycle;
import com.dalrimex.preference.PreferenceActivity;
import com.dalrimex.smokinglog.settings.ThemeSettings;

import rg.h_2;

public abstract class BaseSettingsActivity extends PreferenceActivity {
    public final h_2 licenseLifecycle;
    public final h_2 themeLifecycle;

    public BaseSettingsActivity() {
        // Kind 0 selects the license checker and kind 1 the theme lifecycle in LifecycleFactory.
        LifecycleFactory licenseFactory = new LifecycleFactory(this, 0);
        this.licenseLifecycle = new h_2(licenseFactory);
        LifecycleFactory themeFactory = new LifecycleFactory(this, 1);
        this.themeLifecycle = new h_2(themeFactory);
    }

    @Override
    public final LicenseCheckerLifecycle getLicenseLifecycle() {
        return (LicenseCheckerLifecycle) this.licenseLifecycle.getValue();
    }

    @Override
    public void onBeforeContent() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The registration runs on every onCreate, with this activity passed as the first argument
        // to e.
        m0_2 themeChanges = ((ThemeSettings.Lifecycle) this.themeLifecycle.getValue()).themeChanges;
        ThemeChangeHandler handler = ThemeChangeHandler.INSTANCE;
        themeChanges.e(this, new ObserverAdapter(4, handler));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_toggle_theme) {
            // Dark switches to Light; any other current mode switches to Dark.
            ThemePreferences settings = (ThemePreferences) ((ThemeSettings.Lifecycle) this.themeLifecycle.getValue()).settings;
            NightMode nightMode = NightMode.Dark;
            if (nightMode == settings.getNightMode()) {
                nightMode = NightMode.Light;
            }
            String value = (String) ThemePreferences.nightModePref.getValue();
            // Writes under the key held in ThemePreferences.nightModePref.
            settings.putNightMode(value, nightMode, true);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
