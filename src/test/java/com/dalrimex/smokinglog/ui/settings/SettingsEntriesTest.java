/*
 * Walks from a fresh start through the drawer into the settings list, clicks every entry and
 * builds the activity each one starts. Each screen is keyed by its fragment extra, or else by its
 * class name. The test then checks the widget section's first row, sends feedback and checks the
 * mail intent, and toggles the theme from dark to light. opened() and shown() both poll through
 * AppStarts.await: one builds the next started activity, the other finds a resumed fragment of a
 * type.
 */
package com.dalrimex.smokinglog.ui.settings;

import static com.dalrimex.smokinglog.ui.launcher.AppStarts.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.feedback.FeedbackActivity;
import com.dalrimex.smokinglog.ui.launcher.LauncherActivity;
import com.dalrimex.smokinglog.ui.settings.sections.SettingsFragment;
import com.dalrimex.smokinglog.ui.settings.sections.WidgetSettingsFragment;
import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dalrimex.smokinglog.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings as a returning user reaches them: from the main screen's drawer, each entry of the settings list.
 * One test: switching the theme recreates every open activity, those of earlier tests too.
 */
@RunWith(AppTestRunner.class)
public class SettingsEntriesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Builds the activity the last step started, as the system would. */
    private Activity opened() throws ClassNotFoundException {
        // The class named by the intent's component is loaded, so one helper builds any screen a
        // step starts.
        Intent next = await(() -> shadowOf(app).getNextStartedActivity());
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static <F extends Fragment> F shown(FragmentActivity screen, Class<F> type) {
        return await(() -> {
            // Only a resumed fragment counts, so the one returned is ready for its preference
            // screen or view.
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isResumed()) return type.cast(f);
            return null;
        });
    }

    @Test
    public void theDrawerOpensSettingsWhoseEntriesOpenTheirScreensAndWhoseMenuSwitchesTheTheme() throws ClassNotFoundException {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Activity next = opened();
        // The launcher opens settings only on a first launch; RESULT_OK lets it go on to the main
        // screen.
        if (next instanceof SettingsActivity) {
            shadowOf(launcher).receiveResult(next.getIntent(), Activity.RESULT_OK, null);
            next = opened();
        }
        ((NavigationView) ((MainActivity) next).findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.settings_activity, 0);
        SettingsActivity settings = (SettingsActivity) opened();
        PreferenceScreen root = shown(settings, SettingsFragment.class).getPreferenceScreen();
        Map<String, Activity> screens = new HashMap<>();
        for (int i = 0; i < root.getPreferenceCount(); i++) {
            // Each entry's screen is built before the next click, so started intents are read one
            // by one in order.
            root.getPreference(i).performClick();
            Activity screen = opened();
            String section = screen.getIntent().getStringExtra("fragment");
            // A section opens SettingsActivity with its class name in the fragment extra, and
            // waiting for that fragment makes sure the section is built.
            if (section != null) shown((FragmentActivity) screen, Class.forName(section).asSubclass(Fragment.class));
            // Screens without the extra are stored under their activity's class name, which is how
            // the feedback screen is found below.
            screens.put(section != null ? section : screen.getClass().getName(), screen);
        }

        SettingsActivity widgets = (SettingsActivity) screens.get(WidgetSettingsFragment.class.getName());
        // The widget section's first preference is expected to be the upgrade offer.
        Preference upgrade = shown(widgets, WidgetSettingsFragment.class).getPreferenceScreen().getPreference(0);
        assertEquals(app.getString(R.string.upgrade_to_smoking_log_plus), upgrade.getTitle().toString());

        FeedbackActivity feedback = (FeedbackActivity) screens.get(FeedbackActivity.class.getName());
        ((EditText) feedback.findViewById(R.id.edit_text_subject)).setText("Widget");
        ((EditText) feedback.findViewById(R.id.edit_text_body)).setText("The widget is great");
        // Sending starts a mailto SENDTO intent with the support address, subject and body, and
        // finishes the feedback screen.
        shadowOf(feedback).clickMenuItem(R.id.menu_send_feedback);
        Intent mail = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{app.getString(R.string.support_email_address)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Widget", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is a char sequence extra, so it is compared through toString.
        assertEquals("The widget is great", mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        assertTrue(feedback.isFinishing());

        // The default theme is dark; the toggle switches to light.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // performIdentifierAction returns true when the toolbar menu handled the toggle item.
        assertTrue(settings.getToolbar().getMenu().performIdentifierAction(R.id.menu_toggle_theme, 0));
        // The mode changes asynchronously; await needs a non-null value to stop, so the supplier
        // returns true or null.
        await(() -> AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO ? true : null);
    }
}
