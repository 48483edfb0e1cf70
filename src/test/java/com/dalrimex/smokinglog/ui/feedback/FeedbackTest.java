package com.dalrimex.smokinglog.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.Database;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dalrimex.smokinglog.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Feedback by e-mail: the mail goes to the support address with what was typed. */
@RunWith(AppTestRunner.class)
public class FeedbackTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        if (Database.instance != null) {
            Database.instance.close();
            Database.instance = null;
        }
    }

    @Test
    public void sendingStartsAMailToSupportWithTheSubjectAndBody() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_text_subject)).setText("Widget");
        ((EditText) screen.findViewById(R.id.edit_text_body)).setText("The widget is great");
        shadowOf(screen).clickMenuItem(R.id.menu_send_feedback);
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{app.getString(R.string.support_email_address)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Widget", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("The widget is great", mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        assertTrue(screen.isFinishing());
    }
}
