/*
 * Shows the list of feelings with a banner ad, an add action and a filter menu. The filter lives
 * in settings: ManageFeelingsSettings$Lifecycle exposes it as LiveData, and each change is passed
 * to a ManageFeelingsUiUpdater. The filter dialog's choice returns through a fragment result
 * listener. The view model's feeling list, empty state and error LiveData go to the same updater
 * class. Adding a feeling launches FeelingDetailsActivity through FeelingDetailsContract.
 */
package com.dalrimex.smokinglog.ui.feeling.manage;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.ItemListAdapter;

import app.main.BaseActivity;

import app.binding.StateListBinding;

import callbacks2.SwitchingCallback;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.ads.BannerAdController;
import com.dalrimex.ads.BannerAdLayout;
import com.dalrimex.smokinglog.models.DeletedFilter;
import com.dalrimex.smokinglog.ui.feeling.details.AddFeelingArgs;
import com.dalrimex.smokinglog.ui.feeling.details.FeelingDetailsContract;
import com.google.android.material.appbar.MaterialToolbar;

import kotlin.jvm.internal.Reflection;

import app.dialog.DialogResultListener;
import app.chart.history.ResultListener;

import app.feeling.edit.CreationExtrasLambda;
import app.feeling.edit.ViewModelOwnerLambda;

import app.feelings.FeelingAdapter;
import app.feelings.FeelingsViewModel;

import app.dialog.ResultCallback;

import app.feeling.manage.ManageFeelingsSettings;
import app.feeling.manage.ManageFeelingsUiUpdater;
import app.feeling.manage.ManageFeelingsViewFactory;
import app.feeling.manage.ManageFeelingsViewModel;

import app.duration.ObserverAdapter;

import app.dialog3.IdentifiableDialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.resources.LocalizedStrings;

public final class ManageFeelingsActivity extends BaseActivity {

    public static final int NO_ID = 0;

    /**
     * Guards the one-time creation of bannerAdController in onContentViewReady.
     */
    public final Object adLock = new Object();

    public BannerAdController bannerAdController;

    public final FeelingAdapter adapter = new FeelingAdapter(true);

    // The list follows the feelings table, so the details screen's result code needs no handling.
    public final ActivityResultLauncher feelingDetailsLauncher = registerForActivityResult(new FeelingDetailsContract(), result -> { });

    /**
     * Built on first use and cast to ManageFeelingsSettings$Lifecycle wherever it is read.
     */
    public final Lazy settingsLazy = LazyKt.lazy(new ManageFeelingsViewFactory(this, 0));

    public final Lazy viewBindingLazy = LazyKt.lazy(new ManageFeelingsViewFactory(this, 1));

    /**
     * Created on first access and then reused, outliving configuration changes as a ViewModel.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(
        Reflection.getOrCreateKotlinClass(ManageFeelingsViewModel.class),
        new ViewModelOwnerLambda(this, 3),
        new ViewModelOwnerLambda(this, 2),
        new CreationExtrasLambda(this, 1)
    );

    @Override
    public final void onContentViewReady() {
        if (bannerAdController == null) {
            synchronized (adLock) {
                // Checked again under the lock so that a caller that waited on it does not build a
                // second controller.
                if (bannerAdController == null) {
                    // The banner goes in the root of topBinding, which must be a BannerAdLayout or
                    // the cast fails.
                    BannerAdLayout dropLayout = (BannerAdLayout) getViewBinding().topBinding.root;
                    bannerAdController = new BannerAdController(this, this, dropLayout);
                }
            }
        }
    }

    public final StateListBinding getViewBinding() {
        return (StateListBinding) viewBindingLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout rootLayoutBinding = getViewBinding().linearLayout;
        setContentView(rootLayoutBinding);

        MaterialToolbar materialToolbar = getViewBinding().toolbarBinding.toolbar;
        setupToolbar(materialToolbar, true);
        // The title is fixed here, unlike the details screen, where it follows the action.
        setTitle(LocalizedStrings.getString(this, R.string.manage_feelings));

        ItemListAdapter itemListAdapter = adapter;
        // Both callbacks are set before the adapter is attached to the RecyclerView.
        itemListAdapter.host = new SwitchingCallback(8, this);
        itemListAdapter.clickListener = new SwitchingCallback(0, this);

        // The list is the root of bottomBinding cast to RecyclerView; LinearLayoutManager lays
        // items out vertically by default.
        RecyclerView recyclerView = (RecyclerView) getViewBinding().bottomBinding.root;
        recyclerView.setAdapter(itemListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ((ManageFeelingsSettings$Lifecycle) settingsLazy.getValue()).filterData
            .observe(this, new ObserverAdapter(16, new ManageFeelingsUiUpdater(this, 0)));
        // The view model is created here on first access; its feelings, empty-state and error
        // LiveData each go to a ManageFeelingsUiUpdater with its own index.
        FeelingsViewModel viewModel = (ManageFeelingsViewModel) viewModelLazy.getValue();
        viewModel.feelingsLive.observe(this, new ObserverAdapter(16, new ManageFeelingsUiUpdater(this, 1)));
        viewModel.emptyStateLive.observe(this, new ObserverAdapter(16, new ManageFeelingsUiUpdater(this, 2)));
        viewModel.errorLive.observe(this, new ObserverAdapter(16, new ManageFeelingsUiUpdater(this, 3)));
        // Touches the dialog class so it is initialized before its result listener is registered.
        int noId = IdentifiableDialogFragment.LOG_ID;
        // The request key must match the one the filter dialog sends. String.valueOf on a class
        // adds a "class " prefix, giving "IdentifiableDialogFragment.REQUEST:class
        // com.dalrimex.smokinglog.models.DeletedFilter".
        // The picked filter is only saved; the settings lifecycle publishes it.
        ResultListener filterListener = new ResultListener(2, this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Registered with this activity as the lifecycle owner, so results arrive only while it is
        // started and the listener is dropped when the activity is destroyed.
        fragmentManager.setFragmentResultListener(
            "IdentifiableDialogFragment.REQUEST:" + String.valueOf(DeletedFilter.class),
            this,
            new DialogResultListener(filterListener, 3)
        );
    }

    @Override
    public final String getLogTag() {
        return "ManageFeelingsActivity";
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_manage_feelings_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Unlike the details screen, there is no check for unsaved state here; the screen always
        // closes and reports the up navigation as handled.
        super.onSupportNavigateUp();
        finish();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.action_add) {
            // The shared AddFeelingArgs instance can be reused because its fields are final.
            feelingDetailsLauncher.launch(AddFeelingArgs.INSTANCE);
            return true;
        } else if (itemId == R.id.action_filter) {
            int noId = IdentifiableDialogFragment.LOG_ID;
            ManageFeelingsSettings settings =
                (ManageFeelingsSettings) ((ManageFeelingsSettings$Lifecycle) settingsLazy.getValue()).settings;
            // Reads the stored filter under the same key that ManageFeelingsSettings$Lifecycle
            // watches, with DEFAULT_FILTER passed as the default.
            DeletedFilter enumValue =
                (DeletedFilter) settings.getEnum("manage_feelings_filter", ManageFeelingsSettings.DEFAULT_FILTER);
            // The dialog gets the current filter and every DeletedFilter value; the choice comes
            // back through the fragment result listener set in onCreate.
            showDialog(
                IdentifiableDialogFragment.Companion.newInstance(
                    this,
                    3498,
                    R.string.filter,
                    enumValue,
                    DeletedFilter.values()),
                true);
            return true;
        } else {
            // Items other than add and filter go to the base class.
            return super.onOptionsItemSelected(item);
        }
    }
}
