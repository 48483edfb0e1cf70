/*
 * Kotlin Function0 whose kind selects what it produces: kind 0 builds an Intent for MainActivity,
 * and any other kind inflates the launcher layout and wraps its views in a
 * CoordinatorStateBinding. The binding path looks up four required children in a fixed order and
 * stops at the first one that is absent. It then throws a NullPointerException that names the
 * missing view's resource.
 */
package app.launcher;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import app.binding.BannerAdBinding;
import app.binding.CoordinatorStateBinding;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.ads.BannerAdLayout;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.launcher.LauncherActivity;
import com.dalrimex.smokinglog.widget.VersionView;
import com.dalrimex.widgets.StateView;

import common.IntentUtils;

import helpers.AndroidHelpers;

import app.menu.LicensedFeatureBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LauncherViewFactory extends Lambda implements Function0 {
    
    public final int kind;
    public final LauncherActivity activity;
    
    public LauncherViewFactory(LauncherActivity launcherActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = launcherActivity;
    }
    
    @Override
    public final Object invoke() {
        // Tracks the id of the view being looked up, so that the single throw at the end names
        // whichever lookup failed.
        int id;
        LayoutInflater inflater;
        switch (this.kind) {
            case 0:
                return IntentUtils.createIntent(this.activity, MainActivity.class);
            default:
                inflater = this.activity.getLayoutInflater();
                // The layout is inflated with no parent and without attaching, so the root must
                // itself be a CoordinatorLayout for the cast when the binding is built.
                View inflate = inflater.inflate(/*layout:activity_launcher*/
                                                R.layout.activity_launcher, null, false);
                id = R.id.footer_layout;
                View findViewByIdInChildren = AndroidHelpers.findViewByIdInChildren(inflate,
                                                                                    /*id:footer_layout*/
                                                                                    R.id.footer_layout);
                if (findViewByIdInChildren != null) {
                    // The footer view must be a BannerAdLayout, or the cast throws
                    // ClassCastException instead of the missing-view error.
                    BannerAdBinding id2 = new BannerAdBinding((BannerAdLayout)
                                                                      findViewByIdInChildren, 2,
                                                              /*id:footer_layout*/
                                                              (BannerAdLayout)
                                                                      findViewByIdInChildren);
                    id = /*id:stage_fragment*/R.id.stage_fragment;
                    // The stage fragment container is only checked for presence and is not kept in
                    // the binding.
                    if ((FragmentContainerView) AndroidHelpers.findViewByIdInChildren(inflate,
                                                                                      /*id:stage_fragment*/
                                                                                      R.id.stage_fragment) != null) {
                        id = /*id:state_view*/R.id.state_view;
                        StateView findViewByIdInChildren2 =
                                (StateView) AndroidHelpers.findViewByIdInChildren(inflate,
                                                                                  /*id:state_view*/
                                                                                  R.id.state_view);
                        // Each nested check runs only after the previous view was found, and id is
                        // updated before each lookup. For example, if state_view is absent, id
                        // already holds R.id.state_view, so the final message names it.
                        if (findViewByIdInChildren2 != null) {
                            id = /*id:version_layout*/R.id.version_layout;
                            View findViewByIdInChildren3 =
                                    AndroidHelpers.findViewByIdInChildren(inflate,
                                                                          /*id:version_layout*/
                                                                          R.id.version_layout);
                            if (findViewByIdInChildren3 != null) {
                                LinearLayout linearLayout = (LinearLayout) findViewByIdInChildren3;
                                // version_view is searched inside version_layout rather than the
                                // whole tree. Because id is not updated for it, its absence is
                                // reported by the separate throw just below.
                                VersionView versionView =
                                        (VersionView) AndroidHelpers.findViewByIdInChildren(
                                                findViewByIdInChildren3,
                                                /*id:version_view*/R.id.version_view);
                                if (versionView == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat(
                                            findViewByIdInChildren3.getResources()
                                                    .getResourceName(
                                                            /*id:version_view*/R.id.version_view)));
                                } else {
                                    // The same LinearLayout is passed as two arguments of
                                    // LicensedFeatureBinding, together with the version view.
                                    return new CoordinatorStateBinding((CoordinatorLayout) inflate,
                                                                       id2, findViewByIdInChildren2,
                                                                       new LicensedFeatureBinding(
                                                                               linearLayout,
                                                                               linearLayout,
                                                                               versionView, 21, 0));
                                }
                            }
                        }
                    }
                }
                // Reached when footer_layout, stage_fragment, state_view or version_layout is
                // missing; getResourceName turns the id held in id into its full resource name for
                // the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources()
                                                                                                .getResourceName(
                                                                                                        id)));
        }
    }
}
