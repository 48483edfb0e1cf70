/*
 * A launcher stage that inflates the launcher layout and launches AutoStartCoroutine in
 * Application.applicationScope. It reports success at once, without waiting for the coroutine. The
 * coroutine is bound to that scope, not to this fragment's lifecycle. getConfig returns one static
 * Config for every instance.
 */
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

import stages.Config;

import kotlin.jvm.internal.Intrinsics;

public final class StartServicesFragment extends LauncherStageFragment {

    public static final Object DEFAULT_CONFIG_UNUSED = new Object();

    /**
     * Built once when the class loads and shared by every instance through getConfig.
     */
    public static final Config loadingConfig = new Config(4);

    @Override
    public final Config getConfig() {
        return loadingConfig;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Only the binding's root view is returned, and the binding object itself is not kept.
        final LauncherBinding launcherBinding = LauncherBinding.inflate(inflater, container);
        final View root = launcherBinding.root;
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, container, false).root");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The null continuation is fine because launch obtains the running instance through
        // create, passing its own completion. This object only carries the context.
        final AutoStartCoroutine coroutine = new AutoStartCoroutine(context, null);
        kotlinx.coroutines.BuildersKt.launch(Application.applicationScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
        // Success is reported right after launch, so moving to the next stage never waits on
        // service startup.
        this.showResult(LauncherResult.Success);
    }

    @Override
    public final String getLogTag() {
        return "StartServicesFragment";
    }
}
