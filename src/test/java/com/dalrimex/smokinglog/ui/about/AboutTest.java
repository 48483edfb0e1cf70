/*
 * Reaches the About screen the way a user does, from MainActivity's navigation drawer. It then
 * checks the version in the toolbar subtitle, the four tabs, and the system information page. It
 * also checks that seven toolbar taps add developer options to Settings. Screens and fragments
 * appear asynchronously, so each lookup is passed to AppStarts.await as a supplier that returns
 * null until the wanted fragment is resumed or an intent has been recorded.
 */
package com.dalrimex.smokinglog.ui.about;

import static com.dalrimex.smokinglog.ui.launcher.AppStarts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.development.DevelopmentSettingsActivity;
import com.dalrimex.smokinglog.ui.development.DevelopmentSettingsFragment;
import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import com.dalrimex.smokinglog.ui.settings.SettingsActivity;
import com.dalrimex.smokinglog.ui.settings.sections.SettingsFragment;
import com.dalrimex.tabs.TabLayout;
import com.google.android.material.navigation.NavigationView;

import app.base.BaseApplication;
import app.info.AppVersion;
import app.license.SystemInformationFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dalrimex.smokinglog.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The About screen as a user reaches it: from the main screen's drawer. */
@RunWith(AppTestRunner.class)
public class AboutTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        // Closes the database after each test, so the next one does not reuse it.
        AppStarts.closeDatabase();
    }

    /** Starts the main screen through the launcher, opens the drawer and picks About. */
    private AboutFragment openAbout() {
        // The drawer is opened without animation (false), and the menu action is then performed by
        // item id, as a tap would.
        MainActivity main = AppStarts.startMainScreen().get();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.about_fragment, 0);
        return (AboutFragment) await(() -> {
            // The primary navigation fragment of the nav host's child manager is the current
            // destination. It counts only once it is an AboutFragment and resumed.
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            return shown instanceof AboutFragment && shown.isResumed() ? shown : null;
        });
    }

    @Test
    public void aboutShowsTheVersionAndItsTabsAndTheSystemInformation() {
        AboutFragment about = openAbout();
        // The application-wide value is cast to AppVersion, and its versionName must appear in the
        // toolbar subtitle.
        AppVersion version = (AppVersion) BaseApplication.scope.getValue();
        Toolbar toolbar = about.requireView().findViewById(R.id.toolbar);
        assertTrue(toolbar.getSubtitle().toString().contains(version.versionName));
        TabLayout tabs = about.requireView().findViewById(R.id.tab_layout);
        // Four tabs are expected. The fourth one, at index 3, is the system information page.
        assertEquals(4, tabs.getTabCount());
        assertEquals(app.getString(R.string.system_information_title), tabs.getTabAt(3).getText().toString());

        tabs.getTabAt(3).select();
        // Selecting the tab loads its page. This scans the About fragment's child fragments for
        // the first resumed SystemInformationFragment.
        SystemInformationFragment page = await(() -> {
            for (Fragment child : about.getChildFragmentManager().getFragments()) {
                if (child instanceof SystemInformationFragment && child.isResumed()) return (SystemInformationFragment) child;
            }
            return null;
        });
        String text = ((TextView) page.requireView().findViewById(R.id.text_view_system_information)).getText().toString();
        // The message argument prints the whole text on failure. The release and model come from
        // Robolectric's simulated Build values.
        assertTrue(text, text.contains("Android: " + Build.VERSION.RELEASE));
        assertTrue(text, text.contains(Build.MODEL));
    }

    /**
     * Returns the first resumed fragment of the given type in the activity's top-level fragment
     * manager, waiting until one exists. type.cast gives the typed result without an unchecked
     * cast.
     */
    private static <F extends Fragment> F shown(FragmentActivity screen, Class<F> type) {
        return await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isResumed()) return type.cast(f);
            return null;
        });
    }

    @Test
    public void sevenTapsOnTheToolbarAddDeveloperOptionsToTheSettingsTheDrawerOpens() {
        AboutFragment about = openAbout();
        // The taps go to the toolbar view itself. Settings is then picked from the same drawer.
        for (int i = 0; i < 7; i++) about.requireView().findViewById(R.id.toolbar).performClick();
        ((NavigationView) about.requireActivity().findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.settings_activity, 0);
        // Settings is a separate activity, so its start is only recorded. The test builds it from
        // the recorded intent.
        Intent intent = await(() -> shadowOf(app).getNextStartedActivity());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        PreferenceScreen root = shown(settings, SettingsFragment.class).getPreferenceScreen();
        // The developer entry is expected to be the last preference on the root screen.
        Preference developer = root.getPreference(root.getPreferenceCount() - 1);
        assertEquals(app.getString(R.string.development_options_title), developer.getTitle().toString());
        developer.performClick();
        // Clicking the entry starts DevelopmentSettingsActivity. Waiting for its fragment to
        // resume serves as the final check.
        intent = await(() -> shadowOf(app).getNextStartedActivity());
        shown(Robolectric.buildActivity(DevelopmentSettingsActivity.class, intent).setup().get(), DevelopmentSettingsFragment.class);
    }
}
