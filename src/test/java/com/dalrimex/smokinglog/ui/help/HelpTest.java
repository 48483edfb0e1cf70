/*
 * Checks that the settings help item opens the help screen at section 1, and that the page it
 * shows has the logging help title.
 */
package com.dalrimex.smokinglog.ui.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.ui.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dalrimex.smokinglog.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The help screen as the settings' help item opens it. */
@RunWith(AppTestRunner.class)
public class HelpTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theSettingsHelpItemOpensTheHelpPage() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(settings).clickMenuItem(R.id.action_help);
        // The settings screen starts the help activity; the extra's default of 0 would fail the
        // check if the section were missing.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("com.dalrimex.SmokingLog.extra.SECTION", 0));
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's fragment adapter tags each page "f" followed by its item id, here the
        // current position, so this finds the visible page.
        Fragment page = help.getSupportFragmentManager().findFragmentByTag("f" + help.viewBinding.viewPager.getCurrentItem());
        TextView title = page.requireView().findViewById(R.id.text_view_title);
        assertEquals(app.getString(R.string.help_logging_title), title.getText().toString());
    }
}
