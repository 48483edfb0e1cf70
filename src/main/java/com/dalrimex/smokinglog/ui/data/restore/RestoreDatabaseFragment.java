package com.dalrimex.smokinglog.ui.data.restore;

import app.arguments.JsonArguments;
import app.binding.StatePairBinding;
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
import com.dalrimex.smokinglog.ui.data.OpenDocumentContract;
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

import importer.BackupImporterKt;
import importer.RestoreDatabaseObserver;
import importer.RestoreDatabaseViewModel;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;



import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelLazy;

/**
 * Fragment responsible for restoring the smoking log database from a JSON file.
 * @see BaseFragment
 * @see StatePairBinding
 * @see RestoreDatabaseViewModel
 */
@Keep
public final class RestoreDatabaseFragment extends BaseFragment
{
    /**
     * Fragment companion object.
     */
    public static final Object Companion = new Object();

    /**
     * Fragment log tag.
     */
    private static final String TAG = "RestoreDatabaseFragment";

    /**
     * Fragment view binding.
     * @see StatePairBinding
     */
    private final Lazy viewBindingDelegate = LazyKt.lazy(new BindingFactory(16, this));

    /**
     * Fragment view model.
     * @see RestoreDatabaseViewModel
     */
    private final Lazy viewModelDelegate;

    /**
     * Launcher for the open document request.
     */
    private final ActivityResultLauncher openDocument;

    /**
     * Default constructor.
     */
    public RestoreDatabaseFragment() {
        // The open-document launcher must be registered before the fragment starts, so it is done
        // in the constructor. A result arriving after recreation then reaches the new instance.
        super();

        // Register for the open document result.
        openDocument = registerForActivityResult(new OpenDocumentContract(), new SwitchingCallback(6, this));

        // Get or create the view model when its first used.
        Function0 owner = () -> this;
        // This lazy is unsynchronized (NONE) and must stay on one thread. It supplies the single
        // owner shared by the three view model providers below.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                owner);
        // The store, extras and factory all come from one owner, so repeated getViewModel calls
        // return the same restore view model.
        Lazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RestoreDatabaseViewModel.class), new ViewModelStoreProvider(ownerLazy, 8), new DurationFactoryProvider(this, ownerLazy, 8), new CreationExtrasProvider(ownerLazy, 8));
        // Set the view model delegate.
        this.viewModelDelegate = viewModelLazy;
    }

    /**
     * Gets the view binding.
     * @return View binding.
     * @see StatePairBinding
     */
    public final StatePairBinding getViewBinding() {
        // Get the view binding.
        return (StatePairBinding) this.viewBindingDelegate.getValue();
    }

    /**
     * Gets the view model.
     * @return View model.
     * @see RestoreDatabaseViewModel
     */
    public final RestoreDatabaseViewModel getViewModel() {
        // Get the view model.
        return (RestoreDatabaseViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Forwards the open document result to the fragment.
     */
    public static void deliverDocumentResult(RestoreDatabaseFragment fragment, Uri uri) {
        // Public so code outside the class can pass in the picker result. The handler that acts on
        // it stays private.
        onDocumentResult(fragment, uri);
    }

    /**
     * Handles the result of the open document request.
     */
    private static final void onDocumentResult(RestoreDatabaseFragment fragment, Uri uri) {
        // Get the URI of the file.
        if (uri == null) {
            // A null URI means no document was picked. No restore is attempted, and a close event
            // with the import error message goes to the view model.
            fragment.getViewModel().errorEvent.setValue(new CloseEvent(R.string.error_importing));
        } else {
            // Restore from the selected document in the background.
            RestoreDatabaseViewModel viewModel = fragment.getViewModel();
            // The importer runs on the IO dispatcher in the application scope, not a fragment
            // scope. Reading the JSON stays off the main thread, and the restore is not cancelled
            // if this fragment is destroyed partway through.
            kotlinx.coroutines.BuildersKt.launch(Application.applicationScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> BackupImporterKt.importBackup(viewModel, uri, c));
        }
    }

    /**
     * {@inheritDoc}
     * <p>
     * Returns the root {@link StateView} of the {@link StatePairBinding}.
     * @see StatePairBinding
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Return the inflated fragment view.
        StateView root = this.getViewBinding().stateOne;
        // The inflater and container are not used. The root is taken from the binding, which is
        // built once per fragment instance on first call.
        return root;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Default implementation subscribes to status change and complete events and
     * loading text changed events, and launches the open document request if new.
     * @see RestoreDatabaseViewModel
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Observe the view model's live data.
        RestoreDatabaseViewModel viewModel = this.getViewModel();

        // Subscribe to status changes.
        LiveData statusLive = viewModel.statusLive;
        // Observers take the view's lifecycle owner, which exists only after onCreateView has
        // returned a view and is replaced whenever the view is recreated.
        LifecycleOwner owner = this.getViewLifecycleOwner();
        RestoreDatabaseObserver observer = new RestoreDatabaseObserver(this, 0);
        statusLive.observe(owner, new ObserverAdapter(14, observer));

        // Subscribe to completion changes.
        RestoreDatabaseObserver doneObserver = new RestoreDatabaseObserver(this, 1);
        viewModel.doneLive.observe(this.getViewLifecycleOwner(), new ObserverAdapter(14, doneObserver));

        // Subscribe to loading text changes.
        RestoreDatabaseObserver loadingTextObserver = new RestoreDatabaseObserver(this, 2);
        // All observers are attached before the picker is launched below. The picker opens only
        // when savedInstanceState is null, so a configuration change does not prompt again.
        viewModel.loadingTextLive.observe(this.getViewLifecycleOwner(), new ObserverAdapter(14, loadingTextObserver));

        // Check if the initial launch.
        if (savedInstanceState == null) {
            // Get the open document launcher.
            ActivityResultLauncher openDocument = this.openDocument;

            // Prompt for the filesystem to open a JSON document.
            openDocument.launch(new JsonArguments());
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getLogTag() {
        // Return the tag for log messages.
        return TAG;
    }
}
