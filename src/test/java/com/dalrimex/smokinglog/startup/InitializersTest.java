/*
 * Checks that a normal start of the main screen in Robolectric runs the startup initializers
 * listed in the manifest. It does this by looking at what they leave behind: the database
 * instance, at least one logging tree, and at least one notification channel.
 */
package com.dalrimex.smokinglog.startup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.core.app.NotificationManagerCompat;
import androidx.startup.AppInitializer;

import com.dalrimex.smokinglog.AppTestRunner;
import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.ui.launcher.AppStarts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import timber.log.Timber;

/** The process start runs the manifest's androidx.startup initializers, as on a device. */
@RunWith(AppTestRunner.class)
public class InitializersTest {
    @After
    public void closeDatabase() {
        // Closes the database that the start opened, so the next test does not reuse it.
        AppStarts.closeDatabase();
    }

    @Test
    public void theStartRunsTheInitializers() {
        Application app = RuntimeEnvironment.getApplication();
        AppStarts.startMainScreen();
        // isEagerlyInitialized is true only when an initializer ran during app startup from the
        // manifest metadata, not when it was pulled in later through initializeComponent.
        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(DatabaseInitializer.class));
        assertNotNull(Database.instance);
        // A count above zero means at least one Timber tree was planted during the start.
        assertTrue(Timber.treeCount() > 0);
        assertFalse(NotificationManagerCompat.from(app).getNotificationChannelsCompat().isEmpty());
    }
}
