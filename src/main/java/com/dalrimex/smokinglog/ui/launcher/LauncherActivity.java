/*
 * Launcher activity. It installs the splash screen, shows a lazily built layout and wires a
 * LauncherViewModel to the UI. It observes the view model's result event, stage state, title and
 * progress, plus the today summary flow, and passes "LauncherStageFragment.REQUEST_KEY" fragment
 * results to the view model. On a fresh start it asks the view model for the next stage. Banner
 * and interstitial ad objects are created once, when the content view is ready.
 */
package com.dalrimex.smokinglog.ui.launcher;

import android.os.Build;
import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import app.main.BaseActivity;

import com.dalrimex.ads.BannerAdController;
import com.dalrimex.ads.BannerAdLayout;
import com.dalrimex.ads.InterstitialAdLifecycle;
import com.dalrimex.smokinglog.controllers.TodayController;

import app.binding.CoordinatorStateBinding;

import kotlin.jvm.internal.Reflection;

import app.feeling.edit.CreationExtrasLambda;
import com.dalrimex.smokinglog.ui.launcher.LauncherObserver;
import app.feeling.edit.ViewModelOwnerLambda;

import lambdas.LauncherEvent;

import app.launcher.LauncherUiUpdater;
import app.launcher.LauncherViewFactory;
import app.launcher.LauncherViewModel;

import androidx.core.splashscreen.SplashScreen;


import app.duration.ObserverAdapter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LauncherActivity extends BaseActivity {

    public final Lazy mainIntentLazy;
    public final Lazy viewBindingLazy;
    /**
     * Resolves LauncherViewModel on the first getViewModel call; all later calls return that same
     * instance.
     */
    public final ViewModelLazy viewModelLazy;
    public BannerAdController bannerAdController;
    public InterstitialAdLifecycle interstitialAdLifecycle;
    /**
     * Guards the one-time creation of both ad objects in onContentViewReady.
     */
    public final Object lock;
    public static final Companion Companion = new Companion();

    @Override
    public final String getLogTag() {
        return "LauncherActivity";
    }

    public final CoordinatorStateBinding getViewBinding() {
        return (CoordinatorStateBinding) this.viewBindingLazy.getValue();
    }

    public final LauncherViewModel getViewModel() {
        return (LauncherViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onContentViewReady() {
        // Double-checked creation. The outer null check skips the lock once the object exists. The
        // inner check stops a second instance if another caller created one while this one waited
        // for the lock.
        if (this.bannerAdController == null) {
            synchronized (this.lock) {
                if (this.bannerAdController == null) {
                    CoordinatorStateBinding binding = this.getViewBinding();
                    // The banner is placed in the footer layout of the state binding, so the
                    // binding is built here if it does not exist yet.
                    BannerAdLayout footerLayout = (BannerAdLayout) binding.stateBinding.footerLayout;
                    Intrinsics.checkNotNullExpressionValue(footerLayout, "viewBinding.footerLayout.root");
                    this.bannerAdController = new BannerAdController(this, this, footerLayout);
                }
            }
        }
        if (this.interstitialAdLifecycle == null) {
            synchronized (this.lock) {
                if (this.interstitialAdLifecycle == null) {
                    this.interstitialAdLifecycle = new InterstitialAdLifecycle(this, this);
                }
            }
        }
    }

    public LauncherActivity() {
        this.lock = new Object();
        LauncherViewFactory mainIntentFactory = new LauncherViewFactory(this, 0);
        this.mainIntentLazy = LazyKt.lazy(mainIntentFactory);
        LauncherViewFactory bindingFactory = new LauncherViewFactory(this, 1);
        this.viewBindingLazy = LazyKt.lazy(bindingFactory);
        ViewModelOwnerLambda vmProducer = new ViewModelOwnerLambda(this, 4);
        // ViewModelLazy takes the class, then the store producer (mode 5), the factory producer
        // (mode 4) and the creation-extras producer, in that order.
        this.viewModelLazy
                = new ViewModelLazy
                (Reflection.getOrCreateKotlinClass(LauncherViewModel.class), new ViewModelOwnerLambda(this, 5),
                        vmProducer,
                        new CreationExtrasLambda(this, 2)
                );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // installSplashScreen must run before super.onCreate so the splash theme is applied before
        // the activity draws.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        CoordinatorLayout root = this.getViewBinding().coordinatorLayout;
        Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
        this.setContentView(root);
        LauncherViewModel viewModel = this.getViewModel();
        // Every observer is registered with this activity as LifecycleOwner. Updates therefore
        // arrive only while it is at least started, and the observers are removed on destroy.
        LauncherObserver resultHandler = new LauncherObserver(5, this);
        ObserverAdapter resultObserver = new ObserverAdapter(19, resultHandler);
        viewModel.resultEventRef.observe(this, resultObserver);
        LiveData stageState = this.getViewModel().stageStateRef;
        LauncherObserver stageHandler = new LauncherObserver(6, this);
        stageState.observe(this, new ObserverAdapter(19, stageHandler));
        LiveData title = this.getViewModel().titleLiveData;
        LauncherUiUpdater titleHandler = new LauncherUiUpdater(this, 0);
        title.observe(this, new ObserverAdapter(19, titleHandler));
        LiveData progress = this.getViewModel().progressLiveData;
        LauncherUiUpdater progressHandler = new LauncherUiUpdater(this, 1);
        progress.observe(this, new ObserverAdapter(19, progressHandler));
        // asLiveData collects the flow only while the LiveData has an active observer, so
        // observing here keeps the flow collected while the activity is started.
        LiveData today = androidx.lifecycle.FlowLiveDataConversions.asLiveData(TodayController.summary);
        LauncherEvent event = LauncherEvent.INSTANCE;
        today.observe(this, new ObserverAdapter(19, event));
        LauncherViewModel resultListener = this.getViewModel();
        // Results posted under this key reach the view model while the activity is at least
        // started.
        this.getSupportFragmentManager().setFragmentResultListener("LauncherStageFragment.REQUEST_KEY", this, resultListener);
        // After recreation, such as a rotation, the ViewModel survives and savedInstanceState is
        // non-null, so the stage search is not started again.
        if (savedInstanceState == null) {
            this.getViewModel().findNextStage();
        }
    }

    public static final class Companion {
        /**
         * Returns the intent that opens the app at its launcher, for widget and notification taps.
         */
        public final android.app.PendingIntent createPendingIntent(android.content.Context context) {
            // Request code 0 and the same explicit intent make every call refer to one shared
            // PendingIntent. FLAG_UPDATE_CURRENT refreshes its extras, and FLAG_IMMUTABLE stops
            // receivers from filling in the intent.
            return android.app.PendingIntent.getActivity(context, 0, new android.content.Intent(context, LauncherActivity.class),
                    android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
        }
    }
}
