/*
 * Inflates a layout whose resource id comes from the fragment arguments under a fixed key, without
 * attaching it to the container.
 */
package help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.main.BaseFragment;

public class HelpFragment extends BaseFragment {

    @Override
    public final String getLogTag() {
        return "HelpFragment";
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle state) {
        final Bundle args = getArguments();

        int layoutResId = -1;

        if (args != null) {
            layoutResId = args.getInt("com.dalrimex.SmokingLog.extra.RESOURCE_ID", -1);
        }

        // Missing arguments and a missing key both leave -1, so either case throws instead of
        // inflating.
        if (layoutResId == -1) {
            throw new IllegalArgumentException("Invalid layout resource id");
        }

        return inflater.inflate(layoutResId, container, false);
    }
}
