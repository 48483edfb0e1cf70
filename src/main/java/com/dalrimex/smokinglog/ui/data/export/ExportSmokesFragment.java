package com.dalrimex.smokinglog.ui.data.export;

import app.arguments.FileUploadArguments;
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

import ui.export.ExportSmokesCallback;
import ui.export.ExportSmokesCoroutineKt;
import ui.export.ExportSmokesViewModel;

import app.main.BaseFragment;

import java.time.LocalDateTime;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;



import kotlin.jvm.internal.Reflection;

import helpers.AndroidHelpers;

import androidx.lifecycle.ViewModelLazy;

/**
 * This fragment is responsible for exporting smokes to a CSV file chosen by the user.
 * @see BaseFragment
 * @see StatePairBinding
 * @see ExportSmokesViewModel
 */
@Keep
public final class ExportSmokesFragment extends BaseFragment
{
    /**
     * Fragment companion object.
     */
    public static final Object Companion = new Object();

    /**
     * Fragment log tag.
     */
    private static final String TAG = "ExportSmokesFragment";

    /**
     * Fragment view binding.
     * @see StatePairBinding
     */
    private final Lazy viewBindingDelegate = LazyKt.lazy(new BindingFactory(15, this));

    /**
     * Fragment view model.
     * @see ExportSmokesViewModel
     */
    private final Lazy viewModelDelegate;

    /**
     * Launcher for the create document request.
     */
    private final ActivityResultLauncher createDocument;

    /**
     * Default constructor.
     */
    public ExportSmokesFragment() {
        // The launcher is registered here because AndroidX rejects registerForActivityResult once
        // the fragment is started. A new instance after recreation therefore still receives a
        // pending result.
        super();
        // Register for the create document result.
        createDocument = registerForActivityResult(new CreateDocumentContract(), new SwitchingCallback(5, this));
        // Get or create the view model when its first used.
        Function0 owner = () -> this;
        // This lazy is unsynchronized (mode NONE), so it must be read from a single thread. The
        // store, extras and factory providers below all share this one owner.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, owner);
        // Because all three providers read the same owner, the view model is created once and
        // reused from that owner's store.
        Lazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ExportSmokesViewModel.class), new ViewModelStoreProvider(ownerLazy, 7), new DurationFactoryProvider(this, ownerLazy, 7), new CreationExtrasProvider(ownerLazy, 7));
        // Set the view model delegate.
        viewModelDelegate = viewModelLazy;
    }

    /**
     * Gets the view model.
     * @return View model.
     * @see ExportSmokesViewModel
     */
    public final ExportSmokesViewModel getViewModel() {
        // Get the view model.
        return (ExportSmokesViewModel) viewModelDelegate.getValue();
    }

    /**
     * Handles the result of the create document request.
     */
    private static final void onDocumentResult(ExportSmokesFragment fragment, Uri uri) {
        // Get the URI of the file.
        if (uri == null) {
            // A null URI means the picker returned no document. Nothing is exported, and the view
            // model receives a close event with the export error message.
            fragment.getViewModel().status$delegate.setValue(new CloseEvent(R.string.error_exporting));
        } else {
            // Run the export into the selected document in the background.
            ExportSmokesViewModel viewModel = fragment.getViewModel();
            // The export runs on the IO dispatcher in the application scope, so it stays off the
            // main thread and keeps running if this fragment goes away before the CSV is written.
            kotlinx.coroutines.BuildersKt.launch(Application.applicationScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> ExportSmokesCoroutineKt.exportSmokesCoroutine(viewModel, uri, c));
        }
    }

    /**
     * Forwards the create document result to the fragment.
     */
    public static void deliverDocumentResult(ExportSmokesFragment fragment, Uri uri) {
        // This static entry point lets outside code deliver the picker result without exposing the
        // private handler.
        onDocumentResult(fragment, uri);
    }

    /**
     * Gets the view binding.
     * @return View binding.
     * @see StatePairBinding
     */
    public final StatePairBinding getViewBinding() {
        // Get the view binding.
        return (StatePairBinding) viewBindingDelegate.getValue();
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
        StateView stateView = this.getViewBinding().stateOne;
        // The root view comes from the binding built once per fragment instance on first access.
        // The inflater and container are not used.
        return stateView;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Default implementation subscribes to status changed events, finished events
     * and loading text change events, and launches the create file request if new.
     * @see ExportSmokesViewModel
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Observe the view model's live data.
        ExportSmokesViewModel viewModel = getViewModel();

        // Subscribe to status changes.
        LiveData statusLive = viewModel.status;
        // The view's lifecycle owner ties each subscription to the view rather than the fragment.
        // It is only available after onCreateView has produced a view.
        LifecycleOwner owner = getViewLifecycleOwner();
        ExportSmokesCallback observer = new ExportSmokesCallback(this, 0);
        statusLive.observe(owner, new ObserverAdapter(13, observer));

        // Subscribe to completion changes.
        ExportSmokesCallback finishedObserver = new ExportSmokesCallback(this, 1);
        viewModel.finished.observe(getViewLifecycleOwner(), new ObserverAdapter(13, finishedObserver));

        // Subscribe to loading text changes.
        ExportSmokesCallback loadingTextObserver = new ExportSmokesCallback(this, 2);
        viewModel.loadingText.observe(getViewLifecycleOwner(), new ObserverAdapter(13, loadingTextObserver));

        // The picker opens only when savedInstanceState is null, so recreating the fragment after
        // a configuration change does not prompt a second time.
        if (savedInstanceState == null) {
            // Get the create document launcher.
            ActivityResultLauncher createDocument = this.createDocument;

            // Create the smokes spreadsheet file name.
            LocalDateTime now = LocalDateTime.now();
            // The suggested CSV name is smokes_ followed by the formatted local time and .csv. The
            // user can still change it in the picker.
            String fileName = "smokes_" + AndroidHelpers.formatTimestamp(now) + ".csv";

            // Prompt for the filesystem to create a new spreadsheet document.
            createDocument.launch(new FileUploadArguments(fileName, "text/csv"));
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getLogTag() {
        // Return the tag for log messages.
        return TAG;
    }
}
