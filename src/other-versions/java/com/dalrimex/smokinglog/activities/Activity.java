package com.dalrimex.SmokingLog.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import a.a.a.a.c_2;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b.b.a.m;
import b.n.a.e_2;
import b.q.g_2;
import b.y.T;

import butterknife.ButterKnife;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.models.Identifiable;
import com.dalrimex.SmokingLog.receivers.BroadcastReceiver;
import com.dalrimex.SmokingLog.viewmodels.FontLoaderViewModel;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import lib.common.app.helpers.Analytics;
import lib.common.app.helpers.UserSettings;
import lib.common.app.license.LicenseManager;
import lib.common.app.listeners.AdViewListener;
import lib.common.app.tasks.AdLoadTask;
import lib.common.app.utils.StringUtils;
import lib.common.app.utils.resources.StringResources;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base for app screens. It shows a banner ad unless licensed and rechecks the license on resume
 * and when the paid package changes. Drawer items go through the same handler as options menu
 * items.
 */
public abstract class Activity extends m implements LicenseManager.LicenseListener, NavigationView.a_2 {
    
    /**
     * Holds the handler that is used to delay ad loading
     */
    public final Handler handler3 = new Handler();
    
    /**
     * Holds our runnable that will be used to delay ad loading
     */
    public final AdLoadRunnable adLoadRunnable = new AdLoadRunnable();
    
    /// UI COMPONENTS ///
    
    /**
     * Holds the ad view
     */
    public AdView _adView;
    
    /**
     * Holds the drawer layout
     */
    public DrawerLayout _drawerLayout;

    /**
     * Holds the navigation view
     */
    public NavigationView _navigationView;

    /// MANAGERS ///
    
    /**
     * Holds the font loader view model
     */
    public FontLoaderViewModel fontViewModel;
    
    /**
     * Holds the analytics helper
     */
    public Analytics analytics;
    
    /**
     * This object is used as a lock for {@code settingsManager}
     */
    public final Object settingsLock = new Object();
    
    /**
     * Holds the user settings
     */
    public UserSettings settingsManager;
    
    /**
     * Holds a flag indicating whether or not the activity is currently resumed
     */
    public AtomicBoolean isResumed = new AtomicBoolean(false);

    /// TASKS ///

    public AdLoadTask adLoadTask;

    /**
     * Static entry that AdLoadRunnable uses to call loadAd2 on the given activity.
     */
    public static void loadAdForRunnable(final Activity activity) {
        activity.loadAd2();
    }
    
    /**
     * Loads a banner ad, or hides the ad view when the app is licensed
     */
    public final void loadAd2() {

        // Layouts without an ad view make this a no-op.
        if (_adView != null) {
            
            // The license is read fresh on every call, so a license change shows or hides the
            // banner on the next load.
            if (!LicenseManager.isLicensed()) {
    
                // Debug purposes
                logLifecycle("loadAd()");
                
                // Create the ad request builder and create the request
                final d.c.b.a.a.d_2.a_2 adBuilder = new d.c.b.a.a.d_2.a_2();
                final d.c.b.a.a.d_2 adRequest = new d.c.b.a.a.d_2(adBuilder, null);
                _adView.a(adRequest);
            } else {
                
                // Banner is not shown to user
                setAdVisibility(View.GONE);
            }
        }
    }

    public final void setAdVisibility(int visibility) {
        // If the ad view doesn't exist, don't do anything
        if (_adView == null) { return; }

        // Update the visibility of the ad view
        _adView.setVisibility(visibility);
    }

    /**
     * Schedules loadAd2 to run one minute (60,000 ms) later; it does not start an activity.
     * Pending callbacks are removed first so at most one delayed load is queued. While paused,
     * nothing is rescheduled.
     */
    public static void start(final Activity activity) {

        // Debug purposes
        activity.logLifecycle("loadAdDelayed()");
        
        // We only want one delayed load ad task running at a time
        activity.handler3.removeCallbacks(activity.adLoadRunnable);
        
        // Only schedule ad reload if we're currently focused
        if (activity.isResumed()) {
            
            // Specify a 60 second total delay into posting the ad reload task
            activity.handler3.postDelayed(activity.adLoadRunnable, DateUtils.MINUTE_IN_MILLIS);
        }
    }
    
    /**
     * Holds a runnable that is used to load ad after a delay
     */
    private class AdLoadRunnable implements Runnable {
        
        @Override
        public void run() {
            // handler3 is created when the activity is constructed, so this runs on that thread's
            // looper.
            loadAdForRunnable(Activity.this);
        }
    }
    
    /**
     * Holds a broadcast receiver that monitors the paid version being installed or removed
     */
    private class PackageReceiver extends BroadcastReceiver {
        
        /**
         * Creates a new instance of the receiver
         *
         * @param context The context
         */
        public PackageReceiver(final Context context, final g_2 lifecycle) {
            super(context, lifecycle);
        }
        
        @Override
        public IntentFilter getIntentFilter() {
            
            final IntentFilter intentFilter = new IntentFilter();
            
            // We want to detect if the paid version is added or removed
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry the package name as a "package:" URI. Without this data
            // scheme the filter would match none of them.
            intentFilter.addDataScheme("package");
            
            return intentFilter;
        }
        
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            final Uri intentData = intent.getData();
            
            // Sanity checks
            if (action == null || intentData == null || intentData.getSchemeSpecificPart() == null) { return; }
            
            // Check if the paid version was added or removed
            if (intentData.getSchemeSpecificPart().equals("com.dalrimex.SmokingLogPlus")) {
                
                // By default, don't check license
                boolean checkLicense = false;
                
                // Handle event
                switch (action) {
                    // Both fresh installs and reinstalls of the paid package trigger a recheck.
                    case Intent.ACTION_PACKAGE_ADDED:
                        
                        // The app was added
                        checkLicense = true;
                        break;
                    case Intent.ACTION_PACKAGE_REMOVED:
                        
                        // Check if the app is removed entirely vs. is being updated
                        final Bundle extras = intent.getExtras();
                        // During an update the old package is removed with EXTRA_REPLACING set to
                        // true. Skipping the check then keeps an upgrade from counting as an
                        // uninstall. Missing extras count as a real removal.
                        final boolean isPackageUpdate = extras != null && extras.getBoolean(Intent.EXTRA_REPLACING, false);
                        checkLicense = !isPackageUpdate;
                        
                        break;
                }
                
                // Check if we need to check the license
                if (checkLicense) {
                    
                    // Check the user's license
                    checkLicense(true);
                }
            }
        }
    }
    
    public final void logLifecycle(final String message) {
    }
    
    /**
     * Subclasses must call super.onCreate before setupToolbar, because setupToolbar reads
     * fontViewModel, which is assigned here.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        
        // Defer to super
        super.onCreate(savedInstanceState);
        
        // Debug purposes
        logLifecycle("onCreate() -- savedInstanceState == null: " + (savedInstanceState == null));
        
        // Receiver that listens for the paid version being installed or removed, bound to this activity's lifecycle
        new PackageReceiver(this, getLifecycle());

        // Loads the shared font view model (typeface available via observing typeface live data)
        fontViewModel = c_2.a(this).a(FontLoaderViewModel.class);
        
        // Creates a helper used for analytics
        analytics = new Analytics(this);
    }
    
    @Override
    public void onDestroy() {
        
        // Debug purposes
        logLifecycle("onDestroy()");

        // Destroys the ad
        if (_adView != null) {
            _adView.a();
        }

        // Stop the task if it's running
        if (adLoadTask != null) {
            // The task was built with this activity as both arguments, so it is stopped before the
            // activity goes away.
            adLoadTask.stop();
        }
        
        // Defer to super
        super.onDestroy();
    }
    
    /**
     * One handler for toolbar menu and drawer items, since a(MenuItem) forwards here. Ids not
     * listed fall through to super.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_about:
                AboutActivity.start((android.app.Activity) this);
                return true;
            case R.id.action_check_license:
                checkLicense(true);
                return true;
            case R.id.action_upgrade:
                T.a(this);
                return true;
            case R.id.action_settings:
                SettingsActivity.launch((android.app.Activity) this);
                return true;
            case R.id.action_chart:
                ChartsActivity.start((android.app.Activity) this);
                return true;
            case R.id.action_feedback:
                final d.c.b.b.k.b_2 builder = new d.c.b.b.k.b_2(this, R.style.Theme_Dialog_Alert);
                
                final View feedbackDialog = T.a((Context) this, LayoutInflater.class).inflate(R.layout.feedback_dialog, null);
                
                final TextView tvSysInfo = feedbackDialog.findViewById(R.id.textview_system_information);
                tvSysInfo.setText(StringUtils.getSystemInformation(this));
                
                // Use the inflated layout as the dialog's view and make the dialog cancelable
                final AlertController.a_2 params = builder.a;
                params.z = feedbackDialog;
                params.y = 0;
                params.E = false;
                params.r = true;
                
                builder.a(StringResources.getString(this, R.string.no), (dialog, which) -> {
                    T.a(this, dialog, which);
                });
                
                builder.b(StringResources.getString(this, R.string.yes), (dialog, which) -> {
                    T.b(this, dialog, which);
                });
                
                builder.a.f = StringResources.getString(this, R.string.feedback);
                
                builder.a().show();
                return true;
            case R.id.action_help:
                HelpActivity.start(this, null);
                return true;
            case android.R.id.home:
                // Home is only consumed when this layout has a drawer layout; otherwise it falls
                // through to super.
                if (_drawerLayout != null) {
                    try {
                        // The exception is swallowed so home still counts as handled.
                        _drawerLayout.f(Gravity.START);
                    } catch (IllegalArgumentException ignored) {
                        // Ignored
                    }
                    return true;
                }
        }
        
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * isResumed is cleared first so a delayed ad load requested while pausing is not posted.
     */
    @Override
    public void onPause() {
        
        // No longer resumed
        isResumed.set(false);
        
        // Debug purposes
        logLifecycle("onPause()");
        
        // Pause ad
        if (_adView != null) {
            _adView.b();
        }
        
        // Defer to super
        super.onPause();
    }
    
    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        
        // Defer to super
        super.onRestoreInstanceState(savedInstanceState);

        // Debug purposes
        logLifecycle("onRestoreInstanceState()");
    }
    
    /**
     * isResumed is set only after super.onResume. The license is checked without a user trigger on
     * every resume, and AdLoadTask.shouldRun may decline it.
     */
    @Override
    public void onResume() {
        
        // Defer to super
        super.onResume();
        
        // Debug purposes
        logLifecycle("onResume()");
        
        // Resumed
        isResumed.set(true);
        
        // Resume ad
        if (_adView != null) {
            // The ad resumes before the license check, which may hide it again.
            _adView.c();
        }
        
        // Checks the user's license when the activity resumes
        checkLicense(false);
        
        // Show or hide the development options group in the navigation drawer
        setNavigationGroupVisible(R.id.navigation_group_five, getSettings().isDevelopmentOptionsEnabled());
    }
    
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        
        // Defer to super
        super.onSaveInstanceState(outState);
        
        // Debug purposes
        logLifecycle("onSaveInstanceState()");
    }
    
    @Override
    public void onStart() {
        
        // Defer to super
        super.onStart();

        // Debug purposes
        logLifecycle("onStart()");
    }
    
    @Override
    public void onStop() {
        
        // Defer to super
        super.onStop();

        // Debug purposes
        logLifecycle("onStop()");
    }
    
    /**
     * Field binding runs after the layout is set, and the null checks below rely on it. Layouts
     * with no ad view or navigation view leave those fields null.
     */
    @Override
    public void setContentView(int layoutResID) {
        
        // Set the layout through the delegate
        p().b(layoutResID);
        
        // Bind views
        ButterKnife.a(this);
        
        // Register ad listener (if ad exists)
        if (_adView != null) {
            
            _adView.setAdListener(new AdViewListener(this));
        }

        // Set up the navigation view
        if (_navigationView != null) {

            _navigationView.setNavigationItemSelectedListener(this);
        }
    }
    
    @Override
    public void setTitle(final CharSequence title) {
        // A null title is passed on unchanged; any other title is converted to a string and passed
        // through T.c.
        super.setTitle(title == null ? null : T.c(title.toString()));
    
    }
    
    public final void closeDrawer() {

        // Sanity check
        if (_drawerLayout == null) { return; }
        
        // Close drawer layout
        _drawerLayout.b();
    }
    
    public final DrawerLayout getDrawerLayout() {
        return _drawerLayout;
    }
    
    /**
     * Returns the analytics helper
     *
     * @return the analytics helper
     */
    public final Analytics getAnalytics() {
        return analytics;
    }
    
    /**
     * Gets the settings manager
     *
     * @return the settings manager
     */
    public final UserSettings getSettings() {
        // Created on first use from the application context. The lock keeps two threads from each
        // creating an instance.
        synchronized (settingsLock) {
            if (settingsManager == null) {
                settingsManager = new UserSettings(getApplicationContext());
            }
        }
        
        return settingsManager;
    }
    
    /**
     * Returns whether or not the external storage is available for reading
     *
     * @return whether or not the external storage is mounted (read-write or read-only)
     */
    public final boolean isExternalStorageAvailable() {
        
        final String state = Environment.getExternalStorageState();
        // Read-only mounts count as available, so this does not mean the storage can be written.
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }
    
    /**
     * Returns whether or not the activity is resumed
     *
     * @return true if the activity is resumed
     */
    public final boolean isResumed() {
        return isResumed.get();
    }

    /**
     * Call after setContentView and super.onCreate. With a drawer, reset is ignored; without one,
     * reset alone goes to the action bar.
     */
    public void setupToolbar(final boolean reset) {
        final Toolbar toolbar = findViewById(R.id.toolbar);

        // Sanity check
        if (toolbar == null) { return; }

        // Set the toolbar
        a(toolbar);

        // Get the support action bar for this activity
        final b.b.a.a_2 actionBar = q();
        
        if (actionBar != null) {
            if (_drawerLayout != null) {
                
                // Enabled home as up
                actionBar.c(true);
                
                // Show the home / menu button as being a menu icon
                actionBar.a(R.drawable.ic_menu_white);
            } else {
                
                // No navigation drawer available, so use the requested home as up setting
                actionBar.c(reset);
            }
        }

        // A null typeface leaves the toolbar font unchanged.
        fontViewModel.typeface().a(this, typeface -> {
            
            // Sanity check
            if (typeface != null) {
    
                // Set the typeface on the toolbar (title / subtitle)
                FontLoaderViewModel.setToolbarTypeface(toolbar, typeface);
            }
        });
    }

    public final void setSubtitle(final CharSequence subtitle) {
        
        // Get the support action bar
        final b.b.a.a_2 actionBar = q();
        
        // Sanity check
        if (actionBar != null) {
            
            // Set the subtitle
            actionBar.a(subtitle);
        }
    }
    
    /**
     * Does nothing if the layout has no navigation view or the menu has no such item.
     */
    public final void setNavigationItemChecked(final int menuResId, final boolean checked) {
        
        // Sanity check
        if (_navigationView == null) { return; }
        
        // Get all items in the menu
        final Menu menu = _navigationView.getMenu();
        
        // Sanity check
        if (menu == null) { return; }
        
        final MenuItem m = menu.findItem(menuResId);
        
        // Sanity check
        if (m == null) { return; }
        
        // Set the checked property of the menu item
        m.setChecked(checked);
    }
    
    /**
     * Does nothing if the layout has no navigation view.
     */
    public final void setNavigationGroupVisible(final int groupResId, final boolean visible) {
        
        // Sanity check
        if (_navigationView == null) { return; }
        
        // Get all items in the menu
        final Menu menu = _navigationView.getMenu();
        
        // Sanity check
        if (menu == null) { return; }
        
        // Set the visibility of a group within the navigation menu
        menu.setGroupVisible(groupResId, visible);
    }
    
    /**
     * identifiable must not be null. Its id becomes the result code; the activity is not finished
     * here.
     */
    public void finishWithResult(final Identifiable identifiable) {

        // Set result that was selected
        setResult(identifiable.getId());
    }

    /**
     * The cancelable setting is applied to an already-created dialog too, so it holds whether or
     * not the dialog exists yet. Fragments are shown under the fixed tag "dialog_fragment".
     */
    public final void showDialogFragment(final e_2 f, final boolean cancelable) {
        // Apply the cancelable flag to the fragment and its dialog (if already created)
        f.e = cancelable;
        final Dialog dialog = f.h;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }

        // Show the specified fragment
        f.f = true;
        f.a(m(), "dialog_fragment");
    }
    
    protected final class SnackbarCallback extends BaseTransientBottomBar.a_2<Snackbar> {
        
        public SnackbarCallback() {
        }
        
        /**
         * Finishes the activity on every callback, whatever the event code.
         */
        @Override
        public void a(final Snackbar transientBottomBar, final int event) {
            
            // Catches the snackbar callback and finishes the activity
            finish();
        }
    }
    
    /// LICENSE LISTENER ///

    public static void setAdViewVisibility(final Activity activity, final int visibility) {

        // If the ad view doesn't exist, don't do anything
        if (activity._adView == null) { return; }

        // Update the visibility of the ad view
        activity._adView.setVisibility(visibility);
    }

    /**
     * userTriggered is passed to AdLoadTask.shouldRun. A running task is always replaced, never
     * run alongside a new one. When no check runs, the cached license state alone decides the ad
     * and group three.
     */
    public final void checkLicense(final boolean userTriggered) {

        // Check if we should perform a license check
        if (AdLoadTask.shouldRun(this, userTriggered)) {

            // Check if a task is already running
            if (adLoadTask != null) {

                // Stop current task (we will always want to create a new one)
                adLoadTask.stop();
            }

            // Create the task
            adLoadTask = new AdLoadTask(this, this);

            // Start the task
            adLoadTask.execute();
        } else {

            // Check if license exists
            if (LicenseManager.isLicensed()) {

                // Banner is not shown to user
                setAdVisibility(View.GONE);

                // Update navigation drawer
                setNavigationGroupVisible(R.id.navigation_group_three, false);
            } else {

                loadAd2();

                // Update navigation drawer
                setNavigationGroupVisible(R.id.navigation_group_three, true);
            }
        }
    }

    /**
     * The visibility argument is not used; loadAd2 reads the license again to decide whether to
     * show or hide the banner.
     */
    @Override
    public void updateAdVisibility(final int visibility) {
        // Shows / hides the banner ad

        loadAd2();

        // Update navigation drawer
        setNavigationGroupVisible(R.id.navigation_group_three, !LicenseManager.isLicensed());
    }

    /**
     * Closes the drawer, then reuses option handling so drawer items and menu items share their
     * ids.
     */
    @Override
    public boolean a(MenuItem item) {

        // Closes the drawer
        closeDrawer();

        // Simply defers to our options selected listener
        return onOptionsItemSelected(item);
    }
}
