/*
 * Kotlin Function1 that pushes an observed value into the launcher activity's views, chosen by
 * kind. Kind 0 sets the state view's text from a String, and any other kind sets the version
 * view's visibility from an Integer such as View.GONE.
 */
package app.launcher;

import android.view.View;

import com.dalrimex.smokinglog.ui.launcher.LauncherActivity;
import com.dalrimex.smokinglog.widget.VersionView;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LauncherUiUpdater extends Lambda implements Function1 {
    
    public final int kind;
    public final LauncherActivity activity;
    
    public LauncherUiUpdater(LauncherActivity launcherActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = launcherActivity;
    }
    
    @Override
    public final Object invoke(Object obj) {
        String string;
        Integer visibility;
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        LauncherActivity launcherActivity = this.activity;
        switch (kind) {
            case 0:
                // The cast fails if kind 0 receives anything other than a String.
                string = (String) obj;
                Object companion = LauncherActivity.Companion;
                launcherActivity.getViewBinding().stateView.setText(string);
                return unit;
            default:
                visibility = (Integer) obj;
                Object companion2 = LauncherActivity.Companion;
                View versionView =
                        (VersionView) launcherActivity.getViewBinding().menuBinding.versionView;
                // The visibility value is unboxed in the next call, so a null is rejected here
                // with a named exception instead.
                Intrinsics.checkNotNullExpressionValue(visibility, "visibility");
                versionView.setVisibility(visibility);
                return unit;
        }
    }
}
