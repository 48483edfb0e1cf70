package com.dalrimex.smokinglog.ui.smoke.timer;

import androidx.lifecycle.ViewModelKt;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelLazy;

import app.binding.SmokeTimerBinding;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.ads.BannerAdController;
import com.dalrimex.ads.BannerAdLayout;
import app.config.SmokingSettings;
import com.dalrimex.smokinglog.ui.launcher.LauncherActivity;
import com.google.android.material.appbar.MaterialToolbar;

import kotlin.jvm.internal.Reflection;

import android.content.Intent;

import app.feeling.edit.CreationExtrasLambda;
import app.feeling.edit.ViewModelOwnerLambda;

import androidx.lifecycle.LifecycleOwnerKt;

import app.main.BaseActivity;

import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.duration.ObserverAdapter;

import app.smoke3.DelayedTimerUpdateCoroutineKt;
import app.smoke3.SettingsOwner;
import app.smoke3.SmokeTimerClickListener;
import app.smoke3.TimerLifecycleCoroutineKt;
import app.smoke3.TimerUpdater;
import app.datastore.BindingFactory;

import com.dalrimex.smokinglog.ui.settings.SettingsActivity;
import com.dalrimex.smokinglog.ui.settings.sections.SmokingSettingsFragment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * [AppCompatActivity][androidx.appcompat.app.AppCompatActivity] that displays a timer.
 *
 * @constructor Creates a new instance of [SmokeTimerActivity].
 *
 * @see [SmokeTimerService]
 *
 * @see [SmokeTimerReceiver]
 *
 */
public final class SmokeTimerActivity extends BaseActivity {

    public static final int defaultFlag = 0;

    /**
     * A synchronization lock for the [SmokeTimerActivity.bannerAdController] field.
     *
     * @see [SmokeTimerActivity.bannerAdController]
     *
     */
    public final Object bannerLock = new Object();
    /**
     * Lazily created view binding for [SmokeTimerActivity].
     */
    public final Lazy viewBinding = LazyKt.lazy(new BindingFactory(25, this));
    /**
     * A [BannerAdController] for the banner in the footer layout.
     */
    public BannerAdController bannerAdController;
    /**
     * When set, [SmokeTimerActivity.onPause] does not start the delayed timer update.
     */
    public boolean skipPauseSave;
    /**
     * A flag which specifies whether or not this activity is finishing.
     */
    public final AtomicBoolean finishing = new AtomicBoolean(false);
    /**
     * Used to retrieve an instance of [SettingsOwner].
     */
    public final ViewModelLazy viewModel;

    public SmokeTimerActivity() {
        ViewModelOwnerLambda factoryOwner = new ViewModelOwnerLambda(this, 10);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsOwner.class), new ViewModelOwnerLambda(this, 11), factoryOwner, new CreationExtrasLambda(this, 5));
    }

    /**
     * Initializes the activity's [BannerAdController].
     */
    @Override
    public final void onContentViewReady() {
        // The outer check avoids taking the lock once the controller exists. The inner check, made
        // under bannerLock, keeps two callers from each creating one.
        if (this.bannerAdController == null) {
            synchronized (bannerLock) {
                // Optimized check to only create an instance once.
                if (this.bannerAdController == null) {
                    // The footer root must be a BannerAdLayout, or this cast throws
                    // ClassCastException.
                    BannerAdLayout bannerLayout = (BannerAdLayout) getViewBinding().footerLayout.root;
                    BannerAdLayout bannerAdLayout = bannerLayout;
                    Intrinsics.checkNotNullExpressionValue(bannerAdLayout, "viewBinding.footerLayout.root");
                    this.bannerAdController = new BannerAdController(this, this, bannerAdLayout);
                }
            }
        }
    }

    public final SmokeTimerBinding getViewBinding() {
        return (SmokeTimerBinding) this.viewBinding.getValue();
    }

    /**
     * Lazily retrieves an instance of [SettingsOwner].
     *
     * @return [SettingsOwner] instance.
     *
     */
    public final SettingsOwner getViewModel() {
        return (SettingsOwner) this.viewModel.getValue();
    }

    @Override
    public final void finish() {
        super.finish();
        // Check to see if this activity was the last one in its task.
        // If that's the case, then start the launcher when this activity finishes.
        if (this.finishing.compareAndSet(false, true) && isTaskRoot()) {
            startActivity(new Intent(this, LauncherActivity.class));
        }
    }

    @Override
    public final void onBackPressed() {
        // Once finish() has run, the timer is not handed back to SmokeTimerService, so leaving
        // twice does not start it twice.
        if (!this.finishing.get()) {
            SmokeTimerService.Companion.start(this);
        }
        super.onBackPressed();
    }

    /**
     * Initializes [SmokeTimerActivity].
     *
     * @see [BaseActivity.onCreate].
     *
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmokeTimerBinding viewBinding = getViewBinding();
        LinearLayout linearLayout = viewBinding.root;
        LinearLayout linearLayout2 = linearLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "viewBinding.root");
        // The content view is set first, because the toolbar and buttons below are taken from the
        // same binding.
        setContentView(linearLayout2);
        MaterialToolbar materialToolbar = getViewBinding().toolbarLayout.toolbar;
        MaterialToolbar materialToolbar2 = materialToolbar;
        Intrinsics.checkNotNullExpressionValue(materialToolbar2, "viewBinding.toolbarLayout.toolbar");
        setupToolbar(materialToolbar2, true);
        SmokeTimerBinding binding = getViewBinding();
        binding.firstButton.setOnClickListener(new SmokeTimerClickListener(this, 0));
        SmokeTimerClickListener cancelListener = new SmokeTimerClickListener(this, 1);
        binding.secondButton.setOnClickListener(cancelListener);
        // Set up View Model.
        SettingsOwner vm = getViewModel();
        // The view model outlives the activity, so a job a previous instance started in onPause
        // can still be held. It is handed to cancel(null) and cleared before the observers attach.
        Job job = vm.timerJob;
        if (job != null) {
            job.cancel(null);
        }
        vm.timerJob = null;
        TimerUpdater durationUpdater = new TimerUpdater(this, 0);
        ObserverAdapter durationObserver = new ObserverAdapter(27, durationUpdater);
        vm.durationLive.observe(this, durationObserver);
        TimerUpdater stateUpdater = new TimerUpdater(this, 1);
        ObserverAdapter stateObserver = new ObserverAdapter(27, stateUpdater);
        vm.stateLive.observe(this, stateObserver);
        TimerUpdater elapsedUpdater = new TimerUpdater(this, 2);
        ObserverAdapter elapsedObserver = new ObserverAdapter(27, elapsedUpdater);
        vm.elapsedLive.observe(this, elapsedObserver);
        TimerUpdater notificationUpdater = new TimerUpdater(this, 3);
        ObserverAdapter fastAlarmObserver = new ObserverAdapter(27, notificationUpdater);
        vm.alarmLive.observe(this, fastAlarmObserver);
        SmokingSettings.Lifecycle viewLifecycle = new SmokingSettings.Lifecycle(this);
        TimerUpdater viewUpdater = new TimerUpdater(this, 4);
        ObserverAdapter durationFormatObserver = new ObserverAdapter(27, viewUpdater);
        viewLifecycle.smokeDurationLive.observe(this, durationFormatObserver);
        kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> minutesCoroutine = (scope, c) -> TimerLifecycleCoroutineKt.timerLifecycleCoroutine(this, c);
        // The coroutine runs in this activity's lifecycle scope, so it ends when the activity is
        // destroyed.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, minutesCoroutine);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.activity_smoke_timer_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Defines the behavior of an item selected via the overflow menu.
     *
     * @param item [MenuItem] instance that was selected.
     *
     * @see [BaseActivity.onOptionsItemSelected]
     *
     * @return True to consume [item].
     *
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the settings item is handled here; every other item goes to the base class.
        if (item.getItemId() != R.id.action_layout_settings) {
            return super.onOptionsItemSelected(item);
        }
        SmokeTimerActivity activity = this;
        activity.startActivity(new Intent(activity, SettingsActivity.class).putExtra("fragment", SmokingSettingsFragment.class.getName()));
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A delayed timer update from onPause that has not run yet must not start the service now.
        Job job = getViewModel().timerJob;
        if (job != null) {
            job.cancel(null);
        }
        getViewModel().timerJob = null;
        // Runs on every resume and pairs with the startTimer calls made when the user leaves by
        // back or up.
        SmokeTimerService.Companion.stop(this);
    }

    @Override
    public final void onPause() {
        // Any held job is handed to b(null) before the new one is stored, so the view model holds
        // at most one. The update is launched from the view model's scope, not the activity's.
        if (!this.skipPauseSave) {
            SettingsOwner settingsOwner = getViewModel();
            Job job = settingsOwner.timerJob;
            if (job != null) {
                job.cancel(null);
            }
            settingsOwner.timerJob = null;
            settingsOwner.timerJob = kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(settingsOwner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> DelayedTimerUpdateCoroutineKt.delayedTimerUpdateCoroutine(settingsOwner, c));
        }
        super.onPause();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        if (!this.finishing.get()) {
            SmokeTimerService.Companion.start(this);
        }
        // finish() runs before super, so the task-root check and the launcher start happen even if
        // super navigates. True is returned either way.
        finish();
        super.onSupportNavigateUp();
        return true;
    }

    /**
     * Returns the log tag for [SmokeTimerActivity].
     *
     * @return Log tag.
     *
     */
    @Override
    public final String getLogTag() {
        return "SmokeTimerActivity";
    }
}
