/*
 * Lazy initializer shared by the scale dialog, where index decides whether invoke returns a
 * localized button label or inflates dialog_scale into a SeekBarViews binding. getLabel maps 0 to
 * Cancel, 1 to Not specified and every other index to OK; invoke sends 0 to 2 there and inflates
 * for anything else.
 */
package app.scale;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import helpers.AndroidHelpers;
import app.resources.LocalizedStrings;
import kotlin.jvm.internal.Lambda;
import app.ui.binding2.SeekBarViews;

import com.dalrimex.SmokingLog.R;

import kotlin.jvm.functions.Function0;

public final class ScaleDialogLabels extends Lambda implements Function0 {
    // 0..2 select a button label, any other value inflates the dialog's views
    public final int index;

    public final ScaleDialogFragment fragment;

    public ScaleDialogLabels(ScaleDialogFragment fragment, int index) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    /**
     * Index 2 reaches OK through default, as would any other value, though invoke only calls this
     * for 0 to 2.
     */
    public final String getLabel() {
        switch (index) {
            case 0:
                return LocalizedStrings.getString(fragment.requireContext(), R.string.cancel);
            case 1:
                return LocalizedStrings.getString(fragment.requireContext(), R.string.not_specified);
            default:
                return LocalizedStrings.getString(fragment.requireContext(), R.string.ok);
        }
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return getLabel();
            case 1:
                return getLabel();
            case 2:
                return getLabel();
        }
        // Inflated without a parent, so the root LinearLayout is handed to the dialog as it
        // stands.
        View inflate = fragment.getLayoutInflater().inflate(R.layout.dialog_scale, null, false);
        // i tracks the ID being checked, so the exception below names the first view not found,
        // e.g. text_view_start when only the first two exist.
        int i = R.id.seek_bar;
        SeekBar seekBar = (SeekBar) AndroidHelpers.findViewByIdInChildren(inflate, R.id.seek_bar);
        if (seekBar != null) {
            i = R.id.text_view_end;
            TextView textView = (TextView) AndroidHelpers.findViewByIdInChildren(inflate, R.id.text_view_end);
            if (textView != null) {
                i = R.id.text_view_start;
                TextView textView2 = (TextView) AndroidHelpers.findViewByIdInChildren(inflate, R.id.text_view_start);
                if (textView2 != null) {
                    // The two text views are only required to exist; the binding keeps just the
                    // root and the seek bar.
                    return new SeekBarViews((LinearLayout) inflate, seekBar);
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        // Reached only when one of the three views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
