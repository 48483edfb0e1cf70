/*
 * Base activity that offers overridable navigation, app bar and licensing hooks (null by default),
 * sets up the toolbar, shows dialog fragments without duplicating a tagged one, and logs each
 * lifecycle step. Both setContentView overloads post a DeferredCallback to the main-thread
 * handler, so onContentViewReady runs on a later loop turn than the layout change. The static
 * lastActiveTime is shared by all instances and refreshed on pause, resume and user input. Menu
 * items go to the navigation graph first when getNavController is non-null, and up navigation uses
 * NavigationUI when getAppBarConfig is non-null.
 */
package app.dialog;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.internal.view.SupportMenu;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.ads.LifecycleEvent;

import com.dalrimex.licensing.LicenseCheckerLifecycle;

import logging.LogTagged;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import helpers.AndroidHelpers;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends AppCompatActivity implements LogTagged {
    /**
     * Static, so every subclass instance writes the same value; it starts at class-load time and
     * is replaced with the current time in onPause, onResume and onUserInteraction, and the
     * AtomicReference lets other threads read it without locking.
     */
    public static final AtomicReference<Date> lastActiveTime = new AtomicReference<>(new Date());
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread once the current message,
     * including setContentView, has finished.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Subclasses override these hooks; a null app bar config skips NavigationUI in
     * onSupportNavigateUp, and a null nav controller makes onOptionsItemSelected go straight to
     * the superclass.
     */
    public AppBarConfiguration getAppBarConfig() {
        return null;
    }

    public LicenseCheckerLifecycle getLicenseChecker() {
        return null;
    }

    public NavController getNavController() {
        return null;
    }

    /**
     * Empty by default; DeferredCallback calls it after either setContentView overload has
     * returned.
     */
    public void onContentViewReady() {
    }

    /**
     * requireActionBar throws IllegalStateException if setting this toolbar still leaves no
     * support action bar.
     */
    public final void setupToolbar(Toolbar toolbar, boolean showHomeAsUp) {
        setSupportActionBar(toolbar);
        requireActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /**
     * Throws instead of returning null; onSupportNavigateUp calls it only after getAppBarConfig is
     * non-null.
     */
    public final NavController requireNavController() {
        NavController navController = getNavController();
        if (navController != null) {
            return navController;
        }
        throw new IllegalStateException("NavController is null".toString());
    }

    public final ActionBar requireActionBar() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            return supportActionBar;
        }
        throw new IllegalStateException("ActionBar is null".toString());
    }

    /**
     * Resolves the tag as the fragment's own tag if non-blank, else its getDialogTag(), so an
     * untagged fragment must be an AbstractDialogFragment for the cast to succeed. Example: an
     * untagged AlertDialogFragment resolves to AlertDialogFragment.REQUEST, and a second call
     * while the first is still in the fragment manager only logs a warning.
     */
    public final void showDialog(DialogFragment fragment, boolean cancelable) {
        boolean ownTagBlank;
        boolean resolvedTagBlank;
        // Held in an ObjectRef so the lazy warning message can read the resolved tag.
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        String tag = fragment.getTag();
        objectRef.element = tag;
        if (tag != null && !StringsKt.isBlank(tag)) {
            ownTagBlank = false;
        } else {
            ownTagBlank = true;
        }
        if (ownTagBlank) {
            objectRef.element = ((AbstractDialogFragment) fragment).getDialogTag();
        }
        String resolvedTag = (String) objectRef.element;
        if (resolvedTag != null && !StringsKt.isBlank(resolvedTag)) {
            resolvedTagBlank = false;
        } else {
            resolvedTagBlank = true;
        }
        // A blank resolved tag skips the lookup, so such a fragment is shown every time.
        if (resolvedTagBlank || getSupportFragmentManager().findFragmentByTag((String) objectRef.element) == null) {
            fragment.setCancelable(cancelable);
            fragment.setShowsDialog(true);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            String currentTag = (String) objectRef.element;
            // Used only when both the own tag and getDialogTag() are blank.
            String showTag = "dialog_fragment";
            if (currentTag != null && !StringsKt.isBlank(currentTag)) {
                showTag = (String) objectRef.element;
            }
            fragment.show(supportFragmentManager, showTag);
            return;
        }
        AndroidHelpers.logWarning(this, null, new AlreadyShowingMessage(0, objectRef));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AndroidHelpers.logDebug(this, null, new OnCreateLogMessage(0, bundle));
        getLicenseChecker();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // AppCompat menus take the divider flag directly, while platform menus need API 28 (P)
        // through MenuCompat; older platform menus get no dividers.
        if (menu instanceof SupportMenu) {
            ((SupportMenu) menu).setGroupDividerEnabled(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            MenuCompat.setGroupDividerEnabled(menu, true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        AndroidHelpers.logDebug(this, null, LifecycleEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        NavController navController = getNavController();
        // Returns false only when the nav graph (if any) and the superclass both decline the item.
        if ((navController == null || !NavigationUI.onNavDestinationSelected(menuItem, navController)) && !super.onOptionsItemSelected(menuItem)) {
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        AndroidHelpers.logDebug(this, null, LifecycleEvent.PAUSE);
        // Pause and resume both stamp the time, so lastActiveTime follows any foreground change as
        // well as user input.
        lastActiveTime.set(new Date());
        super.onPause();
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "savedInstanceState");
        super.onRestoreInstanceState(bundle);
        AndroidHelpers.logDebug(this, null, LifecycleEvent.RESTORE_INSTANCE_STATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        AndroidHelpers.logDebug(this, null, LifecycleEvent.RESUME);
        lastActiveTime.set(new Date());
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        AndroidHelpers.logDebug(this, null, LifecycleEvent.SAVE_INSTANCE_STATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        AndroidHelpers.logDebug(this, null, LifecycleEvent.START);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AndroidHelpers.logDebug(this, null, LifecycleEvent.STOP);
    }

    @Override
    public final void onUserInteraction() {
        // Runs for each input event the activity receives, keeping lastActiveTime current while
        // the user is active.
        AndroidHelpers.logDebug(this, null, LifecycleEvent.USER_INTERACTION);
        lastActiveTime.set(new Date());
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Posted rather than called directly, so subclasses get onContentViewReady after the
        // layout is in place and this method has returned.
        this.handler.post(new DeferredCallback(this, 0));
    }

    @Override
    public boolean onSupportNavigateUp() {
        AndroidHelpers.logDebug(this, null, LifecycleEvent.SUPPORT_NAVIGATE_UP);
        if (getAppBarConfig() != null) {
            // Throws if a subclass supplies an app bar config but no nav controller.
            NavController navController = requireNavController();
            AppBarConfiguration appBarConfig = getAppBarConfig();
            if (appBarConfig == null) {
                throw new IllegalStateException("AppBarConfiguration is null".toString());
            }
            // Opens the drawer on top-level destinations, otherwise navigates up in the graph
            if (NavigationUI.navigateUp(navController, appBarConfig)) {
                return true;
            }
        }
        // Falls back to the parent activity declared in the manifest
        return super.onSupportNavigateUp();
    }

    @Override
    public void setContentView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.setContentView(view);
        // Same deferral as the layout-id overload, using kind 1, which runs the same hook.
        this.handler.post(new DeferredCallback(this, 1));
    }
}
