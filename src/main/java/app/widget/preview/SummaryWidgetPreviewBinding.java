/*
 * Looks up the preview widget's views under a given root once, so the fragment reads fields
 * instead of searching the view tree. Subclasses pass the root and say whether all four field
 * slots exist. The slot-one icon, layout and value, the background image and the root layout are
 * always looked up, while labels and slots two to four stay null in single-field mode.
 * Construction also shows the licensed section and hides the unlicensed one.
 */
package app.widget.preview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrimex.SmokingLog.R;

/**
 * Holds the views of a summary widget preview layout.
 * Views that the inflated layout does not contain are null.
 */
public abstract class SummaryWidgetPreviewBinding {
    public final LinearLayout root;
    public final ImageView imageViewBackground;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final TextView textViewLabel1;
    public final TextView textViewLabel2;
    public final TextView textViewLabel3;
    public final TextView textViewLabel4;
    public final LinearLayout layout1;
    public final LinearLayout layout2;
    public final LinearLayout layout3;
    public final LinearLayout layout4;
    /**
     * onCreateView resizes this view's layout params to the widget's dp size, so every layout must
     * contain root_layout.
     */
    public final FrameLayout rootLayout;
    public final TextView textViewValue1;
    public final TextView textViewValue2;
    public final TextView textViewValue3;
    public final TextView textViewValue4;

    /**
     * Binds a widget layout inflated into root. With allFields false only the first field is bound
     * (no label either), as in the single-field widget.
     */
    protected SummaryWidgetPreviewBinding(LinearLayout root, boolean allFields) {
        this.root = root;
        // findViewById returns null for an id the layout lacks; bindSummary uses imageView1,
        // layout1 and textViewValue1 without null checks, so these must exist in every layout
        // variant.
        imageViewBackground = root.findViewById(R.id.image_view_background);
        imageView1 = root.findViewById(R.id.image_view_1);
        layout1 = root.findViewById(R.id.layout_1);
        rootLayout = root.findViewById(R.id.root_layout);
        textViewValue1 = root.findViewById(R.id.text_view_value_1);
        // A null here is how bindSummary knows to skip the view, since it null-checks each of
        // these fields before use.
        textViewLabel1 = allFields ? root.findViewById(R.id.text_view_label_1) : null;
        imageView2 = allFields ? root.findViewById(R.id.image_view_2) : null;
        imageView3 = allFields ? root.findViewById(R.id.image_view_3) : null;
        imageView4 = allFields ? root.findViewById(R.id.image_view_4) : null;
        textViewLabel2 = allFields ? root.findViewById(R.id.text_view_label_2) : null;
        textViewLabel3 = allFields ? root.findViewById(R.id.text_view_label_3) : null;
        textViewLabel4 = allFields ? root.findViewById(R.id.text_view_label_4) : null;
        layout2 = allFields ? root.findViewById(R.id.layout_2) : null;
        layout3 = allFields ? root.findViewById(R.id.layout_3) : null;
        layout4 = allFields ? root.findViewById(R.id.layout_4) : null;
        textViewValue2 = allFields ? root.findViewById(R.id.text_view_value_2) : null;
        textViewValue3 = allFields ? root.findViewById(R.id.text_view_value_3) : null;
        textViewValue4 = allFields ? root.findViewById(R.id.text_view_value_4) : null;
        // Both lookups are dereferenced directly, so a layout without either id fails here with a
        // NullPointerException.
        root.findViewById(R.id.layout_licensed).setVisibility(View.VISIBLE);
        root.findViewById(R.id.layout_unlicensed).setVisibility(View.GONE);
    }
}
