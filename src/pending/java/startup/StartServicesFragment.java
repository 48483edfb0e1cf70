package startup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.launcher.LauncherStageFragment;

import binding.LauncherBinding;

import com.dalrimex.smokinglog.Application;
import com.dalrimex.smokinglog.ui.launcher.LauncherResult;

import loading.Config;

import pe.b_2;
import pe.d_2;

import summary.SummaryDataSource;

/**
 * This launcher stage starts background work and reports success at once.
 */
public final class StartServicesFragment extends LauncherStageFragment {

    public static final SummaryDataSource DEFAULT_CONFIG_UNUSED = new SummaryDataSource(25, 0);

    public static final Config loadingConfig = new Config(4);

    @Override
    public final Config getConfig() {
        return loadingConfig;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        b_2.m(inflater, "inflater");
        final LauncherBinding launcherBinding = LauncherBinding.inflate(inflater, container);
        final View root = (View) launcherBinding.root;
        b_2.l(root, "inflate(inflater, container, false).root");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        b_2.m(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final Context context = this.requireContext();
        b_2.l(context, "requireContext()");
        final AutoStartCoroutine coroutine = new AutoStartCoroutine(context, null);
        // The work runs on the application scope, so it outlives this fragment, and success is
        // shown without waiting for it to finish.
        d_2.A(Application.applicationScope, null, 0, coroutine, 3);
        this.showResult(LauncherResult.Success);
    }

    @Override
    public final String getLogTag() {
        return "StartServicesFragment";
    }
}
