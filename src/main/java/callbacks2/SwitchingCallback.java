package callbacks2;

import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LiveData;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.SmokeDetails;
import com.dalrimex.smokinglog.models.SmokeConfirmation;
import app.config.DateAndTimeSettings;
import app.config.LocaleSettings;
import app.config.SmokingSettings;
import com.dalrimex.smokinglog.ui.charts.history.HistoryChartFragment;
import com.dalrimex.smokinglog.ui.charts.time.TimeChartFragment;
import com.dalrimex.smokinglog.ui.data.backup.BackupDatabaseFragment;
import com.dalrimex.smokinglog.ui.data.export.ExportSmokesFragment;
import com.dalrimex.smokinglog.ui.data.restore.RestoreDatabaseFragment;
import com.dalrimex.smokinglog.ui.development.DevelopmentSettingsFragment;
import com.dalrimex.smokinglog.ui.feeling.details.EditFeelingArgs;
import com.dalrimex.smokinglog.ui.feeling.manage.ManageFeelingsActivity;
import com.dalrimex.smokinglog.ui.help.HelpActivity;
import com.dalrimex.smokinglog.ui.history.HistoryFragment;
import com.dalrimex.smokinglog.ui.launcher.LauncherResult;
import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsActivity;
import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsViewModel;
import com.dalrimex.smokinglog.ui.smoke.details.ViewRequest;
import com.dalrimex.smokinglog.ui.smoke.list.SmokeListFragment;
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerSettings$Lifecycle;
import com.dalrimex.smokinglog.wear.WearService;

import app.analytics.FirebaseAnalyticsUtils;
import app.chart.history.ChartViewModel;
import app.chart.history.HistoryChartSettings;
import app.chart2.TimeChartSettings;
import app.duration.DurationPickerFragment;
import app.config.ApplicationSettings;
import app.config.RemoteConfigManager;
import app.config.RemoteConfigParam;
import app.config.VersionDetails;
import app.firstlaunch.FirstLaunchFragment;
import app.launcher.LauncherStageFragment;
import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;
import app.resources.LocalizedStrings;
import app.wear.ObserverWrapper;
import app.wear.SettingsPath;
import app.wear.StartWhenStarted;
import app.wear.WearServiceCallback;
import kotlinx.coroutines.BuildersKt;
import events.ErrorEvent;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.dialog.ResultCallback;
import app.ui.list.ItemClickListener;
import androidx.navigation.NavController;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.lifecycle.LifecycleOwnerKt;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import app.duration.DurationPickerViewModel;
import com.google.android.material.snackbar.Snackbar;
import kotlinx.coroutines.CoroutineStart;
import support.DurationChangeListener;
/* Imports of the library branches set aside below; those libraries are not in the build.
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import actions.CompletionAction;
import builders.MetricsBuilder;
import campaigns.Campaign;
import cct.CctBackend;
import cct.HttpRequest;
import cct.HttpResponse;
import clocks.TimeSource;
import common.CommonUtils;
import common.InAppMessageData;
import common.TriggeredMessage;
import completables.Operation;
import completables.PeekOperation;
import components.ComponentProvider;
import components.ProviderHandler;
import contentcompat.PayloadBuilder;
import contentcompat.PayloadBuilderApi31;
import contentcompat.PayloadBuilderLegacy;
import contentcompat.ViewContent;
import crashlytics.NativeComponent;
import crashlytics.NativeComponentLoader;
import dispatch.ThreeArgCallback;
import display.MessageCallbacks;
import done.DoneStage;
import done.DoneViewModel;
import emitters.Emitter;
import enums.EnumValues;
import eventstore.DeleteExpiredEvents;
import eventstore.EventStore;
import eventstore.MetadataEntry;
import eventstore.StoreFunction;
import eventstore.StoreOperation;
import functions.StreamConsumer;
import functions.StreamFunction;
import functions.StreamPredicate;
import inappmessaging.CallbacksFactory;
import inappmessaging.CampaignCache;
import inappmessaging.DeferredConnector;
import inappmessaging.LimitKey;
import inappmessaging.LimiterClient;
import inappmessaging.PreferencesStore;
import inappmessaging.TestDeviceHelper;
import inappmessaging.TriggerEventsManager;
import input.CommitRequest;
import inputmethod.ContentInfoWrapper;
import logger.CrashLogger;
import logs.LogUtils;
import metrics.ClientMetrics;
import os.CancelListener;
import parsing.LogResponse;
import protos.CampaignsResponse;
import retries.RetryFunction;
import runtime.Logging;
import scheduling.Uploader;
import scheduling.WorkInitializer;
import scheduling.WorkScheduler;
import selectors.IndexedSelector;
import sessions.ReportWithSession;
import sources.EmitterSource;
import streams.EventSource;
import synchronization.GuardedSection;
import tasks.ResultSource;
import tasks.TaskContinuation;
import transport.SendTarget;
import welcome.WelcomeStage;
*/

import java.time.LocalDate;
import java.time.Duration;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Shared callback whose behaviour is selected by {@code type}. */
public final class SwitchingCallback implements OnCompleteListener,
        ResultCallback, androidx.activity.result.ActivityResultCallback, TabLayoutMediator.TabConfigurationStrategy,
        ItemClickListener, DurationChangeListener {
    /**
     * Selects the branch in every method. Each switch sends unlisted values to its default case,
     * so a type must be paired with the target class that branch casts to, or the cast throws
     * ClassCastException.
     */
    public final int type;
    /**
     * Cast to a different class in each branch and never checked for null.
     */
    public final Object target;

    public SwitchingCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (type) {
            case 4:
                BackupDatabaseFragment.deliverDocumentResult((BackupDatabaseFragment) target, (Uri) result);
                return;
            case 5:
                ExportSmokesFragment.deliverDocumentResult((ExportSmokesFragment) target, (Uri) result);
                return;
            case 6:
                RestoreDatabaseFragment.deliverDocumentResult((RestoreDatabaseFragment) target, (Uri) result);
                return;
            /* Kinds 10 and 12: nothing builds them, and the welcome and done stages they cast to are not in the app.
            case 10: {
                LauncherStageFragment stage = (WelcomeStage) target;
                stage.showResult(LauncherResult.Success);
                return;
            }
            */
            case 11: {
                LauncherStageFragment stage = (FirstLaunchFragment) target;
                stage.showResult(LauncherResult.Success);
                return;
            }
            /* Kind 12: see kind 10 above.
            case 12: {
                DoneStage doneStage = (DoneStage) target;
                DoneViewModel viewModel = (DoneViewModel) doneStage.viewModel.getValue();
                // Fails when the remote minimum version code is above 888
                LauncherResult launcherResult =
                        ((VersionDetails) RemoteConfigManager.versionDetails.getValue()).minimumVersionCode > 888L
                                ? LauncherResult.Failure : LauncherResult.Success;
                viewModel.launcherResult.setValue(launcherResult);
                return;
            }
            */
            default: {
                SmokeListFragment smokeListFragment = (SmokeListFragment) target;
                SmokeConfirmation smokeConfirmation = (SmokeConfirmation) result;
                // Only the Waited confirmation shows a message; every other confirmation is
                // ignored.
                if (SmokeConfirmation.Waited == smokeConfirmation) {
                    Snackbar.make(smokeListFragment.getViewBinding().rootView,
                            R.string.smoke_confirmation_waited, Snackbar.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public void accept(Object o) {
        switch (type) {
            case 0: {
                MessagingController controller = (MessagingController) target;
                TriggeredMessage triggeredMessage = (TriggeredMessage) o;
                FirebaseInAppMessagingDisplay display = controller.display;
                // With no display attached, the triggered message is dropped without any callbacks
                // being created.
                if (display != null) {
                    InAppMessageData message = triggeredMessage.message;
                    String triggeringEvent = triggeredMessage.triggeringEvent;
                    CallbacksFactory factory = controller.callbacksFactory;
                    display.displayMessage(message,
                            new MessageCallbacks(factory.impressionStorageClient, factory.clock, factory.schedulers,
                                    factory.rateLimiterClient, factory.campaignCacheClient,
                                    factory.appForegroundRateLimit, factory.metricsLoggerClient,
                                    factory.dataCollectionHelper, message, triggeringEvent));
                }
                return;
            }
            case 1:
                ((ResultSource) target).setResult(o);
                return;
            case 2: {
                TriggerEventsManager manager = (TriggerEventsManager) target;
                CampaignsResponse response = (CampaignsResponse) o;
                HashSet<String> eventNames = new HashSet<>();
                for (Object campaign : response.getCampaigns()) {
                    for (Trigger trigger : (Iterable<Trigger>) ((Campaign) campaign).getTriggers()) {
                        // Triggers with an empty event name are skipped, and the HashSet collapses
                        // names shared by several campaigns.
                        if (!TextUtils.isEmpty(trigger.getEvent().getName())) {
                            eventNames.add(trigger.getEvent().getName());
                        }
                    }
                }
                // This branch only logs; the whole set is still registered below.
                if (eventNames.size() > 50) {
                    Logging.logInfo("Too many contextual triggers defined - limiting to 50");
                }
                Logging.logDebug("Updating contextual triggers for the following analytics events: " + eventNames);
                manager.connector.registerEventNames(eventNames);
                return;
            }
            case 3: {
                TestDeviceHelper helper = (TestDeviceHelper) target;
                CampaignsResponse response = (CampaignsResponse) o;
                // Once a device is marked as a test device it stays marked: the flag is persisted,
                // and every later call skips all of this.
                if (!helper.isTestDevice) {
                    boolean freshInstall = helper.isFreshInstall;
                    PreferencesStore store = helper.store;
                    // A fresh install stops counting as one after five fetches
                    if (freshInstall && ++helper.fetchCount >= 5) {
                        helper.isFreshInstall = false;
                        store.setBoolean("fresh_install", false);
                    }
                    for (Object campaign : response.getCampaigns()) {
                        // The first test campaign is enough; the loop returns without checking the
                        // rest.
                        if (((Campaign) campaign).isTestCampaign()) {
                            helper.isTestDevice = true;
                            store.setBoolean("test_device", true);
                            Logging.logInfo("Setting this device as a test device");
                            return;
                        }
                    }
                }
                return;
            }
            default: {
                Campaign campaign = (Campaign) target;
                Boolean impressed = (Boolean) o;
                // Payload case 1 reads the vanilla payload and case 2 the experimental one. Any
                // other case logs nothing.
                if (EnumValues.equal(campaign.getPayloadCase(), 1)) {
                    Logging.logInfo(String.format("Already impressed campaign %s ? : %s",
                            campaign.getVanillaPayload().getCampaignId(), impressed));
                } else if (EnumValues.equal(campaign.getPayloadCase(), 2)) {
                    Logging.logInfo(String.format("Already impressed experiment %s ? : %s",
                            campaign.getExperimentalPayload().getCampaignId(), impressed));
                }
                return;
            }
        }
    }
    */

    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public Object apply(Object o) {
        try {
            switch (type) {
                case 14: {
                    CctBackend backend = (CctBackend) target;
                    HttpRequest request = (HttpRequest) o;
                    URL url = request.url;
                    String requestTag = LogUtils.getTag("CctTransportBackend");
                    if (Log.isLoggable(requestTag, 4)) {
                        Log.i(requestTag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed here, so a 301, 302 or 307 reaches the check
                    // below and is returned with its Location.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    if (apiKey != null) {
                        // The key header is sent only when the request has one.
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Both streams are closed before getResponseCode, so the gzip body is finished
                    // before the response is requested.
                    try (OutputStream outputStream = connection.getOutputStream();
                            OutputStream stream = new GZIPOutputStream(outputStream)) {
                        backend.dataEncoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(stream)));
                    } catch (ConnectException | UnknownHostException e) {
                        LogUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        LogUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new HttpResponse(400, null, 0L);
                    }
                    int responseCode = connection.getResponseCode();
                    String statusTag = LogUtils.getTag("CctTransportBackend");
                    if (Log.isLoggable(statusTag, 4)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode));
                    }
                    LogUtils.logDebug(connection.getHeaderField("Content-Type"), "CctTransportBackend",
                            "Content-Type: %s");
                    LogUtils.logDebug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend",
                            "Content-Encoding: %s");
                    // Redirects carry the new URL back to the caller. Every other non-200 code
                    // returns at once with no body read, and nextRequestMillis is then 0.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new HttpResponse(responseCode, null, 0L);
                        }
                        try (InputStream inputStream = connection.getInputStream();
                                InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                        ? new GZIPInputStream(inputStream) : inputStream) {
                            // Only a parsed 200 response yields a nonzero nextRequestMillis; every
                            // other path reports 0.
                            long nextRequestMillis = LogResponse.fromJson(
                                    new BufferedReader(new InputStreamReader(stream))).nextRequestMillis;
                            return new HttpResponse(responseCode, null, nextRequestMillis);
                        }
                    }
                    String location = connection.getHeaderField("Location");
                    return new HttpResponse(responseCode, new URL(location), 0L);
                }
                case 21: {
                    Map map = (Map) target;
                    Cursor cursor = (Cursor) o;
                    // Groups metadata rows by the event id in the first column
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        // Keys are boxed Long values, so any later lookup in this map must use a
                        // Long and not an Integer.
                        Set entries = (Set) map.get(eventId);
                        if (entries == null) {
                            entries = new HashSet<>();
                            map.put(eventId, entries);
                        }
                        // Columns 1 and 2 become the entry's two fields. The map passed in as
                        // target is filled in place, and null is returned.
                        entries.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
                default: {
                    LimiterClient client = (LimiterClient) target;
                    LimitKey key = (LimitKey) o;
                    Operation operation = client.storage.read(key);
                    androidx.fragment.app.f_2 onComplete = new androidx.fragment.app.f_2(client, 19, key);
                    CompletionAction emptyAction = CommonUtils.EMPTY_ACTION;
                    return new PeekOperation(operation, emptyAction, onComplete);
                }
            }
        } catch (Throwable thrown) {
            // Every checked exception from the branches, such as IOException from openConnection
            // or getResponseCode, leaves apply as itself rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }
    */

    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public void subscribe(Emitter emitter) {
        ((EventSource) target).listener.getClass();
    }
    */

    @Override
    public void onResult(int requestCode, Object result) {
        switch (type) {
            case 0: {
                HistoryChartFragment fragment = (HistoryChartFragment) target;
                LocalDate date = (LocalDate) result;
                // 43980 picks the start date, 90436 the end date
                if (requestCode != 43980) {
                    if (requestCode == 90436) {
                        ChartViewModel viewModel = fragment.getViewModel();
                        if (date.isBefore(viewModel.getStartDate())) {
                            ErrorEvent message = new ErrorEvent(R.string.error_end_date);
                            viewModel.events.setValue(message);
                        } else {
                            PreferenceCache.putLocalDate(ServiceLocator.get(viewModel,
                                    HistoryChartSettings.class), "history_chart_end_date", date);
                            ((MutableStateFlow) viewModel.endDate.getValue()).setValue(date);
                        }
                    }
                } else {
                    ChartViewModel viewModel = fragment.getViewModel();
                    if (date.isAfter(viewModel.getEndDate())) {
                        ErrorEvent message = new ErrorEvent(R.string.error_start_date);
                        viewModel.events.setValue(message);
                    } else {
                        PreferenceCache.putLocalDate(ServiceLocator.get(viewModel,
                                HistoryChartSettings.class), "history_chart_start_date", date);
                        ((MutableStateFlow) viewModel.startDate.getValue()).setValue(date);
                    }
                }
                return;
            }
            case 1: {
                TimeChartFragment fragment = (TimeChartFragment) target;
                LocalDate date = (LocalDate) result;
                // 23409 picks the end date, 92854 the start date
                if (requestCode != 23409) {
                    if (requestCode == 92854) {
                        app.chart2.ChartViewModel viewModel = fragment.getViewModel();
                        if (date.isAfter(viewModel.getEndDate())) {
                            ErrorEvent message = new ErrorEvent(R.string.error_start_date);
                            viewModel.lifecycleHelper.setValue(message);
                        } else {
                            PreferenceCache.putLocalDate(ServiceLocator.get(viewModel,
                                    TimeChartSettings.class), "time_chart_start_date", date);
                            ((MutableStateFlow) viewModel.startDateSource.getValue()).setValue(date);
                        }
                    }
                } else {
                    app.chart2.ChartViewModel viewModel = fragment.getViewModel();
                    if (date.isBefore(viewModel.getStartDate())) {
                        ErrorEvent message = new ErrorEvent(R.string.error_end_date);
                        viewModel.lifecycleHelper.setValue(message);
                    } else {
                        PreferenceCache.putLocalDate(ServiceLocator.get(viewModel,
                                TimeChartSettings.class), "time_chart_end_date", date);
                        ((MutableStateFlow) viewModel.endDateSource.getValue()).setValue(date);
                    }
                }
                return;
            }
            default: {
                SmokeDetailsActivity smokeDetailsActivity = (SmokeDetailsActivity) target;
                LocalDate localDate = (LocalDate) result;
                SmokeDetailsViewModel viewModel = smokeDetailsActivity.getViewModel();
                // Cleared before the date is published, so anything reacting to selectedDate
                // already sees initialized as false.
                viewModel.initialized = false;
                viewModel.selectedDate.setValue(localDate);
                return;
            }
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        HelpActivity helpActivity = (HelpActivity) target;
        // Only tabs 0 and 1 get titles; any other position keeps whatever text it already has.
        if (position != 0) {
            if (position == 1) {
                tab.setText(LocalizedStrings.getString(helpActivity, R.string.settings));
            }
        } else {
            tab.setText(LocalizedStrings.getString(helpActivity, R.string.general));
        }
    }

    public void onTaskComplete(Task task) {
        DevelopmentSettingsFragment.onLaunchReviewComplete((FragmentActivity) target, task);
    }

    @Override
    public void onDurationChanged(Duration duration) {
        // The duration picker dialog (type 2) keeps the picked duration in its view model.
        DurationPickerFragment fragment = (DurationPickerFragment) target;
        ((DurationPickerViewModel) fragment.viewModel.getValue()).durationData.setValue(duration);
    }

    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public Object execute() {
        switch (type) {
            case 15: {
                EventStore store = (EventStore) target;
                // Example: wall clock 10,000,000 ms and clean-up age 4,000,000 ms give cutoff
                // 6,000,000. The cutoff is taken once, before the transaction starts.
                long cutoff = ((TimeSource) store.wallClock).getTime() - store.config.eventCleanUpAge;
                return ((Integer) store.inTransaction(new DeleteExpiredEvents(store, cutoff))).intValue();
            }
            case 16: {
                EventStore store = (EventStore) ((Uploader) target).eventStore;
                store.inTransaction(new StoreOperation(store, 0));
                return null;
            }
            case 17: {
                EventStore store = (EventStore) target;
                MetricsBuilder builder = new MetricsBuilder(16);
                HashMap map = new HashMap<>();
                SQLiteDatabase database = store.getDatabase();
                // setTransactionSuccessful is reached only when the cursor callback completes. If
                // it throws, endTransaction in the finally rolls back and the exception
                // propagates, so metrics is never returned half built.
                database.beginTransaction();
                ClientMetrics metrics;
                try {
                    metrics = (ClientMetrics) EventStore.tryWithCursor(database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new ThreeArgCallback(store, map, builder, 4));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            }
            default: {
                WorkInitializer initializer = (WorkInitializer) target;
                EventStore store = (EventStore) initializer.store;
                // The targets are read inside one transaction, and scheduling happens only after
                // it has committed.
                for (SendTarget sendTarget : (Iterable<SendTarget>) store.inTransaction(new IndexedSelector(9))) {
                    ((WorkScheduler) initializer.scheduler).schedule(sendTarget, 1, false);
                }
                return null;
            }
        }
    }
    */

    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public void onCancel() {
        y1_2 y1_2Var = (y1_2) target;
        y1_2Var.a();
    }
    */

    @Override
    public void onItemClick(int position, long id) {
        switch (type) {
            case 0: {
                ManageFeelingsActivity activity = (ManageFeelingsActivity) target;
                EditFeelingArgs args = new EditFeelingArgs(id);
                activity.feelingDetailsLauncher.launch(args);
                return;
            }
            case 1: {
                HistoryFragment fragment = (HistoryFragment) target;
                NavController navController = fragment.requireNavController();
                HashMap<String, Object> arguments = new HashMap<>();
                // The row id is passed as the day value under "date"; the bundle receives it
                // as a long.
                arguments.put("date", id);
                Bundle bundle = new Bundle();
                if (arguments.containsKey("date")) {
                    bundle.putLong("date", (Long) arguments.get("date"));
                }
                navController.navigate(R.id.action_history_fragment_to_smoke_list_history_fragment, bundle, null);
                return;
            }
            default: {
                SmokeListFragment fragment = (SmokeListFragment) target;
                // The adapter is indexed by position, and the click id is not used here.
                ViewRequest request = new ViewRequest(((SmokeDetails) fragment.getAdapter().getItem(position)).getId());
                fragment.smokeDetailsLauncher.launch(request);
                return;
            }
        }
    }

    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public void handle(ComponentProvider provider) {
        switch (type) {
            case 22: {
                NativeComponentLoader loader = (NativeComponentLoader) target;
                // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled
                // for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                }
                // The native component is stored only once its provider becomes available.
                NativeComponent component = (NativeComponent) provider.get();
                loader.component.set(component);
                return;
            }
            default: {
                DeferredConnector deferred = (DeferredConnector) target;
                deferred.connector = provider.get();
                return;
            }
        }
    }
    */

    /* Merged library code with no app callers; its library classes are not in the build.
    public boolean onCommitContent(CommitRequest request, int flags, Bundle extras) {
        View view = (View) target;
        int sdkInt = Build.VERSION.SDK_INT;
        // Flag 1 asks for a read permission on the content before it is passed on
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfoWrapper) request.info).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo info = (InputContentInfo) ((ContentInfoWrapper) request.info).getInputContentInfo();
            if (extras == null) {
                extras = new Bundle();
            } else {
                // The bundle is copied, so the caller's extras are not changed by the put below.
                extras = new Bundle(extras);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData data = new ClipData(((ContentInfoWrapper) request.info).getDescription(),
                new ClipData.Item(((ContentInfoWrapper) request.info).getContentUri()));
        PayloadBuilder builder;
        // The payload builder is chosen by platform level; both receive the same clip, link and
        // extras.
        if (sdkInt >= 31) {
            builder = new PayloadBuilderApi31(data, 2);
        } else {
            builder = new PayloadBuilderLegacy(data, 2);
        }
        builder.setLinkUri(((ContentInfoWrapper) request.info).getLinkUri());
        builder.setExtras(extras);
        // A null remainder means the view accepted all of the content, which is the only case
        // reported as true.
        return ViewContent.performReceiveContent(view, builder.build()) == null;
    }
    */

    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public Object then(Task task) {
        switch (type) {
            case 23: {
                boolean enqueued;
                if (task.isSuccessful()) {
                    ReportWithSession report = (ReportWithSession) task.getResult();
                    CrashLogger logger = CrashLogger.INSTANCE;
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId);
                    File reportFile = report.reportFile;
                    // A failed delete only logs a warning; the report still counts as enqueued.
                    if (reportFile.delete()) {
                        logger.debug("Deleted report file: " + reportFile.getPath());
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
                    }
                    enqueued = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                            task.getException());
                    enqueued = false;
                }
                return enqueued;
            }
            default: {
                CountDownLatch countDownLatch = (CountDownLatch) target;
                // The latch is released whether the task succeeded or failed, so waiting threads
                // never block on a failure.
                countDownLatch.countDown();
                return null;
            }
        }
    }
    */

    @Override
    public void onComplete(Task task) {
        switch (type) {
            case 7:
                onTaskComplete(task);
                return;
            case 0: {
                FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) target;
                // The initialized flag is reset before the outcome is inspected, so it is false
                // whether or not the fetch succeeded.
                RemoteConfigManager.initialized.set(false);
                if (!task.isSuccessful()) {
                    Throwable exception = task.getException();
                    if (exception != null) {
                        RemoteConfigManager remoteConfigManager = RemoteConfigManager.INSTANCE;
                        Throwable cause = exception.getCause();
                        // Failures with no cause, or with an IOException as the cause, are not
                        // reported.
                        if (cause != null && !(cause instanceof IOException)) {
                            helpers.AndroidHelpers.logError(remoteConfigManager, exception,
                                    RemoteConfigParam.FETCH_FAILED_MESSAGE);
                        }
                    }
                }
                remoteConfig.activate();

                // Activated value first, then the default; anything else counts as disabled
                boolean cacheEnabled = remoteConfig.getBoolean("string_resource_cache_enabled");
                LocalizedStrings.enabled.set(cacheEnabled);
                if (!cacheEnabled) {
                    // The cache is trimmed under the same lock its other users hold.
                    synchronized (LocalizedStrings.lock) {
                        LocalizedStrings.cache.trimToSize(-1);
                    }
                }
                LocalizedStrings.setMaxCacheSize(remoteConfig.getLong("string_resource_cache_size"));

                MutableStateFlow versionDetailsFlow = RemoteConfigManager.versionDetailsFlow;
                long latestVersionCode = remoteConfig.getLong("latest_version_code");
                // Same order as above: the activated value, then the default, then an empty name
                // with a log entry.
                String latestVersionName = remoteConfig.getString("latest_version_name");
                long minimumVersionCode = remoteConfig.getLong("minimum_version_code");
                // Both version codes come from getLong; only the name goes through the fallback
                // chain.
                versionDetailsFlow.setValue(new VersionDetails(latestVersionCode, minimumVersionCode, latestVersionName));
                return;
            }
            default: {
                WearService wearService = (WearService) target;
                FirebaseAnalyticsUtils.setUserProperty(wearService, "wearable_api_available",
                        String.valueOf(task.isSuccessful()));
                PreferenceCache settings = ServiceLocator.get(wearService,
                        ApplicationSettings.class);
                boolean available = task.isSuccessful();
                String key = (String) ApplicationSettings.enableWearServiceKey.getValue();
                // The availability result is stored before anything else runs, so the setting
                // reflects a failure even though the service then stops.
                settings.putBoolean(key, available, false);
                // On success the service pushes its settings once and then observes six settings
                // values, with callback indexes 0 to 4 (the two smoking ones share 4). It also starts a coroutine
                // in its lifecycle scope. On failure it stops itself.
                if (task.isSuccessful()) {
                    wearService.refreshSettings();
                    wearService.launchInScope(SettingsPath.INSTANCE, wearService.getSharedSettings());
                    LiveData dateAndTimeChanges = new DateAndTimeSettings.Lifecycle(wearService).offsetMinutesLive;
                    WearServiceCallback dateAndTimeCallback = new WearServiceCallback(wearService, 0);
                    dateAndTimeChanges.observe(wearService, new ObserverWrapper(0, dateAndTimeCallback));
                    LocaleSettings.Lifecycle localeSettings = new LocaleSettings.Lifecycle(wearService);
                    LiveData languageChanges = localeSettings.numberFormatLocaleLive;
                    WearServiceCallback languageCallback = new WearServiceCallback(wearService, 1);
                    languageChanges.observe(wearService, new ObserverWrapper(0, languageCallback));
                    LiveData regionChanges = localeSettings.usingSystemNumberFormatLive;
                    WearServiceCallback regionCallback = new WearServiceCallback(wearService, 2);
                    regionChanges.observe(wearService, new ObserverWrapper(0, regionCallback));
                    LiveData timerChanges = new SmokeTimerSettings$Lifecycle(wearService).alarmEnabledFlow;
                    WearServiceCallback timerCallback = new WearServiceCallback(wearService, 3);
                    timerChanges.observe(wearService, new ObserverWrapper(0, timerCallback));
                    SmokingSettings.Lifecycle smokingSettings = new SmokingSettings.Lifecycle(wearService);
                    LiveData smokingChanges = smokingSettings.pricePerSmokeLive;
                    WearServiceCallback smokingCallback = new WearServiceCallback(wearService, 4);
                    smokingChanges.observe(wearService, new ObserverWrapper(0, smokingCallback));
                    smokingSettings.smokeDurationLive.observe(wearService, new ObserverWrapper(0, smokingCallback));
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(wearService);
                    CoroutineDispatcher dispatcher = wearService.defaultDispatcher;
                    BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new StartWhenStarted(wearService));
                } else {
                    wearService.stopSelf();
                }
                return;
            }
        }
    }

    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public boolean test(Object o) {
        switch (type) {
            case 25: {
                CampaignCache cache = (CampaignCache) target;
                CampaignsResponse response = (CampaignsResponse) o;
                long expirationMillis = response.getExpirationMillis();
                long currentTimeMillis = System.currentTimeMillis();
                File file = new File(cache.application.getApplicationContext().getFilesDir(),
                        "fiam_eligible_campaigns_cache_file");
                // Without an expiration time the cache file stays valid for one day
                if (expirationMillis != 0L) {
                    if (currentTimeMillis >= expirationMillis) {
                        return false;
                    }
                } else if (file.exists()) {
                    long lastModified = file.lastModified();
                    if (currentTimeMillis >= TimeUnit.DAYS.toMillis(1L) + lastModified) {
                        return false;
                    }
                }
                return true;
            }
            default: {
                String event = (String) target;
                Campaign campaign = (Campaign) o;
                // On foreground, a test campaign always matches. Otherwise a trigger matches when
                // either its fiam trigger name or its event name equals the event.
                if (!event.equals("ON_FOREGROUND") || !campaign.isTestCampaign()) {
                    for (Trigger trigger : (Iterable<Trigger>) campaign.getTriggers()) {
                        if (!trigger.getFiamTrigger().toString().equals(event)
                                && !trigger.getEvent().getName().equals(event)) {
                            continue;
                        }
                        Logging.logDebug(String.format("The event %s is contained in the list of triggers", event));
                        return true;
                    }
                    return false;
                }
                return true;
            }
        }
    }
    */

    /**
     * Declared to return RuntimeException only so callers can write "throw sneakyThrow(t)" and the
     * compiler sees the path end. It never returns: generic erasure lets a checked exception pass
     * out unchanged without being declared.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    */
}
