/*
 * Shows a running timer for the most recently logged smoke. The user can stop it, which saves the
 * elapsed time as the smoke's duration, or cancel it. onCreate loads the last smoke and the
 * configured duration. onResume schedules a TimerRunnable that repeats every second on a
 * single-thread executor and posts text updates, or an automatic finish, back to the main thread
 * through handler. onPause cancels that task and, while the timer has not expired, hands it to
 * SmokeTimerService. Summary updates from SummaryWatcher close the screen when the stored last
 * smoke no longer matches the one shown.
 */
package com.dalrimex.SmokingLog.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.content.SummaryWatcher;
import com.dalrimex.SmokingLog.models.Smoke;
import com.dalrimex.SmokingLog.models.SummaryRecord;
import com.dalrimex.SmokingLog.services.SmokeTimerService;

import shared.smoking.core.data.SmokingRepository;
import shared.smoking.core.tasks.SaveSmokeTask;
import shared.smoking.core.utils.Logger;
import shared.smoking.core.utils.TimerUtils;
import shared.smoking.core.utils.resources.StringResources;

import java.util.Date;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Activity for showing a timer for logging a smoke
 */
public class SmokeTimerActivity extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener,
    SummaryWatcher.SummaryListener, SaveSmokeTask.SaveSmokeListener
{

    /**
     * Tag returned by getLogTag and used for the debug log in onClick.
     */
    public static final String TAG = SmokeTimerActivity.class.getSimpleName();

    /**
     * Assigned from the layout by SmokeTimerActivity_ViewBinding; they must be bound before
     * onCreate sets the button and expiration text and before updateDurationText runs.
     */
    public TextView _durationTextView;
    public TextView _expirationTextView;
    public Button _cancelTimerButton;

    /**
     * The smoke being timed: loaded in onCreate, reloaded in onClick and onUpdate, and nulled by
     * clearAndFinish, after which updateDurationText does nothing.
     */
    public Smoke smoke;
    /**
     * Configured smoke duration, read in onCreate and refreshed by onSharedPreferenceChanged;
     * TimerUtils checks expiry against it on each tick and in onPause.
     */
    public long timerDuration;
    /**
     * Handler on the main looper: TimerRunnable runs on the executor thread, so every UI change it
     * makes is posted through this handler.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Lets finish try MainActivity.start at most once, even when finish is called several times,
     * for example by a tick and by a button.
     */
    public AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Set when a stop save starts and cleared in onTimerStopped, so repeated stop clicks during
     * one save start only one SaveSmokeTask.
     */
    public AtomicBoolean stopRequested = new AtomicBoolean(false);
    /**
     * One worker thread for TimerRunnable; after shutdownNow in onDestroy, nothing new can be
     * scheduled on it.
     */
    public ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    /**
     * Handle to the repeating task scheduled in onResume; cancelTimer cancels it and sets it to
     * null.
     */
    public ScheduledFuture timerFuture;

    /**
     * Creates a pending intent
     *
     * @param context - The Context to use
     * @return PendingIntent
     */
    public static PendingIntent createTimerPendingIntent(final Context context)
    {
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one matching pending
        // intent instead of creating a new one.
        return PendingIntent.getActivity(context, 0, new Intent(context, SmokeTimerActivity.class),
            PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Launches this activity
     *
     * @param activity - The source activity
     */
    public static void launch(final android.app.Activity activity)
    {
        // Does nothing at all when TimerUtils reports that the timer is not allowed.
        if (TimerUtils.isTimerAllowed(activity))
        {
            activity.startActivity(new Intent(activity, SmokeTimerActivity.class));
        }
    }

    /**
     * Cancels the current timer future
     */
    public final void cancelTimer()
    {
        // The null check makes repeated calls harmless, as when onClick cancels and onPause later
        // cancels again.
        if (timerFuture != null)
        {
            // Passing true interrupts the runnable if it is running; nulling the handle lets the
            // next onResume store a fresh one.
            timerFuture.cancel(true);
            timerFuture = null;
        }
    }

    /**
     * Clears global variables and finishes the Activity
     */
    public final void clearAndFinish()
    {
        // Clearing smoke first turns any already posted updateDurationText into a no-op while the
        // activity closes.
        smoke = null;
        finish();
    }

    public String getLogTag()
    {
        return TAG;
    }

    @Override
    public void finish()
    {
        super.finish();
        // compareAndSet lets only the first finish call take this branch, and isTaskRoot limits
        // the MainActivity launch to the case where this activity is the root of its task.
        if (this.finished.compareAndSet(false, true) && this.isTaskRoot())
        {
            MainActivity.start(this);
        }
    }

    @Override
    public void onTimerStopped()
    {
        // SaveSmokeTask listener callback, since onClick passes this activity as the listener; the
        // flag is reset before finishing.
        stopRequested.set(false);
        clearAndFinish();
    }

    @Override
    public void onAttach(SummaryRecord summary)
    {
        // The first summary delivered after attaching goes through the same checks as later
        // updates, with force false.
        this.onUpdate(summary, false);
    }

    public void onClick(View view)
    {
        int viewId = view.getId();
        if (viewId == R.id.button_cancel_timer)
        {
            // Cancel drops the timer without saving, so the smoke keeps whatever duration it
            // already had.
            cancelTimer();
            clearAndFinish();
        }
        else if (viewId == R.id.button_stop_timer)
        {
            // The display task is stopped before the save so that a tick cannot finish the
            // activity while the save is running.
            cancelTimer();
            if (smoke != null)
            {
                if (stopRequested.compareAndSet(false, true))
                {
                    // Re-query the smoke to get its latest stored state
                    smoke = SmokingRepository.getInstance(this).getSmokeById(smoke.getId());
                    // Duration is the current time minus the smoke's timestamp in milliseconds,
                    // cast to int; for example, a smoke logged 5 minutes ago gives 300000.
                    smoke.setDuration((int) (new Date().getTime() - smoke.getDate().getTime()));
                    // The save runs asynchronously; the activity closes only when onTimerStopped
                    // is called back.
                    new SaveSmokeTask(this, this).execute(smoke);
                }
            }
            else
            {
                Logger.d(TAG, "Action.STOP_TIMER received while smoke was null");
                // With no smoke there is nothing to save, so the screen simply closes.
                this.clearAndFinish();
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smoke_timer);
        this.setupToolbar(true);
        // Built for its effect with this activity as the listener; the instance is not kept.
        new SummaryWatcher.Lifecycle(this);
        // With no logged smoke the activity shows a toast and closes before any label is set or a
        // timer is scheduled.
        smoke = SmokingRepository.getInstance(this).getLastSmoke();
        if (smoke == null)
        {
            Toast.makeText(this, StringResources.getString(this, R.string.invalid_smoke),
                Toast.LENGTH_SHORT).show();
            this.clearAndFinish();
            return;
        }
        timerDuration = getSettings().getSmokeDuration();
        String useDefault = StringResources.getString(this, R.string.use_default);
        String defaultDuration = b.y.T.a(this, timerDuration, 1);
        // The cancel button names the configured duration as the default, and the expiration label
        // shows the time TimerUtils derives from that duration.
        _cancelTimerButton.setText(StringResources.getString(this, R.string.key_value_parenthesis, useDefault,
            defaultDuration));
        _expirationTextView.setText(StringResources.getString(this, R.string.default_used_if_no_action_taken_by,
            b.y.T.a(this, TimerUtils.getExpiration(timerDuration), 1)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_smoke_timer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy()
    {
        // shutdownNow interrupts a running tick and drops the queued ones, so no more ticks run
        // after destroy.
        executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_layout_settings)
        {
            SettingsActivity.launchWithFragment(this, SettingsActivity.SmokingSettingsFragment.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        // The display task and the preference listener are both limited to the resumed period,
        // which matches their start in onResume.
        cancelTimer();
        getSettings().preferences.unregisterOnSharedPreferenceChangeListener(this);
        // An expired timer is not passed to the service, so nothing restarts once the duration has
        // run out.
        if (!TimerUtils.isTimerExpired(smoke, this.timerDuration))
        {
            // Re-start the timer service if the activity is paused and the timer is still active
            SmokeTimerService.sendAction(this, "com.dalrimex.SmokingLog.action.START_TIMER");
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Stop the timer service if the activity is resumed
        SmokeTimerService.cancelTimer(this);
        getSettings().preferences.registerOnSharedPreferenceChangeListener(this);
        // The text is set at once because the first scheduled tick only comes one second later.
        this.updateDurationText();
        // Start the runnable that updates the duration text periodically
        timerFuture = executor.scheduleWithFixedDelay(new TimerRunnable(), 1000L, 1000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Only the smoke_duration key matters; the new value takes effect in later expiry checks, but
     * the labels set in onCreate are not rewritten.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences settings, String key)
    {
        // Check if settings changed and if it is the default smoke duration
        if ("smoke_duration".equals(key))
        {
            // Set the global timer duration
            timerDuration = getSettings().getSmokeDuration();
        }
    }

    /**
     * Compares timestamps. If the shown smoke is at 10:00 and the summary's last smoke is at
     * 10:05, the shown smoke is replaced by the newest. If the shown smoke is at 10:05 and the
     * summary's is at 10:00, the screen closes. Equal times with a different stored duration also
     * close it.
     */
    @Override
    public void onUpdate(SummaryRecord summary, boolean force)
    {
        // If smoke or summary smoke is null, finish activity.
        // Otherwise, if this smoke is newer than the last smoke in the database, finish activity.
        if (smoke == null || summary.lastSmoke() == null)
        {
            this.clearAndFinish();
        }
        else if (smoke.getDate().getTime() > summary.lastSmoke().getTime())
        {
            this.clearAndFinish();
        }
        // If this smoke is older than the last smoke in the database, reload the last smoke
        else if (smoke.getDate().getTime() < summary.lastSmoke().getTime())
        {
            smoke = SmokingRepository.getInstance(this).getLastSmoke();
        }
        // Otherwise, finish if the stored smoke's duration differs from this one
        else if (smoke.getDuration() != SmokingRepository.getInstance(this).getLastSmoke().getDuration())
        {
            // This branch reads the last smoke from the repository again rather than from the
            // summary.
            this.clearAndFinish();
        }
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // Up navigation goes through finish, so the return to MainActivity at the task root also
        // applies here.
        finish();
        return true;
    }

    /**
     * Updates the duration text
     */
    public final void updateDurationText()
    {
        // Returns early when not resumed, because a tick posted before the pause can still arrive,
        // and when clearAndFinish has cleared smoke.
        if (!this.isResumed() || smoke == null)
        {
            return;
        }
        Date smokeDate = smoke.getDate();
        String duration = b.y.T.a(this, b.y.T.a() - smokeDate.getTime(), 1);
        _durationTextView.setText(duration);
    }

    /**
     * Runs on the executor thread and only reads smoke and timerDuration there. Expiry is checked
     * first, so an expired timer closes the activity even when no text update would be posted.
     */
    @Keep
    private final class TimerRunnable implements Runnable
    {
        @Override
        public void run()
        {
            try
            {
                if (TimerUtils.isTimerExpired(smoke, timerDuration))
                {
                    handler.post(() -> clearAndFinish());
                    return;
                }
                // isResumed is checked here and again in updateDurationText, since the activity
                // can pause between the post and its execution.
                if (isResumed())
                {
                    handler.post(() -> updateDurationText());
                }
            }
            catch (Exception e)
            {
                // Catching here keeps the schedule alive, because scheduleWithFixedDelay
                // suppresses all later runs once a run throws.
                b.y.T.a(getLogTag(), "Error in TimerRunnable", e);
            }
        }
    }
}
