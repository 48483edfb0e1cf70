/*
 * Long-click handler that chooses its behavior from the kind passed at construction. Kind 0
 * forwards the event to an ItemViewHolder and returns that holder's result. Any other kind treats
 * the owner as the smoke list fragment. If the license check passes, it starts the fragment's
 * export launcher; otherwise it opens the upgrade screen. Both of those outcomes return true, so
 * the long click counts as handled.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.smoke3.SmokeServiceHelper;

import com.dalrimex.licensing.LicenseCheckerLifecycle;
import com.dalrimex.smokinglog.ui.smoke.list.SmokeListFragment;
import com.dalrimex.smokinglog.ui.upgrade.UpgradeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LongClickListener implements View.OnLongClickListener {

    /**
     * Must match the runtime type of owner, because each branch of onLongClick casts owner without
     * checking it.
     */
    public final int kind;
    public final Object owner;

    public LongClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                ItemViewHolder itemViewHolder = (ItemViewHolder) owner;
                Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                return itemViewHolder.onLongClick(view);
            default:
                SmokeListFragment smokeListFragment = (SmokeListFragment) owner;
                int defaultInt = SmokeListFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(smokeListFragment, "this$0");
                MutableLiveData licenseStatus = LicenseCheckerLifecycle.DEFAULT_STATUS;
                // Queries the license state at click time rather than at construction, so a
                // license gained later is honored on the next long press.
                if (LicenseCheckerLifecycle.isLicensed()) {
                    // Passes false as the launcher's input, and the fragment's export contract
                    // decides what that flag means.
                    smokeListFragment.exportLauncher.launch(false);
                    return true;
                }
                int upgradeDefault = UpgradeActivity.DEFAULT_VALUE;
                Context requireContext = smokeListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Needs a context attached to the fragment, because requireContext throws
                // IllegalStateException once the fragment is detached.
                SmokeServiceHelper.showUpgrade(requireContext, true);
                return true;
        }
    }
}
