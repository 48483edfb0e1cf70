package com.dalrimex.SmokingLog.services;

import android.app.Notification;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import b.i.a.j;
import b.i.a.n;
import b.y.T;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.activities.LauncherActivity;
import com.dalrimex.SmokingLog.models.ExportData;
import com.dalrimex.SmokingLog.models.Goal;
import com.dalrimex.SmokingLog.models.Smoke;

import d.c.d.b.A;
import d.c.d.d.b_2;
import d.c.d.q;

import lib.smoking.core.data.SmokingContract;
import lib.smoking.core.data.SmokingRepository;
import lib.smoking.core.util.NotificationUtils;
import lib.smoking.core.util.res.ResourceUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Imports a smoking log data archive into the database.
 *
 * @see #startImport(Context, Uri)
 */
public class ImportService extends j {
    /**
     * Suspends the current thread until 500 ms from {@code startTime}
     * have elapsed. This is used after updating the import notification to wait before starting
     * to process the next step so the notification doesn't flash by too fast.
     *
     * @param startTime {@link Date}
     */
    public final void waitMinimumDuration(Date startTime) {
        // For example, if 180 has elapsed since startTime, the thread sleeps 320; if 500 or more
        // has elapsed, it returns at once. An interrupt just ends the wait early.
        long currentDurationTime = new Date().getTime() - startTime.getTime();
        long waitDurationTime = 500L - currentDurationTime;
        if (waitDurationTime > 0) {
            try {
                Thread.sleep(waitDurationTime);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Starts the service with message to import the file at the path provided
     * in {@code data}.
     *
     * @param context {@link Context}
     * @param data    {@link Uri}
     */
    public static void startImport(final Context context, final Uri data) {
        // Send import intent to be processed in the background
        Intent intent = new Intent(context, ImportService.class);
        // This must match the action checked in a(Intent), which ignores every other intent.
        intent.setAction("com.dalrimex.SmokingLog.action.IMPORT");
        // The file is passed as the intent data, not as an extra. A null uri is reported as an
        // invalid file name.
        intent.setData(data);
        j.a(context, ImportService.class, 10000, intent);
    }

    /**
     * Builds a display notification for an error during import.
     *
     * @param errorResId string resource of the error message
     * @return {@link Notification}
     */
    public final Notification buildErrorNotification(int errorResId) {
        // Create new builder
        n builder = NotificationUtils.createTextBuilder(this,
                "smoking_log_notification_channel_export_service_v3",
                R.string.error_importing, errorResId);

        // Set builder parameters
        builder.a(16, true);
        builder.f = LauncherActivity.createPendingIntent(this);
        builder.a(2, false);
        builder.N.icon = R.drawable.ic_warning_white;
        builder.N.when = T.a();

        return builder.a();
    }

    /**
     * Handles an import request in the background.
     */
    @Override
    public void a(Intent intent) {
        // If the action for this intent isn't import, return
        if (!"com.dalrimex.SmokingLog.action.IMPORT".equals(intent.getAction())) {
            return;
        }

        // Get next import notification id
        int notificationId = NotificationUtils.random.nextInt();

        // If the id is less than 20000, make the id bigger
        if (notificationId < 20000) {
            // For example, 150 becomes 20150.
            notificationId += 20000;
        }

        // Get file to import
        Uri uri = intent.getData();

        // This check and the ones after it all return before anything is written to the database.
        if (uri == null) {
            NotificationUtils.showNotification(this, notificationId,
                    buildErrorNotification(R.string.error_invalid_filename));
            return;
        }

        // Get content resolver for reading uri
        ContentResolver resolver = getContentResolver();

        // Get file descriptor for uri
        ParcelFileDescriptor fileDescriptor;
        try {
            // The file is opened read-only. Both a null descriptor and FileNotFoundException
            // produce the same invalid file name error.
            fileDescriptor = resolver.openFileDescriptor(uri, "r");
            if (fileDescriptor == null) {
                NotificationUtils.showNotification(this, notificationId,
                        buildErrorNotification(R.string.error_invalid_filename));
                return;
            }
        } catch (FileNotFoundException e) {
            NotificationUtils.showNotification(this, notificationId,
                    buildErrorNotification(R.string.error_invalid_filename));
            return;
        }

        // Update notification
        n builder = NotificationUtils.createBuilder(this,
                "smoking_log_notification_channel_export_service_v3",
                R.string.importing);
        builder.a(16, false);
        builder.b("Loading data...");
        builder.a(2, true);
        builder.N.when = T.a();
        builder.N.icon = R.drawable.ic_import_white;
        builder.a(0, 0, true);
        // The returned Date is the start time for the next waitMinimumDuration and for the update
        // throttling below.
        Date lastUpdateDate = NotificationUtils.showNotification(this, notificationId, builder.a());

        // Read import file
        ExportData data;
        try {
            BufferedReader json = new BufferedReader(new FileReader(fileDescriptor.getFileDescriptor
                    ()));
            q gson = T.d();
            b_2 jsonReader = new b_2(json);
            jsonReader.c = gson.k;
            // The whole file is parsed before any goal or smoke is written, so a parse failure leaves
            // the database unchanged.
            Object result = gson.a(jsonReader, ExportData.class);
            q.a(result, jsonReader);
            data = (ExportData) A.a(ExportData.class).cast(result);
        } catch (RuntimeException e) {
            NotificationUtils.showNotification(this, notificationId,
                    buildErrorNotification(R.string.error_invalid_filename));
            return;
        } finally {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
            }
        }

        // Wait min duration
        waitMinimumDuration(lastUpdateDate);

        // Get goals from export
        ArrayList<Goal> goals = data.goals;

        // Update notification
        builder.b("(0/" + goals.size() + ")");
        builder.c(ResourceUtils.getString(this, R.string.loading_goals));
        builder.N.when = T.a();
        Date goalsLastUpdateDate = NotificationUtils.showNotification(this, notificationId, builder.a());

        // Insert goals into database
        int count = 0;
        // Goals are added one at a time, while smokes below go in batches through bulkInsert.
        for (Goal goal : goals) {
            count++;

            SmokingRepository.addGoal(this, goal);

            // Wait min duration
            if ((new Date().getTime() - goalsLastUpdateDate.getTime()) > 500L) {
                // Update notification at most every 500 ms
                builder.b("(" + count + "/" + goals.size() + ")");
                // Updates are throttled: with a refresh at 0 and one insert every 100, the next
                // refresh happens on the insert at 600.
                builder.a(goals.size(), count, false);
                builder.N.when = T.a();
                goalsLastUpdateDate = NotificationUtils.showNotification(this, notificationId, builder.a());
            }
        }

        // Update notification and wait
        waitMinimumDuration(goalsLastUpdateDate);
        builder.c("Imported goals");
        builder.a(goals.size(), 0, false);
        builder.N.when = T.a();
        goalsLastUpdateDate = NotificationUtils.showNotification(this, notificationId, builder.a());

        // Wait min duration
        waitMinimumDuration(goalsLastUpdateDate);

        // Get smokes from export
        ArrayList<Smoke> smokes = data.smokes;

        // Initialize bulk import values
        ArrayList<ContentValues> bulkValues = new ArrayList<>();
        // This tracks the date of the previous smoke in file order. Only consecutive duplicates
        // are dropped, so equal dates separated by another smoke are both kept.
        Date previousDate = null;

        // Notification count
        count = 0;

        // Update notification
        builder.b("(0/" + smokes.size() + ")");
        builder.c(ResourceUtils.getString(this, R.string.loading_smokes));
        builder.N.when = T.a();
        Date smokesLastUpdateDate = NotificationUtils.showNotification(this, notificationId, builder.a());

        // Import smokes
        for (Smoke smoke : smokes) {
            count++;

            // Skip smokes with the same date as the previous one
            if (previousDate == null || !previousDate.equals(smoke.getDate())) {
                // A skipped smoke is still counted, so the progress count reaches smokes.size()
                // even when rows are dropped.
                bulkValues.add(smoke.toContentValues());
            }

            // This is updated for skipped smokes too, so a run of three equal dates keeps only the
            // first.
            previousDate = smoke.getDate();

            // Once more than 100 rows are pending, insert them in bulk
            if (bulkValues.size() > 100) {
                // The batch is flushed when it reaches 101 rows.
                resolver.bulkInsert(SmokingContract.SMOKES_URI, bulkValues.toArray(new ContentValues[0]));
                bulkValues.clear();
            }

            // Wait min duration
            if ((new Date().getTime() - smokesLastUpdateDate.getTime()) > 500L) {
                // Update notification at most every 500 ms
                builder.b("(" + count + "/" + smokes.size() + ")");
                builder.a(smokes.size(), count, false);
                builder.N.when = T.a();
                smokesLastUpdateDate = NotificationUtils.showNotification(this, notificationId, builder.a());
            }
        }

        // Import all remaining smokes
        if (bulkValues.size() > 0) {
            // This inserts the last partial batch; for example, 250 kept smokes go in as 101, 101
            // and 48.
            resolver.bulkInsert(SmokingContract.SMOKES_URI, bulkValues.toArray(new ContentValues[0]));
            bulkValues.clear();
        }

        // Update notification and wait
        waitMinimumDuration(smokesLastUpdateDate);
        builder.c("Imported smokes");
        builder.a(smokes.size(), 0, false);
        builder.N.when = T.a();
        smokesLastUpdateDate = NotificationUtils.showNotification(this, notificationId, builder.a());

        // Wait min duration
        waitMinimumDuration(smokesLastUpdateDate);

        // Update notification
        builder.a(16, true);
        // The final state reuses the same builder and id, so the completion notification replaces
        // the progress one.
        builder.f = LauncherActivity.createPendingIntent(this);
        builder.b("Successfully imported");
        builder.c("Import complete");
        builder.a(2, false);
        builder.a(0, 0, false);
        NotificationUtils.showNotification(this, notificationId, builder.a());
    }
}
