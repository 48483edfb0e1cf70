package app.main;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.config.ApplicationSettings;
import app.config.RemoteConfigManager;
import app.config.TaskCallback;
import app.config.ThemeSettings;
import app.data.smoke.SettingsCompanion;
import app.duration.ObserverAdapter;
import app.prefs.ServiceLocator;

import callbacks.SharedCallbacks;

import callbacks2.SwitchingCallback;

import com.dalrimex.app.NightMode;
import com.dalrimex.licensing.LicenseCheckerLifecycle;

import g9.i_2;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

import services.SummaryDataSource;

import wear.WearServiceCompanion;

import ye.g_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base activity that owns the license checker and theme settings lifecycles, handles the theme
 * toggle menu item and starts the remote config fetch and background services.
 */
public abstract class BaseActivity extends app.dialog.BaseActivity {

    public static final int NONE;

    /**
     * Kind 0 of LifecycleInitializer builds the license checker held here.
     */
    public final Lazy licenseChecker = LazyKt.lazy(new LifecycleInitializer(this, 0));

    /**
     * Kind 1 builds the theme lifecycle; any nonzero kind would do the same.
     */
    public final Lazy themeSettings = LazyKt.lazy(new LifecycleInitializer(this, 1));

    static {
        NONE = 0;
    }

    @Override
    public final LicenseCheckerLifecycle getLicenseChecker() {
        return (com.dalrimex.smokinglog.licensing.LicenseCheckerLifecycle) licenseChecker.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Observed with this activity as owner, after super.onCreate has run.
        super.onCreate(savedInstanceState);
        ((ThemeSettings.Lifecycle) themeSettings.getValue()).nightModeLive.e(
                this, new ObserverAdapter(2, SharedCallbacks.THEME_OBSERVER)
        );
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == com.dalrimex.SmokingLog.R.id.menu_toggle_theme) {
            final ThemeSettings settings = (ThemeSettings) ((ThemeSettings.Lifecycle) themeSettings.getValue()).settings;
            final NightMode currentMode = settings.getNightMode();
            // Only Dark switches to Light; any other mode switches to Dark.
            final NightMode targetMode = NightMode.Dark == currentMode ? NightMode.Light : NightMode.Dark;
            settings.putEnum((String) ThemeSettings.nightModePref.getValue(), targetMode, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        final xe.a_2 remoteConfig = RemoteConfigManager.getRemoteConfig();
        if (remoteConfig != null) {
            // Starts a single remote config fetch
            if (RemoteConfigManager.initialized.compareAndSet(false, true)) {
                final g_2 fetcher = remoteConfig.f;
                // Copied so the added fetch type header does not change the fetcher's own map.
                final HashMap headers = new HashMap<>(fetcher.h);
                headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
                final bb.g_2 task = fetcher.e.b();
                final i_2 request = new i_2(fetcher, headers);
                final SwitchingCallback call = new SwitchingCallback(0, remoteConfig);
                task.e(fetcher.c, request).j(ed.i_2.INSTANCE, new TaskCallback(19)).k(call);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A missing flag defaults to true, so services stay off until the first launch has been
        // recorded as done.
        if (!((ApplicationSettings) ServiceLocator.get(this, ApplicationSettings.class)).getBoolean("is_first_launch", true)) {
            SummaryDataSource.start(this);
            WearServiceCompanion.start(this);
            SettingsCompanion.start(this);
        }
    }
}
