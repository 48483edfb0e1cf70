/*
 * Runs the launcher's stage sequence over the shared static stageList. findNextStage advances
 * stageIndex to the first stage that still has work, and startStage publishes that stage's title
 * and the stage itself through LiveData. The stage fragment then reports back through
 * onFragmentResult, which continues, retries, diverts to a follow-up stage or fails. When no stage
 * is left, resultEvent emits Success, while a failing stage without a follow-up emits Failure.
 * stageIndex starts at -1, so the first findNextStage call examines index 0.
 */
package app.launcher;

import android.app.Application;
import android.os.Bundle;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseApplication;

import app.data.smoke.SummaryWidgetBase;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.lifecycle.LiveEvent;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.receivers.SummaryWidgetProvider;
import com.dalrimex.smokinglog.services.SummaryNotificationService;
import com.dalrimex.smokinglog.services.WidgetService;
import com.dalrimex.smokinglog.ui.launcher.LauncherResult;
import com.dalrimex.smokinglog.wear.WearService;

import app.config.ApplicationSettings;
import app.config.ChangelogSettings;

import app.data.SmokingLogDatabase;

import app.datastore.BindingFactory;

import chart.ChartDependencyProvider;

import app.smoke3.SmokeServiceHelper;

import app.ids.IdentifiedValues;

import app.info.AppVersion;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.text.StringsKt;

import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;

import app.resources.LocalizedStrings;

import stages.Config;

import app.config.NotificationSettings;

import updates.UpdateChecker;

import androidx.lifecycle.Transformations;

import app.dberror.DatabaseErrorFragment;

import widgets.WidgetUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * View model for the launcher workflow.
 */
public final class LauncherViewModel extends androidx.lifecycle.AndroidViewModel implements FragmentResultListener {
    
    /**
     * The stage list.
     */
    public static final ArrayList stageList = new ArrayList<>();
    
    /**
     * The current stage.
     */
    public LauncherStage currentStage;
    
    /**
     * The lazy default message.
     */
    @NonNull
    public final Lazy lazyConfig;
    
    /**
     * The launcher result event.
     */
    @NonNull
    public final LiveEvent resultEvent;
    
    /**
     * The launcher result event for public consumption.
     */
    public final LiveEvent resultEventRef;
    
    /**
     * The stage state.
     */
    @NonNull
    public final MutableLiveData stageState;
    
    /**
     * The stage state for public consumption.
     */
    @NonNull
    public final MutableLiveData stageStateRef;
    
    /**
     * The lazy title.
     */
    @NonNull
    public final Lazy lazyTitle;
    
    /**
     * The stage title for public consumption.
     */
    @NonNull
    public final LiveData titleLiveData;
    
    /**
     * The stage index.
     */
    public int stageIndex;
    
    /**
     * The progress state.
     */
    @NonNull
    public final MutableLiveData progressState;
    
    /**
     * The progress state for public consumption.
     */
    @NonNull
    public final LiveData progressLiveData;
    
    /**
     * The constructor.
     *
     * @param application The application instance.
     */
    public LauncherViewModel(@NonNull final Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // Evaluated only on first use; startStage falls back to this value when a stage message is
        // blank.
        lazyConfig = LazyKt.lazy(new ChartDependencyProvider(application, 6));
        resultEvent = new LiveEvent();
        stageState = new MutableLiveData();
        // The lazy holds a MutableLiveData, as the casts below and in startStage require.
        lazyTitle = LazyKt.lazy(new BindingFactory(22, this));
        progressState = new MutableLiveData(0);
        // The public references alias the same objects, so values set internally reach their
        // observers directly.
        resultEventRef = resultEvent;
        // -1 means no stage has been chosen yet; findNextStage pre-increments it, so the first
        // candidate is index 0.
        stageIndex = -1;
        stageStateRef = stageState;
        // Reading lazyTitle here creates the title LiveData inside the constructor, and
        // distinctUntilChanged keeps observers from seeing the same title twice in a row.
        titleLiveData = Transformations.distinctUntilChanged((MutableLiveData) lazyTitle.getValue());
        progressLiveData = Transformations.distinctUntilChanged(progressState);
    }
    
    /**
     * Handles the result reported by a stage fragment.
     */
    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        Intrinsics.checkNotNullParameter(result, "result");
        Serializable serializable = result.getSerializable("LauncherStageFragment.EXTRA_STAGE");
        Config nextStage = null;
        // A stage value that is missing or is not a LauncherStage becomes null, and the
        // checkNotNull below then throws. Every stage fragment must therefore put a LauncherStage
        // in its result.
        if (serializable == null || !(serializable instanceof LauncherStage)) {
            serializable = null;
        }
        Intrinsics.checkNotNull(serializable);
        LauncherStage stage = (LauncherStage) serializable;
        LauncherResult pending = LauncherResult.Pending;
        // A missing result extra defaults to id 1, and an id that matches no LauncherResult falls
        // back to Pending. The branch then depends on the enum ordinal, not the id: ordinal 1
        // advances, 2 diverts or fails, and 3 retries. Any other ordinal starts no stage and emits
        // no result.
        int ordinal = ((LauncherResult) IdentifiedValues.fromId(
                result.getInt("LauncherStageFragment.EXTRA_RESULT", 1), pending)).ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal == 3) {
                    // Run the stage at the current index again
                    currentStage = null;
                    // stageIndex still points at the stage findNextStage chose, even while a
                    // follow-up stage runs, so a retry restarts that stage. stageList.get throws
                    // if stageIndex is -1 or equals the list size, as it does after findNextStage
                    // has run out of stages.
                    startStage((LauncherStage) stageList.get(stageIndex));
                }
            } else {
                // Only the migration stage has a follow-up stage
                switch (((Config) stage).id) {
                    case 2:
                        nextStage = DatabaseErrorFragment.DEFAULT_FACTORY;
                        break;
                    default:
                        break;
                }
                // A stage other than id 2 has no follow-up, so its failure ends the launcher with
                // Failure. For id 2, the follow-up is started without changing stageIndex.
                if (nextStage != null) {
                    startStage(nextStage);
                } else {
                    resultEvent.setValue(LauncherResult.Failure);
                }
            }
        } else {
            // Continues the scan from the stage after the one that just finished.
            findNextStage();
        }
    }
    
    /**
     * Finds the next stage that has work to do and starts it.
     */
    public final void findNextStage() {
        final Application application = getApplication();
        // found stays null unless a required stage is met. candidate is null on the first pass, so
        // the loop advances the index before evaluating anything.
        LauncherStage found = null;
        LauncherStage candidate = null;
        while (true) {
            if (candidate != null) {
                int id = ((Config) candidate).id;
                boolean required = false;
                // The stage id selects the check, and any id outside 0 to 4 is treated as the
                // update check.
                switch (id) {
                    case 0: {
                        PreferenceCache settings =
                                (ChangelogSettings) ServiceLocator.get(application, ChangelogSettings.class);
                        if (settings.getBoolean("show_changelog", true)) {
                            // A stored code of 0 or less, including the -1 default when nothing is
                            // stored, is replaced by the current version code and saved, so a
                            // first run never requires this stage. Example: stored 40 with current
                            // 42 makes the stage required, while stored 42 does not.
                            int versionCode = settings.getInt(-1, "changelog_version_code");
                            if (versionCode <= 0) {
                                versionCode = ((AppVersion) BaseApplication.scope.getValue()).versionCode;
                                settings.putInt(versionCode, "changelog_version_code", true);
                            }
                            if (versionCode < ((AppVersion) BaseApplication.scope.getValue()).versionCode) {
                                required = true;
                            }
                        }
                        break;
                    }
                    case 1:
                        // Stage 1 runs every time.
                        required = true;
                        break;
                    case 2: {
                        String[] columns = SmokingLogDatabase.FEELING_COLUMNS;
                        // Required only when the SmokingLog.db file exists on disk.
                        required = application.getDatabasePath("SmokingLog.db").exists();
                        break;
                    }
                    case 3:
                        // The first-launch flag defaults to true when unset, so a fresh install
                        // runs this stage.
                        required = ((ApplicationSettings) ServiceLocator.get(application, ApplicationSettings.class))
                                .getBoolean("is_first_launch", true);
                        break;
                    case 4: {
                        SummaryNotificationService.Companion.getClass();
                        // Required when a service has work but is not running.
                        if (((NotificationSettings) ServiceLocator.get(application, NotificationSettings.class)).isSummaryNotificationEnabled() && !SummaryNotificationService.running) {
                            required = true;
                            break;
                        }
                        SmokeServiceHelper helper = WearService.Companion;
                        if (SmokeServiceHelper.isWearServiceEnabled(application) && !helper.isRunning()) {
                            required = true;
                            break;
                        }
                        Summary summary = WidgetService.summary;
                        LruCache cache = SummaryWidgetBase.bitmapCache;
                        int widgetId = SummaryWidgetProvider.DEFAULT_VALUE;
                        // Required when getAppWidgetIds returns any id and the widget service is
                        // not running.
                        if (WidgetUtils.getAppWidgetIds(application).length != 0 && !WidgetService.running) {
                            required = true;
                        }
                        break;
                    }
                    default:
                        required = UpdateChecker.shouldCheck(application);
                        break;
                }
                // Stopping here leaves stageIndex on the required stage, which onFragmentResult
                // later relies on for retries.
                if (required) {
                    found = candidate;
                    break;
                }
            }
            int index = ++this.stageIndex;
            ArrayList list = stageList;
            // Running off the end leaves stageIndex equal to the list size. Example: with three
            // stages and none required, indexes 0, 1 and 2 are checked, stageIndex becomes 3 and
            // Success is emitted.
            if (index >= list.size()) {
                break;
            }
            candidate = (LauncherStage) list.get(this.stageIndex);
        }
        if (found != null) {
            startStage(found);
        } else {
            resultEvent.setValue(LauncherResult.Success);
        }
    }
    
    /**
     * Starts the <var>stage</var>.
     *
     * @param stage The stage.
     */
    public final void startStage(@NonNull final LauncherStage stage) {
        // LiveData.setValue must be called on the main thread, so this method and every caller
        // that reaches it must run there.
        final Application application = getApplication();
        String message;
        // Ids 0 and 3 share the same text, and any id outside 0 to 4 uses the update-check text.
        switch (((Config) stage).id) {
            case 0:
                message = LocalizedStrings.getString(application, R.string.checking_configuration);
                break;
            case 1:
                message = LocalizedStrings.getString(application, R.string.checking_database);
                Intrinsics.checkNotNullExpressionValue(message, "getString(context, R.string.checking_database)");
                break;
            case 2:
                message = LocalizedStrings.getString(application, R.string.migrating_database);
                Intrinsics.checkNotNullExpressionValue(message, "getString(context, R.string.migrating_database)");
                break;
            case 3:
                message = LocalizedStrings.getString(application, R.string.checking_configuration);
                Intrinsics.checkNotNullExpressionValue(message, "getString(context, R.str\u2026g.checking_configuration)");
                break;
            case 4:
                message = LocalizedStrings.getString(application, R.string.starting_services);
                Intrinsics.checkNotNullExpressionValue(message, "getString(context, R.string.starting_services)");
                break;
            default:
                message = LocalizedStrings.getString(application, R.string.checking_for_updates);
                Intrinsics.checkNotNullExpressionValue(message, "getString(context, R.string.checking_for_updates)");
                break;
        }
        ((MutableLiveData) this.lazyTitle.getValue()).setValue(
                (message == null || StringsKt.isBlank(message)) ? (String) this.lazyConfig.getValue() : message);
        // The title is set before the stage is published. A message that is null or rejected by
        // StringsKt.isBlank falls back to lazyConfig's value.
        stageState.setValue(stage);
    }
}
