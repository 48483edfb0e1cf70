package app.widget.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.BannerAdBinding;
import app.binding.BannerAdViews;

import viewbinding.SingleFieldWidgetBinding;

/**
 * Holds the views of a summary widget preview layout.
 * Views that the inflated layout does not contain are null.
 */
public abstract class SummaryWidgetPreviewBinding {
    /**
     * Every constructor assigns imageView1, layout1, textViewValue1 and rootLayout from the
     * layout, so bindSummary uses them without a null check; the other views are null in the
     * single-field variant.
     */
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
    public final RelativeLayout rootLayout;
    public final TextView textViewValue1;
    public final TextView textViewValue2;
    public final TextView textViewValue3;
    public final TextView textViewValue4;

    /**
     * Binds a layout that shows all four summary fields.
     */
    public SummaryWidgetPreviewBinding(BannerAdBinding binding) {
        root = binding.getRoot();
        // Throws ClassCastException unless the content binding comes from the four-field layout.
        BannerAdViews views = (BannerAdViews) binding.contentBinding;
        imageViewBackground = views.imageViewBackground;
        imageView1 = views.imageView1;
        imageView2 = views.imageView2;
        imageView3 = views.imageView3;
        imageView4 = views.imageView4;
        textViewLabel1 = views.textViewLabel1;
        textViewLabel2 = views.textViewLabel2;
        textViewLabel3 = views.textViewLabel3;
        textViewLabel4 = views.textViewLabel4;
        layout1 = views.layout1;
        layout2 = views.layout2;
        layout3 = views.layout3;
        layout4 = views.layout4;
        rootLayout = views.root;
        textViewValue1 = views.textViewValue1;
        textViewValue2 = views.textViewValue2;
        textViewValue3 = views.textViewValue3;
        textViewValue4 = views.textViewValue4;
        // Shows the content and hides the placeholder, so the preview displays the fields and not
        // the placeholder.
        views.layoutContent.setVisibility(View.VISIBLE);
        views.layoutPlaceholder.setVisibility(View.GONE);
    }

    /**
     * Binds a layout that shows only the first summary field.
     */
    public SummaryWidgetPreviewBinding(BannerAdBinding binding, int variant) {
        root = binding.getRoot();
        // The variant argument is never read; it only selects this overload. This layout has no
        // label, so even textViewLabel1 stays null.
        SingleFieldWidgetBinding views = (SingleFieldWidgetBinding) binding.contentBinding;
        imageViewBackground = (ImageView) views.imageViewBackground;
        imageView1 = (ImageView) views.imageView1;
        // Only field-one views exist here. These nulls are why bindSummary checks every view of
        // fields two to four.
        imageView2 = null;
        imageView3 = null;
        imageView4 = null;
        textViewLabel1 = null;
        textViewLabel2 = null;
        textViewLabel3 = null;
        textViewLabel4 = null;
        layout1 = (LinearLayout) views.layout1;
        layout2 = null;
        layout3 = null;
        layout4 = null;
        rootLayout = (RelativeLayout) views.root;
        textViewValue1 = (TextView) views.textViewValue1;
        textViewValue2 = null;
        textViewValue3 = null;
        textViewValue4 = null;
        ((LinearLayout) views.layoutContent).setVisibility(View.VISIBLE);
        ((LinearLayout) views.layoutPlaceholder).setVisibility(View.GONE);
    }

    /**
     * Binds a layout that shows all four summary fields.
     */
    public SummaryWidgetPreviewBinding(BannerAdBinding binding, Object variant) {
        // The variant argument is never read. A null literal resolves to this overload because an
        // int cannot be null. The body matches the one-argument constructor.
        root = binding.getRoot();
        BannerAdViews views = (BannerAdViews) binding.contentBinding;
        imageViewBackground = views.imageViewBackground;
        imageView1 = views.imageView1;
        imageView2 = views.imageView2;
        imageView3 = views.imageView3;
        imageView4 = views.imageView4;
        textViewLabel1 = views.textViewLabel1;
        textViewLabel2 = views.textViewLabel2;
        textViewLabel3 = views.textViewLabel3;
        textViewLabel4 = views.textViewLabel4;
        layout1 = views.layout1;
        layout2 = views.layout2;
        layout3 = views.layout3;
        layout4 = views.layout4;
        rootLayout = views.root;
        textViewValue1 = views.textViewValue1;
        textViewValue2 = views.textViewValue2;
        textViewValue3 = views.textViewValue3;
        textViewValue4 = views.textViewValue4;
        views.layoutContent.setVisibility(View.VISIBLE);
        views.layoutPlaceholder.setVisibility(View.GONE);
    }
}
