/*
 * Runs the app's start through the launcher under Robolectric. The intents the launcher starts are
 * read from the shadow application and built by hand. When the first one is the settings screen, a
 * RESULT_OK is fed back so the launcher goes on to the main screen. The tests cover the hand-over
 * to the smoke list, the drawer menu, a second start, an unknown stored night mode, and a legacy
 * goal the migration can not read. The database is closed after each test.
 */
package com.dalrimex.smokinglog.ui.launcher;

import static com.dalrimex.smokinglog.ui.launcher.AppStarts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.Menu;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.app.NightMode;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.settings.SettingsActivity;
import com.google.android.material.navigation.NavigationView;

import app.config.ThemeSettings;
import app.data.SmokingLogDatabase;
import app.prefs.ServiceLocator;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import com.dalrimex.smokinglog.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start as a user meets it: the launcher walks its stages and hands over to the main screen. */
@RunWith(AppTestRunner.class)
// By name, so the legacy-database test runs first: the view models' factory keeps the first application's files.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Each test gets the database of its own application. */
    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    /** Starts the launcher; where the first-launch stage opens the settings, closing them goes on. */
    private MainActivity start() {
        // setup takes the launcher through create, start and resume, where its stages begin.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent main = await(() -> shadowOf(app).getNextStartedActivity());
        // Settings comes first only on a first launch; then its result is returned and the next
        // started intent is awaited.
        if (SettingsActivity.class.getName().equals(main.getComponent().getClassName())) {
            shadowOf(launcher).receiveResult(main, Activity.RESULT_OK, null);
            main = await(() -> shadowOf(app).getNextStartedActivity());
        }
        // Either way, the launcher has to end on the main screen.
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    @Test
    public void theLauncherHandsOverToTheMainScreenWithTheSmokeList() {
        MainActivity main = start();
        // The shown destination appears only once navigation is set up, so it is polled.
        Fragment list = await(() -> main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment());
        // Compared by simple name, so the check does not depend on the fragment's package.
        assertEquals("SmokeListFragment", list.getClass().getSimpleName());
    }

    @Test
    public void theDrawerOpensAndListsTheDestinations() {
        MainActivity main = start();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Menu menu = ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu();
        // The menu has eight entries; three of them are checked by id.
        assertEquals(8, menu.size());
        assertNotNull(menu.findItem(R.id.smoke_list_fragment));
        assertNotNull(menu.findItem(R.id.about_fragment));
        assertNotNull(menu.findItem(R.id.settings_activity));
    }

    @Test
    public void aSecondStartGoesStraightToTheMainScreen() {
        start();
        // The second launcher runs in the same application, so state stored by the first start is
        // still there.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anUnknownStoredNightModeStartsInTheDefaultModeAndIsRemoved() {
        ThemeSettings settings = ServiceLocator.get(app, ThemeSettings.class);
        // An id no night mode uses is stored before the application's onCreate runs again.
        settings.putInt(99, "night_mode", true);
        // Calling onCreate again makes the application read the night mode just stored.
        app.onCreate();
        start();
        assertEquals(NightMode.Dark.id, AppCompatDelegate.getDefaultNightMode());
        // Reading the preferences directly shows the bad entry was removed, not just ignored.
        assertFalse(settings.mPrefs.contains("night_mode"));
    }

    @Test
    public void aLegacyGoalThatCanNotBeReadShowsTheDatabaseErrorAndItsRetryMigratesAgain() {
        // Writes straight into the legacy SQLite database the launcher migrates from.
        SQLiteDatabase legacy = new SmokingLogDatabase(app).getWritableDatabase();
        ContentValues goal = new ContentValues();
        goal.put("Effective", 20241399);
        goal.put("Type", 1);
        goal.put("Value", 5);
        // This goal row is the one the migration can not read, which sends the launcher to its
        // error screen.
        legacy.insert("Goals", null, goal);
        legacy.close();

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The error is a fragment inside the launcher found by its tag, not a new activity.
        Fragment error = await(() -> launcher.getSupportFragmentManager().findFragmentByTag("DatabaseErrorFragment"));
        assertTrue(error.isResumed());

        legacy = new SmokingLogDatabase(app).getWritableDatabase();
        // Removing the bad row before the retry lets the second migration succeed.
        legacy.delete("Goals", null, null);
        legacy.close();
        error.requireView().findViewById(R.id.button_positive).performClick();
        assertNotNull(await(() -> shadowOf(app).getNextStartedActivity()));
        // Once the retry succeeds, the launcher starts its next activity and the legacy database
        // file is gone.
        assertFalse(app.getDatabasePath("SmokingLog.db").exists());
    }
}
