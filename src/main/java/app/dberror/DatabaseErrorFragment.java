package app.dberror;

import app.binding.CoordinatorTwoButtonBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.launcher.LauncherStageFragment;

import com.google.android.material.appbar.MaterialToolbar;


import stages.Config;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Displays information about an error that occurred with a database operation.
 */
public final class DatabaseErrorFragment extends LauncherStageFragment {

    /**
     * The database check stage, shared by every instance.
     */
    public static final Config DEFAULT_FACTORY = new Config(1);

    /**
     * Shared {@link SummaryDataSource} instance.
     */
    public static final Object LOGGER = new Object();

    /**
     * Reference to the {@link Config} returned by {@link #getConfig()}.
     */
    public final Config factory = DatabaseErrorFragment.DEFAULT_FACTORY;

    /**
     * Lazily created {@link CoordinatorTwoButtonBinding} instance that binds the UI widgets of this fragment.
     */
    public final Lazy<CoordinatorTwoButtonBinding> viewBinding = LazyKt.lazy(() -> CoordinatorTwoButtonBinding.inflate(getLayoutInflater()));

    @Override
    public String getLogTag() {
        return "DatabaseErrorFragment";
    }

    @Override
    public Config getConfig() {
        // Every instance returns the same shared DEFAULT_FACTORY.
        return this.factory;
    }

    /**
     * The inflater and container arguments are unused; the layout comes from viewBinding, created
     * through getLayoutInflater on first getValue.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedState) {
        /*Register listeners for the retry and failure buttons*/
        final var binding = this.viewBinding.getValue();
        // The mapping crosses the numbering: buttonTwo reports retry with index 0 and buttonOne
        // reports failure with index 1.
        binding.buttonTwo.setOnClickListener(new DatabaseErrorClickListener(this, 0));
        binding.buttonOne.setOnClickListener(new DatabaseErrorClickListener(this, 1));

        return binding.coordinatorLayout;
    }

    /**
     * Runs after onCreateView, so getValue here yields the binding whose root was returned. The
     * cast throws ClassCastException if the toolbar widget is not a MaterialToolbar.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedState) {
        /*Call super*/
        super.onViewCreated(view, savedState);

        /*Set app bar*/
        this.setSupportActionBar((MaterialToolbar) this.viewBinding.getValue().toolbarBinding.toolbar);
    }
}
