/*
 * Fragment that runs the database migration. Its view model is scoped to the fragment itself,
 * because the lazy owner returns this. onCreateView inflates the launcher layout. onViewCreated
 * registers a back-press callback and observes the migration result through the view lifecycle. On
 * a fresh creation it launches the migration coroutine, at most once per view model because of the
 * started flag. The log tag and a fixed Config come from the two overrides.
 */
package migration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import app.datastore.CallbackDispatcher;
import app.dberror.HostFragment;
import app.duration.CreationExtrasProvider;
import app.duration.DurationFactoryProvider;
import app.duration.ObserverAdapter;
import app.duration.ViewModelStoreProvider;

import binding.LauncherBinding;

import kotlin.LazyKt;

import stages.Config;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

/**
 * Fragment that starts the database migration once and observes its result.
 */
public final class PinStage extends HostFragment {

    public static final Object ARGUMENTS_FACTORY;

    public static final Config DEFAULT_CONFIG;

    public final ViewModelLazy viewModel;

    static {
        ARGUMENTS_FACTORY = new Object();
        // One shared Config instance is returned by every call to getConfig.
        DEFAULT_CONFIG = new Config(2);
    }

    public PinStage() {
        super();
        // The lazy yields the fragment, which makes it the owner of the view model store; NONE
        // skips synchronization because the value is read on the main thread.
        final Lazy lazy = LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                () -> this
        );
        // Nothing is created here; the view model is built or fetched on the first getValue call.
        viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(DatabaseMigrationViewModel.class),
                new ViewModelStoreProvider(lazy, 11),
                new DurationFactoryProvider(this, lazy, 11),
                new CreationExtrasProvider(lazy, 11)
        );
    }

    @Override
    public final String getLogTag() {
        return "DatabaseMigrationFragment";
    }

    @Override
    public final Config getConfig() {
        return DEFAULT_CONFIG;
    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return LauncherBinding.inflate(inflater, container).root;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The callback is tied to this fragment's lifecycle and is removed when the fragment is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, fragmentHelper);
        final ViewModelLazy delegate = viewModel;
        // The view lifecycle removes the observer when the view is destroyed, so a recreated view
        // does not add a second observer.
        final LifecycleOwner lifecycle = this.getViewLifecycleOwner();
        final CallbackDispatcher hostContext = new CallbackDispatcher(5, this);
        ((DatabaseMigrationViewModel) delegate.getValue()).getResult().observe(
                lifecycle,
                new ObserverAdapter(20, hostContext)
        );
        // A restored fragment does not launch again, because its view model keeps the migration
        // that is already running.
        if (savedInstanceState == null) {
            final DatabaseMigrationViewModel viewModel = (DatabaseMigrationViewModel) delegate.getValue();
            // compareAndSet allows only one launch, even when the view is created again without
            // saved state.
            if (viewModel.getStarted().compareAndSet(false, true)) {
                // viewModelScope cancels the migration when the view model is cleared. The
                // coroutine outlives configuration changes, because the view model is retained.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DatabaseMigrationCoroutine(viewModel, null));
            }
        }
    }
}
