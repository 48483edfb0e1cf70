package com.dalrimex.smokinglog.ui.data.backup;

import app.arguments.FileUploadArguments;
import app.backup.BackupDatabaseObserver;
import app.backup.BackupDatabaseViewModel;
import app.backup.BackupSmokesCoroutineKt;
import app.binding.StateViewPairBinding;
import app.datastore.BindingFactory;
import app.duration.CreationExtrasProvider;
import app.duration.DurationFactoryProvider;
import app.duration.ObserverAdapter;
import app.duration.ViewModelStoreProvider;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Keep;
import com.dalrimex.smokinglog.ui.data.CreateDocumentContract;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import callbacks2.SwitchingCallback;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.Application;
import com.dalrimex.widgets.StateView;


import kotlinx.coroutines.Dispatchers;

import events.CloseEvent;

import app.main.BaseFragment;

import java.time.LocalDateTime;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;



import kotlin.jvm.internal.Reflection;

import helpers.AndroidHelpers;

import androidx.lifecycle.ViewModelLazy;

/**
 * Fragment is responsible for backing up the smoking log database to a JSON file.
 * @see BaseFragment
 * @see StateViewPairBinding
 * @see BackupDatabaseViewModel
 */
@Keep
public final class BackupDatabaseFragment extends BaseFragment
{
    /**
     * Fragment companion object.
     */
    public static final Object Companion = new Object();

    /**
     * Fragment log tag.
     */
    private static final String TAG = "BackupDatabaseFragment";

    /**
     * Fragment view binding.
     * @see StateViewPairBinding
     */
    private final Lazy viewBindingDelegate = LazyKt.lazy(new BindingFactory(14, this));

    /**
     * Fragment view model.
     * @see BackupDatabaseViewModel
     */
    private final Lazy viewModelDelegate;

    /**
     * Launcher for the create document request.
     */
    private final ActivityResultLauncher createDocument;

    /**
     * Default constructor.
     */
    public BackupDatabaseFragment() {
        // The launcher is registered in the constructor because AndroidX only allows
        // registerForActivityResult before the fragment is started. Registering on every
        // construction also lets a result that arrives after recreation reach the new instance.
        super();

        // Register for the create document result.
        createDocument = registerForActivityResult(new CreateDocumentContract(), new SwitchingCallback(4, this));

        // Get or create the view model when its first used.
        Function0 owner = () -> this;
        // Mode NONE means this lazy is not synchronized, so it must be read from one thread only.
        // The three providers below share it, so the owner is resolved once.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                owner);
        // The store, the creation extras and the factory all come from the same owner, so every
        // getViewModel call returns the single instance held in that owner's store.
        Lazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BackupDatabaseViewModel.class), new ViewModelStoreProvider(ownerLazy, 6), new DurationFactoryProvider(this, ownerLazy, 6), new CreationExtrasProvider(ownerLazy, 6));
        // Set the view model delegate.
        this.viewModelDelegate = viewModelLazy;
    }

    /**
     * Gets the view binding.
     * @return View binding.
     * @see StateViewPairBinding
     */
    public final StateViewPairBinding getViewBinding() {
        // Get the view binding.
        return (StateViewPairBinding) this.viewBindingDelegate.getValue();
    }

    /**
     * Gets the view model.
     * @return View model.
     * @see BackupDatabaseViewModel
     */
    public final BackupDatabaseViewModel getViewModel() {
        // Get the view model.
        return (BackupDatabaseViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Handles the result of the create document request.
     */
    private static final void onDocumentResult(BackupDatabaseFragment fragment, Uri uri) {
        // Get the URI of the file.
        if (uri == null) {
            // A null URI means no document came back, for example because the picker was
            // dismissed. No backup runs; a close event carrying the backup failure message goes to
            // the view model instead.
            fragment.getViewModel().eventFlow.setValue(new CloseEvent(R.string.backup_failure));
        } else {
            // Run the backup into the selected document in the background.
            BackupDatabaseViewModel viewModel = fragment.getViewModel();
            // The backup runs on the IO dispatcher in the application scope rather than a fragment
            // scope. The file work stays off the main thread and is not cancelled if this fragment
            // is destroyed mid-backup.
            kotlinx.coroutines.BuildersKt.launch(Application.applicationScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> BackupSmokesCoroutineKt.backupSmokesCoroutine(viewModel, uri, c));
        }
    }

    /**
     * Forwards the create document result to the fragment.
     */
    public static void deliverDocumentResult(BackupDatabaseFragment fragment, Uri uri) {
        // This is public and static so code outside the class can hand in the picker result, while
        // the handler stays private.
        onDocumentResult(fragment, uri);
    }

    /**
     * {@inheritDoc}
     * <p>
     * Returns the root {@link StateView} of the {@link StateViewPairBinding}.
     * @see StateViewPairBinding
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Return the inflated fragment view.
        StateView root = this.getViewBinding().stateOne;
        // The inflater and container are unused. The root comes from the lazily built binding, so
        // the first call here creates it.
        return root;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Default implementation subscribes to status change events, complete
     * events, and loading text change events from the {@link BackupDatabaseViewModel},
     * and asks for the backup document on the first launch.
     * @see BackupDatabaseViewModel
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Observe the view model's live data.
        BackupDatabaseViewModel viewModel = this.getViewModel();

        // Subscribe to status changes.
        LiveData statusLiveData = viewModel.event;
        // Subscriptions use the view's lifecycle owner, not the fragment. That owner only exists
        // once onCreateView has returned a view, and a new one is made each time the view is
        // recreated.
        LifecycleOwner owner = this.getViewLifecycleOwner();
        BackupDatabaseObserver observer = new BackupDatabaseObserver(this, 0);
        statusLiveData.observe(owner, new ObserverAdapter(12, observer));

        // Subscribe to completion changes.
        BackupDatabaseObserver doneObserver = new BackupDatabaseObserver(this, 1);
        viewModel.done.observe(this.getViewLifecycleOwner(), new ObserverAdapter(12, doneObserver));

        // Subscribe to loading text changes.
        BackupDatabaseObserver loadingTextObserver = new BackupDatabaseObserver(this, 2);
        viewModel.loadingText.observe(this.getViewLifecycleOwner(), new ObserverAdapter(12, loadingTextObserver));

        // Check if the initial launch.
        if (savedInstanceState == null) {
            // Get the create document launcher.
            ActivityResultLauncher createDocument = this.createDocument;

            // Create the backup database file name.
            LocalDateTime now = LocalDateTime.now();
            // This branch only runs on first creation. After a configuration change
            // savedInstanceState is non-null, so the picker is not opened again. The suggested
            // name is backup_, the formatted local time, then .json.
            String fileName = "backup_" + AndroidHelpers.formatTimestamp(now) + ".json";

            // Prompt for the filesystem to create a new JSON document.
            createDocument.launch(new FileUploadArguments(fileName, "application/json"));
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getLogTag() {
        // Return the tag for log messages.
        return TAG;
    }
}
