/*
 * Serves as one observer callback for the widget preview fragment, where the type fixed at
 * construction picks how invoke casts and applies each emitted value. Type 0 tints the background
 * drawable with an Integer color and renders it into a bitmap at the fragment's dp size. Types 1
 * to 4 rebind the preview from the current summary when a field changes, and type 5 binds an
 * emitted Summary. Other types set a Drawable as the root background.
 */
package app.widget.preview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import kotlin.jvm.functions.Function1;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.SummaryField;

import kotlin.jvm.internal.Lambda;

import androidx.core.content.res.ResourcesCompat;

import kotlin.Unit;

/**
 * Observer callback of the preview fragment; the type selects which value is handled.
 */
public final class PreviewCallback extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke; the fragment registers types 0 to 6, one for each view model
     * LiveData.
     */
    public final int type;
    public final SummaryWidgetPreviewFragment fragment;

    public PreviewCallback(SummaryWidgetPreviewFragment fragment, int type) {
        // Arity 1 tells Kotlin's Lambda base that this is a one-argument function, matching
        // Function1.
        super(1);
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * A selected summary field changed, so the preview is rebound.
     */
    public final void onFieldChanged(SummaryField field) {
        // The field argument is never read, and every type takes the same path: refreshPreview
        // rereads the view model's current summary, and bindSummary fetches all four selected
        // fields itself.
        int type = this.type;
        SummaryWidgetPreviewFragment fragment = this.fragment;
        switch (type) {
            case 1:
                SummaryWidgetPreviewFragment.refreshPreview(fragment);
                return;
            case 2:
                SummaryWidgetPreviewFragment.refreshPreview(fragment);
                return;
            case 3:
                SummaryWidgetPreviewFragment.refreshPreview(fragment);
                return;
            default:
                SummaryWidgetPreviewFragment.refreshPreview(fragment);
                return;
        }
    }

    @Override
    public final Object invoke(Object value) {
        // Every branch returns Unit, the result Kotlin expects from this observer lambda.
        Unit result = Unit.INSTANCE;
        int type = this.type;
        SummaryWidgetPreviewFragment fragment = this.fragment;
        switch (type) {
            case 0:
                {
                    // Background color: tint the widget background and draw it at the preview size
                    Integer color = (Integer) value;
                    // Both dp sizes must be positive before a bitmap of that size is rendered; the
                    // fragment defaults them to 280 by 70.
                    if (fragment.heightDp > 0 && fragment.widthDp > 0) {
                        Resources resources = fragment.getResources();
                        Resources.Theme theme = fragment.requireContext().getTheme();
                        // The cast requires widget_background to inflate as a GradientDrawable,
                        // because setColor is defined on that type.
                        GradientDrawable drawable = (GradientDrawable) ResourcesCompat.getDrawable(resources, R.drawable.widget_background,
                                theme);
                        if (drawable != null) {
                            drawable.setColor(color.intValue());
                            SummaryWidgetPreviewBinding binding = fragment.binding;
                            Context context = fragment.requireContext();
                            Bitmap bitmap = app.widget.WidgetBitmaps.render(context, drawable, fragment.widthDp, fragment.heightDp);
                            binding.imageViewBackground.setImageBitmap(bitmap);
                        }
                    }
                    return result;
                }
            case 1:
                onFieldChanged((SummaryField) value);
                return result;
            case 2:
                onFieldChanged((SummaryField) value);
                return result;
            case 3:
                onFieldChanged((SummaryField) value);
                return result;
            case 4:
                onFieldChanged((SummaryField) value);
                return result;
            case 5:
                {
                    Summary summary = (Summary) value;
                    int defaultIndex = SummaryWidgetPreviewFragment.DEFAULT_INDEX;
                    // The delivered summary is bound directly, so the preview shows the emitted
                    // value instead of reading summaryData again.
                    fragment.bindSummary(summary);
                    return result;
                }
            default:
                {
                    // Type 6 and any other type land here; the view model starts its drawable
                    // holder at null, and setBackground(null) removes the root background.
                    Drawable drawable = (Drawable) value;
                    SummaryWidgetPreviewBinding binding = fragment.binding;
                    binding.root.setBackground(drawable);
                    return result;
                }
        }
    }
}
