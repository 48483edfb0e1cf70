package com.dalrimex.SmokingLog.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import b.i.a.j;
import b.i.a.n;
import b.s.a.b_2;
import b.y.T;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.activities.LauncherActivity;
import com.dalrimex.SmokingLog.content.FileProvider;
import com.dalrimex.SmokingLog.models.ExportData;
import com.dalrimex.SmokingLog.models.Feeling;
import com.dalrimex.SmokingLog.models.FeelingsRepositoryFilter;
import com.dalrimex.SmokingLog.models.Goal;
import com.dalrimex.SmokingLog.models.GoalType;
import com.dalrimex.SmokingLog.models.Smoke;

import lib.smoking.core.data.FeelingsRepository;
import lib.smoking.core.data.SmokingRepository;
import lib.smoking.core.util.NotificationUtils;
import lib.smoking.core.util.res.ResourceUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Background service to export a users data to an external file.
 *
 * @see #startExport(Context, String, Date, Date)
 */
public class ExportService extends j {
    /**
     * Tag used for logging purposes.
     */
    public static final String TAG = ExportService.class.getSimpleName();

    /**
     * Starts the service with message to export data from {@code startDate} to {@code endDate}
     * to {@code fileName}.
     *
     * @param context   {@link Context}
     * @param fileName  {@link String}
     * @param startDate {@link Date}
     * @param endDate   {@link Date}
     */
    public static void startExport(final Context context,
                                   final String fileName,
                                   final Date startDate,
                                   final Date endDate) {
        // Send export intent to be processed in the background
        Intent intent = new Intent(context, ExportService.class);
        // This must match the action checked in a(Intent), which ignores every other intent.
        intent.setAction("com.dalrimex.SmokingLog.action.EXPORT");

        // A null date adds no extra at all; otherwise the long from getTime is stored under the
        // same key that a(Intent) reads back.
        if (endDate != null) {
            intent.putExtra("com.dalrimex.SmokingLog.extra.END_DATE", endDate.getTime());
        }

        if (startDate != null) {
            intent.putExtra("com.dalrimex.SmokingLog.extra.START_DATE", startDate.getTime());
        }

        intent.putExtra("com.dalrimex.SmokingLog.extra.FILENAME", fileName);

        j.a(context, ExportService.class, 10000, intent);
    }

    /**
     * Builds a display notification for an error during export.
     *
     * @param errorResId string resource of the error message
     * @return {@link Notification}
     */
    public final Notification buildErrorNotification(int errorResId) {
        // Create new builder
        n builder = NotificationUtils.createTextBuilder(this,
                "smoking_log_notification_channel_export_service_v3", R.string
                .error_exporting, errorResId);

        // Set builder parameters
        builder.a(16, true);
        // Tapping the error notification opens the launcher activity.
        builder.f = LauncherActivity.createPendingIntent(this);
        builder.a(2, true);
        builder.N.icon = R.drawable.ic_warning_white;
        builder.N.when = T.a();

        return builder.a();
    }

    /**
     * Handles an export request in the background.
     */
    @Override
    public void a(Intent intent) {
        // If the action for this intent isn't export, return
        if (!"com.dalrimex.SmokingLog.action.EXPORT".equals(intent.getAction())) {
            // Other actions return before EXPORT_STARTED, so no started or completed broadcast is
            // sent for them.
            return;
        }

        // Broadcast message export is starting
        b_2.a(this).a(new Intent("com.dalrimex.SmokingLog.action.EXPORT_STARTED"));

        // Init vars
        Date endDate = T.a(intent, "com.dalrimex.SmokingLog.extra.END_DATE");
        Date startDate = T.a(intent, "com.dalrimex.SmokingLog.extra.START_DATE");
        String fileName = intent.getStringExtra("com.dalrimex.SmokingLog.extra.FILENAME");
        // One id is used for the whole run, so progress, success and error states replace each
        // other in a single notification.
        int notificationId = NotificationUtils.nextNotificationId();

        // Each exit below sends EXPORT_COMPLETED before returning, so on these paths every
        // EXPORT_STARTED is followed by a completed broadcast.
        if (T.h(fileName)) {
            NotificationUtils.showNotification(this, notificationId, buildErrorNotification(R
                    .string.error_invalid_filename));

            // Broadcast export is completed
            b_2.a(this).a(new Intent("com.dalrimex.SmokingLog.action.EXPORT_COMPLETED"));

            return;
        }

        // Get path to export file
        File exportFile = new File(Environment.getExternalStorageDirectory(), "Smoking Log/");

        // Create export directory if it doesn't exist
        if (!exportFile.isDirectory() && !exportFile.mkdirs()) {
            // This is reached only when the folder is missing and cannot be created. mkdirs also
            // returns false for a folder that already exists, which is why isDirectory is tested
            // first.
            NotificationUtils.showNotification(this, notificationId,
                    buildErrorNotification(R.string.error_creating_directory));

            // Broadcast export is completed
            b_2.a(this).a(new Intent("com.dalrimex.SmokingLog.action.EXPORT_COMPLETED"));

            return;
        }

        // Get extension from filename, if the extension is blank, append a .json extension
        String ext = T.g(fileName);
        // Only a name with no extension is changed: "log" becomes "log.json", while "log.txt"
        // keeps its name.
        if (T.h(ext)) {
            fileName += ".json";
        }

        // Create export file
        exportFile = new File(exportFile, fileName);

        // Prepare data to be exported
        SmokingRepository repo = SmokingRepository.getInstance(this);
        // The same builder is reused for every later step, so settings made here carry over and
        // each update only changes the text and time.
        n builder = NotificationUtils.createBuilder(this,
                "smoking_log_notification_channel_export_service_v3", R.string
                .exporting);
        builder.a(16, false);
        builder.b(ResourceUtils.getString(this, R.string.loading_smokes));
        builder.a(2, true);
        builder.N.when = T.a();
        builder.N.icon = R.drawable.ic_export_white;
        builder.a(0, 0, true);
        NotificationUtils.showNotification(this, notificationId, builder.a());
        // The status text is shown before each query, so the notification names the step that is
        // still running.
        ArrayList<Smoke> smokes = repo.getSmokes(startDate, endDate);
        builder.b(ResourceUtils.getString(this, R.string.loading_feelings));
        builder.N.when = T.a();
        NotificationUtils.showNotification(this, notificationId, builder.a());
        // No dates are passed here, unlike the smoke and goal queries, so the export range does
        // not limit feelings.
        ArrayList<Feeling> feelings = FeelingsRepository.getInstance().getFeelings(FeelingsRepositoryFilter
                .All, true);
        builder.b(ResourceUtils.getString(this, R.string.loading_goals));
        builder.N.when = T.a();
        NotificationUtils.showNotification(this, notificationId, builder.a());
        // Goals of both types use the same date range as the smokes.
        ArrayList<Goal> smokesPerDayGoals = repo.getGoals(GoalType.SmokesPerDay, startDate,
                endDate);
        ArrayList<Goal> timeBetweenGoals = repo.getGoals(GoalType.TimeBetweenSmokes, startDate,
                endDate);
        builder.b(ResourceUtils.getString(this, R.string.saving));
        builder.N.when = T.a();
        NotificationUtils.showNotification(this, notificationId, builder.a());

        // Export
        ExportData data = new ExportData(smokes, feelings, smokesPerDayGoals, timeBetweenGoals);
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(exportFile));
            T.d().a(data, data.getClass(), writer);
            // The writer is flushed and closed before the success notification is shown.
            writer.flush();
            writer.close();

            // Create URI for exported file
            Intent urlIntent = new Intent(Intent.ACTION_VIEW);
            urlIntent.setData(FileProvider.getUriForFile(this,
                    "com.dalrimex.SmokingLog.File", exportFile));
            urlIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Update notification
            builder.a(16, true);
            // The success state is set on the progress builder. The flag and progress calls here
            // reverse the ones made before the queries.
            builder.f = PendingIntent.getActivity(this, notificationId, urlIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.b(ResourceUtils.format(this, R.string.success_exporting, fileName));
            builder.c(ResourceUtils.getString(this, R.string.export));
            builder.a(2, false);
            builder.a(0, 0, false);
            NotificationUtils.showNotification(this, notificationId, builder.a());
        } catch (IOException e) {
            // Only IOException is caught. The error replaces the progress notification under the
            // same id, and EXPORT_COMPLETED is still sent below.
            T.a(TAG, "An error occurred during export", e);
            NotificationUtils.showNotification(this, notificationId,
                    buildErrorNotification(R.string.error_exporting));
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Broadcast export is completed
        b_2.a(this).a(new Intent("com.dalrimex.SmokingLog.action.EXPORT_COMPLETED"));
    }
}
