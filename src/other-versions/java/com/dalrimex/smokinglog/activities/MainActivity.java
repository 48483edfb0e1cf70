package com.dalrimex.SmokingLog.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import b.n.a.E;
import b.n.a.a_2;
import b.n.a.o;
import b.n.a.w;
import b.q.g_2;

import b.y.T;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.fragments.DashboardFragment;
import com.dalrimex.SmokingLog.fragments.ExportFragment;
import com.dalrimex.SmokingLog.fragments.HistoryFragment;
import com.dalrimex.SmokingLog.fragments.SmokeListFragment;
import com.dalrimex.SmokingLog.models.Identifiable;
import com.dalrimex.SmokingLog.receivers.LocalBroadcastReceiver;

import shared.app.core.dialogs.DatePickerFactory;
import shared.app.core.dialogs.DialogArguments;
import shared.app.core.dialogs.DialogFactory;
import shared.app.core.dialogs.PendingDialogFragment;
import shared.app.core.dialogs.UpgradeDialogFragment;
import shared.app.core.fragments.BaseFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Hosts each of the core functional fragments.
 */
public class MainActivity extends Activity
        implements DatePickerFactory.DatePickerResultListener, DialogArguments.UpgradeDialogListener,
        DialogFactory.DialogResultListener, SharedPreferences.OnSharedPreferenceChangeListener
{
    private static final String TAG = MainActivity.class.getSimpleName();

    //region Lifecycle Methods

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupToolbar(false);

        // Only allow SmokeListFragment to be added once
        if (null == savedInstanceState) {
            showSmokeList();
        }

        // Listen for update-available broadcasts
        new UpdateAvailableReceiver(this, getLifecycle());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A pending dialog takes priority, and the upgrade dialog is only considered when none was
        // shown. Both checks run on every resume.
        if (!showPendingDialog()) {
            if (UpgradeDialogFragment.shouldShow(this)) {
                UpgradeDialogFragment upgradeDialog = new UpgradeDialogFragment();

                Bundle arguments = new Bundle(1);
                arguments.putInt("com.dalrimex.SmokingLog.extra.DIALOG_ID", 10012);
                upgradeDialog.setArguments(arguments);

                showDialog(upgradeDialog, false);
            }
        }

        // Tracking runs on every resume, whether or not a dialog was shown.
        getAnalytics().track();
    }

    @Override
    public void onBackPressed()
    {
        if (getDrawerLayout() != null && getDrawerLayout().e(GravityCompat.START)) {
            closeDrawer();
        } else if (m().b() <= 1) { // Will exit, no fragments left in back stack stack
            logLifecycle("Only one fragment, exiting...");
            finish();
        } else {
            super.onBackPressed();
        }
    }

    //endregion

    //region Listener Methods

    /**
     * Listener method when a preference value has changed.
     *
     * @param preferences Shared preferences store.
     * @param key         Key of the preference that was modified.
     */
    @Override
    public void onSharedPreferenceChanged(final SharedPreferences preferences, final String key)
    {
        // The change reaches only the fragment returned for primary_content, and only if it
        // implements the matching listener; otherwise it is dropped. The three methods below
        // follow the same rule.
        Fragment fragment = m().a(R.id.primary_content);
        if (fragment instanceof SharedPreferences.OnSharedPreferenceChangeListener) {
            ((SharedPreferences.OnSharedPreferenceChangeListener) fragment).onSharedPreferenceChanged(preferences, key);
        }
    }

    @Override
    public void onDatePicked(final DialogArguments args, final Calendar value)
    {
        Fragment fragment = m().a(R.id.primary_content);
        if (fragment instanceof DatePickerFactory.DatePickerResultListener) {
            ((DatePickerFactory.DatePickerResultListener) fragment).onDatePicked(args, value);
        }
    }

    @Override
    public void onUpgradeDialogResult(final DialogArguments args, final int result)
    {
        Fragment fragment = m().a(R.id.primary_content);
        if (fragment instanceof DialogArguments.UpgradeDialogListener) {
            ((DialogArguments.UpgradeDialogListener) fragment).onUpgradeDialogResult(args, result);
        }
    }

    @Override
    public void onItemPicked(final DialogArguments args, final Identifiable item)
    {
        Fragment fragment = m().a(R.id.primary_content);
        if (fragment instanceof DialogFactory.DialogResultListener) {
            ((DialogFactory.DialogResultListener) fragment).onItemPicked(args, item);
        }
    }

    /**
     * Fires when a navigation drawer option has been selected.
     *
     * @param item The selected item menu item.
     * @return {@code true} if the event was consumed; otherwise, {@code false}.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item)
    {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_dashboard:
                showFragment(new DashboardFragment(), false);
                break;
            case R.id.action_export:
                showFragment(new ExportFragment(), false);
                break;
            case R.id.action_today:
                showSmokeList();
                break;
            case R.id.action_history:
                showFragment(new HistoryFragment(), false);
                break;
            case R.id.action_development_options:
                // DevelopmentActivity is started without changing the shown fragment.
                DevelopmentActivity.start(this);
                break;
            default:
                handled = false;
                break;
        }

        // The drawer closes in both cases; unhandled items then go to onOptionsItemSelected, whose
        // result is returned.
        if (handled) {
            closeDrawer();
        } else {
            closeDrawer();
            return onOptionsItemSelected(item);
        }
        return true;
    }

    //endregion

    //region Utility Methods

    /**
     * Shows the specified fragment.
     *
     * @param fragment      Instance of the fragment to be added.
     * @param keepBackStack {@code false} to pop back to the first back stack entry before adding the fragment.
     */
    public final void showFragment(final BaseFragment fragment, final boolean keepBackStack)
    {
        // The fragment key names its back stack entry and is compared against existing entries
        // below.
        String key = fragment.getFragmentKey();
        o manager = m();

        // Check if tab currently shown is the same as tab selected
        if (manager.b() > 0) {
            int index = manager.b() - 1;
            if (((w) manager).k.get(index).j.equals(key)) {
                // Reselecting the entry already on top returns before any transaction, so its
                // fragment is not recreated.
                return;
            }
        }

        // Pop back to an existing back stack entry with the same key, if any
        w managerImpl = (w) manager;
        managerImpl.g();
        if (!managerImpl.a(key, -1, 0)) {
            // With keepBackStack false, drawer switches reset to the first entry instead of piling
            // up. With true, the new fragment stacks on top so back returns to the previous one.
            if (!keepBackStack && manager.b() > 1) {
                // Pop back to the first back stack entry
                manager.a(managerImpl.k.get(0).u, 0);
            }

            // Replace the current content view with the specified fragment
            E transaction = new a_2(managerImpl);
            transaction.a(R.id.primary_content, fragment);
            // This key is what the top-of-stack check above compares against.
            transaction.a(key);
            transaction.a();

            // Run the pending transactions now
            try {
                // An IllegalStateException while running pending transactions is ignored, so
                // showFragment never throws it from this step.
                w pendingManager = (w) manager;
                pendingManager.q();
                pendingManager.r();
            } catch (final IllegalStateException e) {
                // Ignored
            }
        }
    }

    /**
     * Shows the main fragment.
     */
    public void showSmokeList()
    {
        // The main list resets the back stack to its first entry.
        showFragment(new SmokeListFragment(), false);
    }

    /**
     * Shows the smoke list for the provided date.
     *
     * @param value The date to show.
     */
    public void showSmokeListForDate(final Date value)
    {
        // A date-specific list stacks on top, so back returns to the previous fragment.
        showFragment(SmokeListFragment.newInstance(value), true);
    }

    /**
     * Shows a pending dialog if one exists.
     *
     * @return {@code true} if the dialog is showing; otherwise, {@code false}.
     */
    public final boolean showPendingDialog()
    {
        // Shown again on every resume for as long as the pending state holds; the dialog id is
        // 10018.
        if (PendingDialogFragment.isPending()) {
            PendingDialogFragment dialog = new PendingDialogFragment();
            Bundle arguments = new Bundle(1);
            arguments.putInt("com.dalrimex.SmokingLog.extra.DIALOG_ID", 10018);
            dialog.setArguments(arguments);
            showDialog(dialog, false);
            return true;
        }
        return false;
    }

    /**
     * No intent flags are set; FeelingActivity.finish calls this when it was the task root.
     */
    public static void start(@NonNull final android.app.Activity context)
    {
        // Create intent referencing MainActivity
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    //endregion

    //region Inner Classes

    /**
     * Receives update-available broadcasts and shows the pending dialog.
     */
    private class UpdateAvailableReceiver extends LocalBroadcastReceiver
    {
        public UpdateAvailableReceiver(final Context context, final g_2 lifecycle)
        {
            super(context, lifecycle);
        }

        @NonNull
        @Override
        public IntentFilter getIntentFilter()
        {
            IntentFilter updateAvailableFilter = new IntentFilter();
            updateAvailableFilter.addAction("com.dalrimex.SmokingLog.action.UPDATE_AVAILABLE");
            return updateAvailableFilter;
        }

        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            String action = intent.getAction();
            if (T.h(action)) {
                return;
            }

            // Only the action registered in getIntentFilter opens the pending dialog.
            if ("com.dalrimex.SmokingLog.action.UPDATE_AVAILABLE".equals(action)) {
                tryShowPendingDialog(MainActivity.this);
            }
        }
    }

    //endregion

    public static boolean tryShowPendingDialog(MainActivity mainActivity) {
        return mainActivity.showPendingDialog();
    }
}
