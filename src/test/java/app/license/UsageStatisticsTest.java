/*
 * Starts the main screen under Robolectric with a shadow that records each value the app passes to
 * setAnalyticsCollectionEnabled, then goes through the drawer to the about page and its third tab
 * and toggles the usage statistics item in that page's toolbar menu. It then checks the stored
 * setting and reruns the analytics initializer as a later start would. The recorded list is
 * static, so calls made during the app start and after the toggle all land in the same list, in
 * order.
 */
package app.license;

import static com.dalrimex.smokinglog.ui.launcher.AppStarts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.config.ApplicationSettings;
import app.prefs.ServiceLocator;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.AppTestRunner;
import com.dalrimex.smokinglog.startup.FirebaseAnalyticsInitializer;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.about.AboutFragment;
import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import com.dalrimex.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The privacy page's menu turns usage statistics off; the analytics start then keeps collection off. */
@RunWith(AppTestRunner.class)
@Config(shadows = UsageStatisticsTest.Collection.class)
public class UsageStatisticsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Notes what the app tells the analytics service about collecting. */
    @Implements(FirebaseAnalytics.class)
    public static class Collection {
        static final List<Boolean> enabled = new ArrayList<>();

        /**
         * Robolectric routes calls of the real method to this one instead, so nothing reaches the
         * analytics service and each value is kept.
         */
        @Implementation
        protected void setAnalyticsCollectionEnabled(boolean on) {
            enabled.add(on);
        }
    }

    @Test
    public void thePrivacyMenuTurnsUsageStatisticsOffForNowAndTheNextStart() {
        MainActivity main = AppStarts.startMainScreen().get();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.about_fragment, 0);
        // Navigation finishes asynchronously, so the lambda yields null until the primary
        // navigation fragment is the about page and resumed.
        AboutFragment about = (AboutFragment) await(() -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
            return shown instanceof AboutFragment && shown.isResumed() ? shown : null;
        });
        ((TabLayout) about.requireView().findViewById(R.id.tab_layout)).getTabAt(2).select();
        // The menu is read from the about page's own toolbar, after the tab has been selected.
        Menu menu = ((Toolbar) about.requireView().findViewById(R.id.toolbar)).getMenu();
        assertTrue(await(() -> menu.findItem(R.id.menu_send_usage_statistics)).isChecked());
        // The start collected, as nothing was stored.
        assertEquals(List.of(true), Collection.enabled);
        menu.performIdentifierAction(R.id.menu_send_usage_statistics, 0);
        // Runs the work the toggle queued on the main looper before the stored setting is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The default passed here is true, so false can only come from a value that was stored.
        assertFalse(ServiceLocator.get(app, ApplicationSettings.class).getBoolean("send_usage_statistics", true));
        // The next start runs the analytics initializer again.
        new FirebaseAnalyticsInitializer().create(app);
        // The second false follows the toggle and the third comes from the rerun initializer,
        // which reads the stored false.
        assertEquals(List.of(true, false, false), Collection.enabled);
    }
}
