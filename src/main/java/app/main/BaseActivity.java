/*
 * Base for the app's activities. It creates the license checker and the theme settings lifecycle
 * lazily through LifecycleInitializer, using kind 0 and kind 1. It observes the night mode from
 * onCreate and flips the theme from the menu. It starts the remote config fetch at most once,
 * guarded by a shared flag. From onStart it starts the background services, but not on the first
 * launch.
 */
package app.main;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.config.ApplicationSettings;
import app.config.RemoteConfigManager;
import app.config.ThemeSettings;
import app.smoke3.SmokeServiceHelper;
import app.duration.ObserverAdapter;
import app.prefs.ServiceLocator;

import callbacks.SharedCallbacks;

import callbacks2.SwitchingCallback;

import com.dalrimex.app.NightMode;
import com.dalrimex.licensing.LicenseCheckerLifecycle;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.dalrimex.smokinglog.services.SummaryNotificationService;

import com.dalrimex.smokinglog.services.WidgetService;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base activity that owns the license checker and theme settings lifecycles, handles the theme
 * toggle menu item and starts the remote config fetch and background services.
 */
public abstract class BaseActivity extends app.dialog.BaseActivity {

    public static final int NONE;

    /**
     * Kind 0 builds the license checker lifecycle on the first getValue call.
     */
    public final Lazy licenseChecker = LazyKt.lazy(new LifecycleInitializer(this, 0));

    /**
     * Kind 1 builds the theme settings lifecycle, which also creates it when onCreate first reads
     * it.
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
        // The observer is bound to this activity, so it stops receiving updates when the activity
        // is destroyed.
        super.onCreate(savedInstanceState);
        ((ThemeSettings.Lifecycle) themeSettings.getValue()).nightModeLive.observe(
                this, new ObserverAdapter(2, SharedCallbacks.THEME_OBSERVER)
        );
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // A null menu throws here before the superclass is reached.
        Intrinsics.checkNotNullParameter(menu, "menu");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == com.dalrimex.SmokingLog.R.id.menu_toggle_theme) {
            final ThemeSettings settings = (ThemeSettings) ((ThemeSettings.Lifecycle) themeSettings.getValue()).settings;
            final NightMode currentMode = settings.getNightMode();
            // Dark turns into Light, and every other mode, Light included, turns into Dark.
            final NightMode targetMode = NightMode.Dark == currentMode ? NightMode.Light : NightMode.Dark;
            settings.putEnum((String) ThemeSettings.nightModePref.getValue(), targetMode, true);
            return true;
        }
        // Any item other than the theme toggle goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        final FirebaseRemoteConfig remoteConfig = RemoteConfigManager.getRemoteConfig();
        if (remoteConfig != null) {
            // Starts a single remote config fetch
            if (RemoteConfigManager.initialized.compareAndSet(false, true)) {
                // The completion listener receives the config instance to act on once the fetch
                // ends.
                final SwitchingCallback call = new SwitchingCallback(0, remoteConfig);
                remoteConfig.fetch().addOnCompleteListener(call);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The default of true treats a missing preference as a first launch, so no service starts
        // until the flag has been stored as false.
        if (!((ApplicationSettings) ServiceLocator.get(this, ApplicationSettings.class)).getBoolean("is_first_launch", true)) {
            SummaryNotificationService.startIfEnabled(this);
            SmokeServiceHelper.startWearServiceIfEnabled(this);
            WidgetService.start(this);
        }
    }
}
