/*
 * Hosts the drawer-based main screens. onCreate inflates the drawer layout, gets the
 * activity-scoped action-mode view model, installs the navigation graph, links the drawer menu to
 * the navigation controller and starts a lifecycle-scoped coroutine. onContentViewReady attaches a
 * banner ad controller to the content root if none exists yet. Each onResume uses a stored
 * timestamp to decide whether to request an in-app review, moving the next prompt seven days
 * ahead, and logs a screen-view analytics event.
 */
package com.dalrimex.smokinglog.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelStoreOwner;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.ads.BannerAdController;
import com.dalrimex.ads.BannerAdLayout;
import com.google.android.play.core.review.ReviewManager;
import android.text.TextUtils;
import com.google.android.material.navigation.NavigationView;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import app.analytics.FirebaseAnalyticsUtils;
import app.main.BaseActivity;
import app.binding.DrawerNavBinding;
import app.datastore.BindingFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.app.ActivityCompat;
import androidx.navigation.Navigation;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import extensions.SharedPreferencesExtensions;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavGraph;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;
import androidx.navigation.ui.AppBarConfiguration;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import app.prefs.ServiceLocator;
import app.config.ApplicationSettings;
import com.google.android.gms.tasks.Task;
import ui.ActionModeFinisher;
import ui.ActionModeViewModel;
import ui.MainLaunchBlock;

public final class MainActivity extends BaseActivity {
    public static final int defaultIndex;
    /**
     * Created in onContentViewReady and then reused for the activity's lifetime.
     */
    public BannerAdController bannerAdController;
    /**
     * Scoped to this activity's ViewModelStore, so the same instance survives configuration
     * changes.
     */
    public ActionModeViewModel viewModel;
    public final Object lock = new Object(); // Synchronization lock for banner ad
    public final Lazy viewBinding;

    static {
        defaultIndex = 0;
    }

    public MainActivity() {
        BindingFactory factory = new BindingFactory(12, this);
        viewBinding = LazyKt.lazy(factory);
    }

    @Override
    public final AppBarConfiguration getAppBarConfig() {
        // Destinations listed here are top-level: the toolbar shows the drawer toggle on them
        // instead of an up arrow.
        int[] topLevelIds = {R.id.about_fragment, R.id.dashboard_fragment,
                R.id.goals_chart_fragment, R.id.history_chart_fragment,
                R.id.history_fragment, R.id.smoke_list_fragment,
                R.id.time_chart_fragment};
        HashSet<Integer> topLevelDestinationIds = new HashSet<>();
        // The bound of 7 matches the array length; an ID added to the array is left out unless
        // this bound is raised too.
        for (int i = 0; i < 7; i++) {
            topLevelDestinationIds.add(topLevelIds[i]);
        }
        DrawerLayout drawerLayout = ((DrawerNavBinding) viewBinding.getValue()).drawerLayout;
        return new AppBarConfiguration.Builder(topLevelDestinationIds).setOpenableLayout(drawerLayout).build();
    }

    @Override
    public final NavController getNavController() {
        View navHostFragment;
        // On API 28 and later requireViewById throws IllegalArgumentException if the ID is absent;
        // the older branch repeats that check by hand, so both paths fail the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            navHostFragment = ActivityCompat.requireViewById(this, R.id.nav_host_fragment);
        } else {
            navHostFragment = findViewById(R.id.nav_host_fragment);
            if (navHostFragment == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        // Walk up the view hierarchy and take the first attached navigation controller
        return Navigation.findNavController(navHostFragment);
    }

    @Override
    public final void onContentViewReady() {
        if (bannerAdController == null) {
            synchronized (lock) {
                if (bannerAdController == null) {
                    // The content layout's root must be a BannerAdLayout, or this cast throws
                    // ClassCastException.
                    BannerAdLayout adLayout = (BannerAdLayout) ((DrawerNavBinding) viewBinding.getValue()).contentBinding.root;
                    bannerAdController = new BannerAdController(this, this, adLayout);
                }
            }
        }
    }

    //region Lifecycle

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lazy viewBinding = this.viewBinding;
        ConstraintLayout root = ((DrawerNavBinding) viewBinding.getValue()).rootLayout;
        // The layout must be set before requireNavController, which looks up the nav host view
        // inside this activity.
        setContentView(root);
        ViewModelProvider viewModelProvider = new ViewModelProvider((ViewModelStoreOwner) this);
        String canonicalName = ActionModeViewModel.class.getCanonicalName();
        // The provider keys instances by canonical name, which local and anonymous classes lack;
        // ActionModeViewModel is a named class, so this check passes.
        if (TextUtils.isEmpty(canonicalName)) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = viewModelProvider.get(ActionModeViewModel.class);
        NavController navController = requireNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.main_navigation);
        // Registered before setGraph, so the listener also sees the start destination that
        // setGraph navigates to.
        navController.addOnDestinationChangedListener(new ActionModeFinisher(this));
        navController.setGraph(graph, null);
        NavigationView navigationView = ((DrawerNavBinding) viewBinding.getValue()).navigationView;
        NavController drawerNavController = requireNavController();
        NavigationUI.setupWithNavController(navigationView, drawerNavController);
        // Lifts suppression so Firebase in-app messages may be shown while this activity is
        // active.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false);
        // Runs MainLaunchBlock in the lifecycle scope, so the coroutine is cancelled when the
        // activity is destroyed.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MainLaunchBlock(this, null));
    }

    @Override
    public final void onResume() {
        super.onResume();

        ApplicationSettings appSettings = ServiceLocator.get(this, ApplicationSettings.class);
        Instant epoch = Instant.EPOCH;
        // An unset preference reads back as the epoch, which marks the first run.
        Instant nextShowDelay = appSettings.getInstant("show_rate_dialog_delay", epoch);
        if (!nextShowDelay.isAfter(Instant.EPOCH)) {
            // First run: the first prompt is scheduled seven days out, so an app opened on day 0
            // is first asked on the first resume after day 7.
            nextShowDelay = Instant.now().plus(7L, ChronoUnit.DAYS);
            appSettings.onPreferenceChanged(nextShowDelay, "show_rate_dialog_delay");
            SharedPreferences preferences = appSettings.mPrefs;
            SharedPreferencesExtensions.putLong(preferences, "show_rate_dialog_delay", nextShowDelay.toEpochMilli(), true);
        }
        // A time just scheduled lies in the future, so the first run never prompts; only a resume
        // after the stored time has passed gets here.
        if (nextShowDelay.isBefore(Instant.now())) {
            // Push the next prompt out before asking for a review
            ApplicationSettings settings = ServiceLocator.get(this, ApplicationSettings.class);
            // The next prompt is moved a further seven days out before the request, so a failed or
            // pending review flow does not cause another request within the week.
            Instant reviewDelay = Instant.now().plus(7L, ChronoUnit.DAYS);
            settings.onPreferenceChanged(reviewDelay, "show_rate_dialog_delay");
            SharedPreferences preferences = settings.mPrefs;
            SharedPreferencesExtensions.putLong(preferences, "show_rate_dialog_delay", reviewDelay.toEpochMilli(), true);

            Context applicationContext = getApplicationContext();
            // Falls back to the activity itself when no application context is returned.
            Context context = applicationContext == null ? this : applicationContext;
            ReviewManager reviewManager = ReviewManagerFactory.create(context);
            Task request = reviewManager.requestReviewFlow();
            // The review UI launches only when fetching review info succeeds; a failed request is
            // dropped and the prompt waits for the next scheduled time.
            request.addOnCompleteListener(task -> { if (task.isSuccessful()) reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()); });
        }
        // Logged on every resume, whether or not a review was requested.
        FirebaseAnalyticsUtils.logEvent(this, "main_screen_view", null, null);
    }
    //endregion

    @Override
    public final String getLogTag() {
        return "MainActivity";
    }
}
