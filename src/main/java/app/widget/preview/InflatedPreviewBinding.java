package app.widget.preview;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalrimex.SmokingLog.R;

/**
 * The preview binding the fragment inflates; the constructor picks the widget layout: wide
 * (horizontal, four fields), narrow (single field) or in between (vertical, four fields).
 */
public final class InflatedPreviewBinding extends SummaryWidgetPreviewBinding {

    public InflatedPreviewBinding(LayoutInflater inflater) {
        super(inflate(inflater, R.layout.summary_widget_horizontal), true);
    }

    public InflatedPreviewBinding(LayoutInflater inflater, int variant) {
        super(inflate(inflater, R.layout.summary_widget_single), false);
    }

    public InflatedPreviewBinding(LayoutInflater inflater, Object variant) {
        super(inflate(inflater, R.layout.summary_widget_vertical), true);
    }

    /**
     * The widget layout goes into a centred LinearLayout, so its root_layout gets layout params the
     * fragment can size.
     */
    private static LinearLayout inflate(LayoutInflater inflater, int layoutId) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setGravity(Gravity.CENTER);
        inflater.inflate(layoutId, root, true);
        return root;
    }
}
