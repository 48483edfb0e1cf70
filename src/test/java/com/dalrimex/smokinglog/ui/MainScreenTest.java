/*
 * Covers what MainActivity does on resume besides its content. It asks Play for a review once the
 * stored delay has passed, and it lets Firebase In-App Messaging show messages. A Robolectric
 * shadow replaces ReviewManagerFactory.create with a manager whose requestReviewFlow increments a
 * static counter and fails. This lets the test count review requests without Play services.
 */
package com.dalrimex.smokinglog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.startup.AppInitializer;

import app.config.ApplicationSettings;
import app.prefs.ServiceLocator;

import com.dalrimex.smokinglog.AppTestRunner;
import com.dalrimex.smokinglog.startup.FirebaseInAppMessagingInitializer;
import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import java.time.Duration;
import java.time.Instant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** What the main screen does beside its content: the review prompt and the in-app messages. */
@RunWith(AppTestRunner.class)
@Config(shadows = MainScreenTest.PlayReview.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Play's review service, counting the requests the app makes (it has no review to give). */
    @Implements(ReviewManagerFactory.class)
    public static class PlayReview {
        /**
         * Static, so the anonymous manager and the test methods read the same count.
         */
        static int requests;

        @Implementation
        protected static ReviewManager create(Context context) {
            return new ReviewManager() {
                @Override
                public Task<ReviewInfo> requestReviewFlow() {
                    requests++;
                    // A failed task stands for "no review available". The request has already been
                    // counted at this point.
                    return Tasks.forException(new IllegalStateException("no review"));
                }

                @Override
                public Task<Void> launchReviewFlow(android.app.Activity activity, ReviewInfo reviewInfo) {
                    // Completes at once with a null result.
                    return Tasks.forResult(null);
                }
            };
        }
    }

    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    @Test
    public void onResumeWithTheDelayPastTheReviewIsRequestedAndTheNextDelayIsSevenDaysOn() {
        ActivityController<MainActivity> main = AppStarts.startMainScreen();
        SharedPreferences preferences = ServiceLocator.get(app, ApplicationSettings.class).mPrefs;
        // Starting the main screen alone has not asked for a review.
        assertEquals(0, PlayReview.requests);
        // Sets the next prompt time to one hour ago. commit() writes synchronously, so the resume
        // below reads the new value.
        preferences.edit().putLong("show_rate_dialog_delay", Instant.now().minus(Duration.ofHours(1)).toEpochMilli()).commit();

        // Pausing and then resuming runs onResume again with the changed preference.
        main.pause().resume();
        assertEquals(1, PlayReview.requests);
        // Minutes from now until the stored time. toMinutes truncates, so a time stored as now
        // plus 7 days minus a few seconds gives 10079.
        long next = Duration.between(Instant.now(), Instant.ofEpochMilli(preferences.getLong("show_rate_dialog_delay", 0))).toMinutes();
        // Expects 7 days, which is 10080 minutes. The delta of 1 absorbs the truncation and the
        // time elapsed since the resume.
        assertEquals(Duration.ofDays(7).toMinutes(), next, 1);
    }

    @Test
    public void theStartRunsInAppMessagingAndTheMainScreenLetsMessagesShow() {
        FirebaseInAppMessaging messaging = FirebaseInAppMessaging.getInstance();
        // Messages are suppressed first, so the false result below shows that the start cleared
        // the suppression.
        messaging.setMessagesSuppressed(true);
        AppStarts.startMainScreen();
        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(FirebaseInAppMessagingInitializer.class));
        assertTrue(messaging.isAutomaticDataCollectionEnabled());
        assertFalse(messaging.areMessagesSuppressed());
    }
}
