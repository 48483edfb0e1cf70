/*
 * Base for fragments that each run one launcher stage. Each one shares the activity-scoped
 * LauncherViewModel and resets its progress on start. When it finishes, it posts its result and
 * stage to the parent FragmentManager, where the view model's onFragmentResult decides what runs
 * next.
 */
package app.launcher;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;

import com.dalrimex.smokinglog.ui.launcher.LauncherResult;

import app.datastore.BindingFactory;



import app.main.BaseFragment;

import stages.Config;

import helpers.AndroidHelpers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Base fragment for a launcher stage.
 */
public abstract class LauncherStageFragment
        extends BaseFragment {
    
    /**
     * The view model.
     */
    public final ViewModelLazy viewModel =
            new ViewModelLazy(Reflection.getOrCreateKotlinClass(LauncherViewModel.class),
                                       () -> requireActivity().getViewModelStore(),
                                       () -> requireActivity().getDefaultViewModelProviderFactory(),
                                       new ActivityExtrasProvider(this, 0));
    
    /**
     * Reports the <var>result</var> of this stage to the parent and removes the fragment.
     *
     * @param result
     * 		The result.
     */
    public final void showResult(LauncherResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        AndroidHelpers.logDebug(this, null, new BindingFactory(21, result));
        // LauncherViewModel.onFragmentResult reads back both extras below. It requires the stage
        // to be a LauncherStage and treats a missing result id as 1.
        Bundle bundle = new Bundle(2);
        bundle.putInt("LauncherStageFragment.EXTRA_RESULT", result.getId());
        bundle.putSerializable("LauncherStageFragment.EXTRA_STAGE", getConfig());
        getParentFragmentManager().setFragmentResult("LauncherStageFragment.REQUEST_KEY", bundle);
        FragmentManager parentFragmentManager = getParentFragmentManager();
        parentFragmentManager.getClass();
        FragmentTransaction transaction = parentFragmentManager.beginTransaction();
        // The result is posted before the removal is queued, and commitAllowingStateLoss lets the
        // removal go through even after the activity's state has been saved.
        transaction.remove(this);
        transaction.commitAllowingStateLoss();
    }
    
    @Override
    public final void onStart() {
        // Progress restarts at 0 whenever a stage starts, and progressLiveData only notifies
        // observers if the value actually changes.
        super.onStart();
        ((LauncherViewModel) this.viewModel.getValue()).progressState.setValue(0);
    }
    
    /**
     * Gets the stage that the fragment is for.
     *
     * @return The stage.
     */
    public abstract Config getConfig();
}
