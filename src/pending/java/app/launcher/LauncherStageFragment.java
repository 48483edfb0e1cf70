package app.launcher;

import android.os.Bundle;

import androidx.fragment.app.a1;
import androidx.fragment.app.u1_2;
import androidx.lifecycle.q1_2;

import com.dalrimex.smokinglog.ui.launcher.LauncherResult;

import app.datastore.BindingFactory;

import extensions.FragmentHelpers;

import fragments.BaseFragment;

import stages.Config;

import helpers.AndroidHelpers;

/**
 * Base fragment for a launcher stage.
 */
public abstract class LauncherStageFragment
        extends BaseFragment {
    
    /**
     * The view model.
     */
    public final q1_2 viewModel =
            FragmentHelpers.viewModels(this, dh.r_2.a(LauncherViewModel.class),
                                       new u1_2(this, 12), new ActivityExtrasProvider(this, 0),
                                       new u1_2(this, 13));
    
    /**
     * Reports the <var>result</var> of this stage to the parent and removes the fragment.
     *
     * @param result
     * 		The result.
     */
    public final void showResult(LauncherResult result) {
        pe.b_2.m(result, "result");
        AndroidHelpers.logDebug(this, null, new BindingFactory(21, result));
        // Capacity 2 matches the two entries below. Both keys must equal the ones
        // LauncherViewModel reads back.
        Bundle bundle = new Bundle(2);
        FragmentHelpers.putSerializable(bundle, "LauncherStageFragment.EXTRA_RESULT", result);
        bundle.putSerializable("LauncherStageFragment.EXTRA_STAGE", getStage());
        // The result is posted first, while the fragment is still attached, and only then is the
        // fragment taken off the parent manager.
        FragmentHelpers.setFragmentResultKey(bundle, this, "LauncherStageFragment.REQUEST_KEY");
        a1 parentFragmentManager = getParentFragmentManager();
        parentFragmentManager.getClass();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(parentFragmentManager);
        transaction.h(this);
        transaction.e(true);
    }
    
    /**
     * Each start resets the view model's progress to 0, so progress from an earlier stage or run
     * does not carry over.
     */
    @Override
    public final void onStart() {
        super.onStart();
        ((LauncherViewModel) this.viewModel.getValue()).progressState.k(0);
    }
    
    /**
     * Gets the stage that the fragment is for.
     *
     * @return The stage.
     */
    public abstract Config getStage();
}
