/*
 * Checks the exchange with a watch through the Wearable data layer. The test switches the wear
 * setting on and puts a serialized smoke at "/smokes/insert/<id>", as a watch would. It then runs
 * LauncherActivity and waits for it to request WearService, which is started by hand because
 * Robolectric only records the request. Next it polls the data layer until exactly "/settings",
 * "/goals" and "/smokes/current" remain. Finally it reads the smoke back by the watch's id to
 * check its notes.
 */
package com.dalrimex.smokinglog.wear;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.config.ApplicationSettings;
import app.prefs.ServiceLocator;
import app.summary.SmokeDetailsById;
import app.summary.SmokeRepository;
import app.wear.data.WearableSerializer;

import com.dalrimex.smokinglog.AppTestRunner;
import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity;
import com.dalrimex.smokinglog.database.models.SmokeModel;
import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import com.dalrimex.smokinglog.ui.launcher.LauncherActivity;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The watch sync: with the wear setting on, the start runs the wear service, which shares and takes data items. */
@RunWith(AppTestRunner.class)
public class WearSyncTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataClient dataLayer = Wearable.getDataClient(app);

    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    private Set<String> paths() {
        Set<String> paths = new HashSet<>();
        for (DataItem item : dataLayer.getDataItems(Uri.parse("wear://*/"), DataClient.FILTER_PREFIX).getResult()) {
            // Only the path is kept, so the same path from two nodes counts once in the set.
            paths.add(item.getUri().getPath());
        }
        return paths;
    }

    @Test
    public void theServiceSharesSettingsGoalsAndSmokesAndStoresAWatchsSmoke() throws InterruptedException {
        // Sets the key named by enableWearServiceKey to true before the launcher runs.
        ServiceLocator.get(app, ApplicationSettings.class).putBoolean((String) ApplicationSettings.enableWearServiceKey.getValue(), true, true);
        UUID fromWatch = UUID.randomUUID();
        // The notes "on the watch" are the value the final check looks for after the smoke is
        // stored.
        SmokeModel smoke = new SmokeModel(fromWatch, Instant.now().minusSeconds(600), LocalDate.now(), 3, Duration.ofMinutes(4), -1, 2, "on the watch");
        // One data item per smoke, its path ending in the smoke's UUID, with WearableSerializer's
        // bytes as data.
        dataLayer.putDataItem(PutDataRequest.create("/smokes/insert/" + fromWatch).setData(WearableSerializer.INSTANCE.serialize(smoke)));

        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent started = null;
        // Polls up to 200 rounds, skipping any started service that is not WearService until
        // WearService's intent appears.
        for (int i = 0; i < 200 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && WearService.class.getName().equals(next.getComponent().getClassName())) started = next;
            Thread.sleep(25);
        }
        Robolectric.buildService(WearService.class, started).create().startCommand(0, 1);
        // The watch's item is taken (and removed) once its smoke is stored; the app's own items stay.
        Set<String> shared = Set.of("/settings", "/goals", "/smokes/current");
        // Set equality stops the loop only when all three of the app's paths are present and the
        // insert item is gone; containment alone would pass too early.
        for (int i = 0; i < 200 && !paths().equals(shared); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(shared, paths());

        SmokeRepository smokes = new SmokeRepository(app);
        // The read uses the watch's own UUID, so the smoke must be stored under the id it arrived
        // with.
        SmokeDetailsEntity stored = (SmokeDetailsEntity) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> BuildersKt.withContext(smokes.scope, new SmokeDetailsById(smokes, fromWatch), continuation));
        assertEquals("on the watch", stored.getNotes());
    }
}
