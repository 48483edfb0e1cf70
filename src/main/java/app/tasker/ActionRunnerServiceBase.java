/*
 * Base for a lifecycle-aware foreground service that runs actions from start intents inside one
 * coroutine scope. onCreate injects dependencies from a lazily built per-service component into
 * the ActionRunnerService subclass, then calls the lifecycle onCreate. onStartCommand promotes the
 * service to foreground on API 26 and later; the platform's default onStartCommand then calls
 * onStart. onStart cancels any pending stop task, counts the request and launches runShareIntent
 * in the scope. onDestroy removes the foreground notification and cancels the scope's job. The
 * class casts itself to ActionRunnerService in several places, so instances must be that subclass.
 */
package app.tasker;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.LifecycleService;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.lifecycle.TimberLifecycleLogger;
import com.dalrimex.smokinglog.tasker.action.ActionRunnerService;

import androidx.core.app.NotificationCompat;

import generated.GeneratedComponentManager;

import app.dialog.ActionTask;
import app.dialog.ShareIntentCoroutineKt;
import app.dialog.StopServiceAction;

import java.util.concurrent.atomic.AtomicInteger;

import app.di.ApplicationComponent;
import app.di.ServiceComponent;


import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import androidx.core.app.ServiceCompat;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.summary.SmokeRepository;

import app.smoke.AddSmokeUseCase;

import app.util.MainThreadPoster;

import app.resources.LocalizedStrings;

import app.defaults.SmokeDefaults;

import app.defaults.DefaultValues;

import app.time.TimeProvider;

import app.main.ServiceNotifications;

import logging.LogTagged;

/**
 * An abstract action runner service
 *
 */
public abstract class ActionRunnerServiceBase extends LifecycleService
        implements GeneratedComponentManager, LogTagged {

    /**
     * Serves as the initial value of runningCount and as the numeric argument for the stop task.
     */
    public static final int STATE_IDLE = 0;
    /**
     * Built on first access from StopServiceAction(this, 0). handleStart launches into this scope
     * and handleDestroy cancels its job.
     */
    public final Lazy scope;
    /**
     * StopServiceAction with argument 1, wrapped by stopTask.
     */
    public final StopServiceAction stopCallback;
    /** The one stop task that runShareIntent posts and handleStart removes. */
    public final ActionTask stopTask;
    /**
     * Counts started actions; handleStart adds one for each non-null intent.
     */
    public final AtomicInteger runningCount;
    /**
     * Volatile so the double-checked read in generatedComponent sees a fully built component.
     */
    public volatile ServiceComponent componentManager;
    public final Object lock;
    /**
     * Ensures onCreate injects dependencies only once.
     */
    public boolean injected;

    public ActionRunnerServiceBase() {
        Lazy lazy;
        lazy = LazyKt.lazy(new StopServiceAction(this, 0));
        this.runningCount = new AtomicInteger(STATE_IDLE);
        this.scope = lazy;
        this.stopCallback = new StopServiceAction(this, STATE_IDLE + 1);
        this.stopTask = new ActionTask(this.stopCallback, STATE_IDLE);
        this.lock = new Object();
        this.injected = false;
    }

    public final void callSuperOnCreate() {
        super.onCreate();
    }

    /**
     * Handles the service being destroyed
     */
    public final void handleDestroy() {
        // STOP_FOREGROUND_REMOVE also takes down the foreground notification.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        // 10003 is the same id that handleStartCommand passes to startForeground.
        ServiceNotifications.cancelServiceNotification((ActionRunnerService) this, 10003);
        CoroutineScope scope = (CoroutineScope) this.scope.getValue();
        Job job = (Job) scope.getCoroutineContext().get(Job.Key);
        if (job == null) {
            // A scope without a Job cannot be cancelled. In that case this throws, and
            // super.onDestroy is not reached.
            throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + scope).toString());
        } else {
            // Cancels every coroutine launched by handleStart that is still running.
            job.cancel(null);
            super.onDestroy();
        }
    }

    /**
     * Suspend-style entry point; RunActionContinuation re-enters it with a null intent on
     * resumption.
     */
    abstract public Object runAction(Intent intent, kotlin.coroutines.Continuation continuation);

    /**
     * Supplies the handler on which stopTask is posted and from which handleStart removes it.
     */
    abstract public MainThreadPoster getHandlerHolder();

    /**
     * Handles the service starting
     *
     * @param intent  The intent
     * @param startId The start id
     */
    public final void handleStart(Intent intent, int startId) {
        // Runs the lifecycle onStart before the null check, so it happens even for a null intent.
        super.onStart(intent, startId);

        // A null intent launches nothing and leaves runningCount unchanged.
        if (intent == null) {
            return;
        }
        MainThreadPoster handler = this.getHandlerHolder();
        // Removes a pending stop so that a new request keeps the service alive.
        handler.handler.removeCallbacks(this.stopTask);
        this.runningCount.addAndGet(STATE_IDLE + 1);
        // CoroutineStart.DEFAULT schedules the coroutine at once on the scope's dispatcher. This
        // method does not wait for it.
        kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.scope.getValue(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> ShareIntentCoroutineKt.runShareIntent(this, intent, c));
    }

    /**
     * Handles the service start command
     *
     * @param intent  The intent
     * @param flags   The flags
     * @param startId The start id
     * @return The start result
     */
    public final int handleStartCommand(Intent intent, int flags, int startId) {
        // From API 26 on, a service started in the foreground must call startForeground promptly,
        // and the channel has to exist before its notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ActionRunnerService service = (ActionRunnerService) this;
            ServiceNotifications.createServiceNotificationChannel(service);
            String saveText = LocalizedStrings.getString(service, R.string.saving_smoke);
            NotificationCompat.Builder builder = ServiceNotifications.buildServiceNotification(service, saveText);
            builder.setSmallIcon(R.drawable.ic_baseline_cogs_24);
            Notification notification = builder.build();
            service.startForeground(10003, notification);
            ServiceNotifications.showServiceNotification(service, 10003);
        }
        // Service's default onStartCommand calls onStart, which leads into handleStart.
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY: the system does not recreate the service after killing it unless new
        // start intents are pending.
        return Service.START_NOT_STICKY;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field builds a single ServiceComponentManager
        // even under concurrent calls. It is built on the application's component.
        if (componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager =
                            new ServiceComponent((ApplicationComponent) ((GeneratedComponentManager) getApplication()).generatedComponent());
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final void onCreate() {
        // Injection runs before callSuperOnCreate, so the lifecycle onCreate already sees the
        // fields set.
        if (!this.injected) {
            this.injected = true;
            ServiceComponent generated = (ServiceComponent) this.generatedComponent();
            ActionRunnerService service = (ActionRunnerService) this;
            ApplicationComponent impl = generated.component;
            Context context = impl.appModule.v;
            // Throws NullPointerException if the application module holds no context.
            java.util.Objects.requireNonNull(context);
            DefaultValues contextWrapper = new DefaultValues(context);
            TimeProvider imageLoaderHolder = (TimeProvider) impl.summaryRepositoryProvider.get();
            SmokeDefaults binding = new SmokeDefaults(contextWrapper, imageLoaderHolder);
            SmokeRepository repository = (SmokeRepository) impl.databaseProvider.get();
            kotlinx.coroutines.CoroutineDispatcher dispatcher1 = kotlinx.coroutines.Dispatchers.getIO();
            java.util.Objects.requireNonNull(dispatcher1);
            // The use case pairs the repository with the kotlinx.coroutines.Dispatchers.getIO() dispatcher. The I/O dispatcher
            // field below is set separately from kotlinx.coroutines.Dispatchers.getDefault().
            service.insertSmokeUseCase = new AddSmokeUseCase(binding, repository, dispatcher1);
            new TimberLifecycleLogger();
            // Main.immediate runs work directly, without re-dispatching, when it is already on the
            // main thread.
            kotlinx.coroutines.MainCoroutineDispatcher dispatcher2 = kotlinx.coroutines.Dispatchers.getMain().getImmediate();
            java.util.Objects.requireNonNull(dispatcher2);
            service.mainDispatcher = dispatcher2;
            service.mainThreadHandler = (MainThreadPoster) impl.contextHolderProvider.get();
            kotlinx.coroutines.CoroutineDispatcher dispatcher3 = kotlinx.coroutines.Dispatchers.getDefault();
            java.util.Objects.requireNonNull(dispatcher3);
            service.ioDispatcher = dispatcher3;
        }
        this.callSuperOnCreate();
    }

    @Override
    public final void onDestroy() {
        handleDestroy();
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        handleStart(intent, startId);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return handleStartCommand(intent, flags, startId);
    }
}
