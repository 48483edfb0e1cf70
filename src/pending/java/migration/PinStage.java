package migration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.u1_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.q1_2;

import app.data.smoke.SettingsCompanion;
import app.datastore.CallbackDispatcher;
import app.dberror.HostFragment;
import app.duration.CreationExtrasProvider;
import app.duration.DurationFactoryProvider;
import app.duration.ObserverAdapter;
import app.duration.ViewModelStoreProvider;

import g.w_2;

import ld.b1_2;

import screen.Config;

/**
 * Fragment that starts the database migration once and observes its result.
 */
public final class PinStage extends HostFragment {

    public static final SettingsCompanion ARGUMENTS_FACTORY;

    public static final Config DEFAULT_CONFIG;

    public final q1_2 viewModel;

    static {
        ARGUMENTS_FACTORY = new SettingsCompanion(24, 0);
        DEFAULT_CONFIG = new Config(2);
    }

    public PinStage() {
        super();
        // One lazy owner feeds all three providers, so store, extras and factory come from the
        // same source.
        final rg.c_2 lazy = b1_2.r(
                rg.d_2.NONE,
                new c1.d_2(
                    new u1_2(this, 14),
                    12
                )
        );
        viewModel = lf.g_2.d(
                this,
                dh.r_2.a(DatabaseMigrationViewModel.class),
                new ViewModelStoreProvider(lazy, 11),
                new CreationExtrasProvider(lazy, 11),
                new DurationFactoryProvider(this, lazy, 11)
        );
    }

    @Override
    public final String getLogTag() {
        // A fixed string, so renaming the class does not change log output.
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
        pe.b_2.m(inflater, "inflater");
        return (View) w_2.r(inflater, container).w;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        pe.b_2.m(view, "view");
        super.onViewCreated(view, savedInstanceState);
        requireActivity().C.a(this, fragmentHelper);
        final q1_2 delegate = viewModel;
        final LifecycleOwner lifecycle = this.getViewLifecycleOwner();
        // Bound to the view lifecycle, so each recreated view registers a fresh observer and the
        // old one stops with its view.
        final CallbackDispatcher hostContext = new CallbackDispatcher(5, this);
        ((DatabaseMigrationViewModel) delegate.getValue()).result.e(
                lifecycle,
                new ObserverAdapter(20, hostContext)
        );
        // Only a fresh creation may start the migration, not a restore from saved state.
        if (savedInstanceState == null) {
            final DatabaseMigrationViewModel viewModel = (DatabaseMigrationViewModel) delegate.getValue();
            // The flag lives in the view model, so a second fresh view on the same view model does
            // not start the migration again.
            if (viewModel.started.compareAndSet(false, true)) {
                pe.d_2.A(nh.y_2.G(viewModel), null, 0, new DatabaseMigrationCoroutine(viewModel, null), 3);
            }
        }
    }
}
