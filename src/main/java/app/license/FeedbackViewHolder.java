/*
 * Builds two cards whose content is set once, in the constructor: kind 0 is the license list
 * header, made by LicenseListAdapter from a ToolbarBinding, and kind 1 is the feedback card, made
 * by ChangelogAdapter from a ChartBinding. Because each constructor writes its text once, bind and
 * reset touch no views, and recycling cannot leave stale content. setLinkText turns an HTML string
 * into styled text for either card.
 */
package app.license;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import app.changelog.ActionClickListener;
import app.changelog.ChangelogAdapter;
import app.changelog.ChangelogEntry;
import app.resources.LocalizedStrings;
import app.ui.list.ItemViewHolder;

import bindings.ChartBinding;

import com.dalrimex.SmokingLog.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.core.text.HtmlCompat;

import java.util.Calendar;
import java.util.Objects;

import layouts.ToolbarBinding;

/** View holder used for the license list header and the feedback card. */
public final class FeedbackViewHolder extends ItemViewHolder {
    public static final int DEFAULT_KIND = 0;
    /**
     * Set only by the constructors, 0 for the license header and 1 for the feedback card; bind
     * switches on it.
     */
    public final int kind;

    /** Sets the given HTML text on the view. */
    public static void setLinkText(TextView view, String text) {
        // API 24 and later go through HtmlCompat; older releases use the single-argument
        // Html.fromHtml, which is deprecated from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Legacy mode puts blank lines between block elements, as the older single-argument
            // call does.
            view.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            Spanned spanned = Html.fromHtml(text);
            view.setText(spanned);
        }
    }

    @Override
    public final void reset() {
        // Do nothing
    }

    @Override
    public final void bind(int position, Object item) {
        int kind = this.kind;
        // The header gets null from LicenseListAdapter.getItem(0), and a null cast passes, so only
        // a non-null item of another type fails here. The card path throws a NullPointerException
        // naming item when it is given null.
        switch (kind) {
            case 0:
                LicenseEntry entry = (LicenseEntry) item;
                return;
            default:
                Objects.requireNonNull((ChangelogEntry) item, "item");
                return;
        }
    }

    public FeedbackViewHolder(LicenseListAdapter adapter, ToolbarBinding viewBinding) {
        super(adapter, (MaterialCardView) viewBinding.root);
        this.kind = 0;

        ((MaterialTextView) viewBinding.textViewCopyright).setText(LocalizedStrings.getFormattedString(this.getContext(), R.string.copyright, Calendar.getInstance().get(Calendar.YEAR), "Example Software"));

    }

    /**
     * Feedback card: the two buttons get ActionClickListener codes 0 and 1. All three lines go
     * through setLinkText, though only the first holds an anchor.
     */
    public FeedbackViewHolder(ChangelogAdapter adapter, ChartBinding viewBinding) {
        super(adapter, viewBinding.getRoot());
        this.kind = 1;
        Objects.requireNonNull(adapter, "adapter");

        ((MaterialButton) viewBinding.textViewCopyright).setOnClickListener(new ActionClickListener(0));
        ((MaterialButton) viewBinding.textViewLicense).setOnClickListener(new ActionClickListener(1));

        TextView textViewLine1 = (TextView) viewBinding.textViewLine1;

        this.setLinkText(textViewLine1, "Please send feedback and suggestions to: <a href=\"mailto:feedback@mail.example\">feedback@mail.example</a>");

        TextView textViewLine2 = (TextView) viewBinding.textViewLine2;

        this.setLinkText(textViewLine2, "If you like this application please rate it.");

        TextView textViewLine3 = (TextView) viewBinding.textViewLine3;

        this.setLinkText(textViewLine3, "If you are interested in beta testing new releases of Smoking Log please sign up.");
    }
}
