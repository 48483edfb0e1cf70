/*
 * Feeds two different RecyclerView lists, chosen by which constructor ran. Kind 0 shows
 * LicenseEntry items behind one extra header row, creating a FeedbackViewHolder for the header and
 * a LicenseViewHolder for each entry. Kind 1 shows the Emojis.EMOJIS strings with no header, each
 * in a LicenseViewHolder around a single text view. For kind 0, getItemCount, getItemViewType and
 * getItem must agree on the one-row shift: row 0 is the header and row n holds entry n − 1. Both
 * license row paths check that every required child view exists before building the binding.
 */
package app.license;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BannerAdBinding;
import app.ui.list.ItemListAdapter;

import bindings.ChartBinding;

import com.dalrimex.SmokingLog.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import emoji.Emojis;

import java.util.ArrayList;
import java.util.Objects;

import layouts.ToolbarBinding;

import helpers.AndroidHelpers;

/** Adapter used for the license details list and for the emoji grid. */
public final class LicenseListAdapter extends ItemListAdapter {
    /**
     * 0 for the license list and 1 for the emoji grid; every override switches on it.
     */
    public final int kind;

    // License details, with a header item at position 0
    public LicenseListAdapter(ArrayList<LicenseEntry> items) {
        super(false, items, 4);
        this.kind = 0;
        Objects.requireNonNull(items, "items");
    }

    // Emoji grid
    public LicenseListAdapter() {
        super(false, Emojis.EMOJIS, 4);
        this.kind = 1;
    }

    @Override
    public int getItemCount() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // One extra row for the header, so five licenses give six rows.
                return super.getItemCount() + 1;
            default:
                return super.getItemCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // 0 for the header, 1 for license entries
                kind = (position == 0 ? 1 : 0) ^ 1;
                break;
            default:
                // The emoji grid has a single view type.
                kind = 0;
        }
        return kind;
    }

    @Override
    public Object getItem(int position) {
        Object listItem = null;
        switch (this.kind) {
            case 0:
                // Skip the header
                position--;
                // Row 0 becomes index -1 and returns null, as does any index past the end; row 1
                // maps to the first entry.
                if (position >= 0 && position < super.getItemCount()) {
                    listItem = (LicenseEntry) super.getItem(position);
                }
                break;
            default:
                // Emoji rows map one-to-one onto the list.
                listItem = super.getItem(position);
        }

        return listItem;
    }

    @Override
    public long idOf(Object item) {
        switch (this.kind) {
            case 0:
                LicenseEntry entry = (LicenseEntry) item;
                break;
            default:
                Objects.requireNonNull((String) item, "item");
        }
        // Both kinds return -1 for every item; the switch only casts the item for licenses and
        // requires a non-null string for emoji.
        return -1L;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holds the id of the view being looked up, so the exception after a failed lookup names
        // that view.
        int i;
        LayoutInflater layoutInflater;

        switch (this.kind) {
            case 0:
                layoutInflater = LayoutInflater.from(parent.getContext());

                switch (viewType) {
                    case 0:
                        View rootView0 = layoutInflater.inflate(R.layout.list_item_license_details_header, parent, false);
                        i = R.id.text_view_copyright;
                        MaterialTextView textViewCopyright = (MaterialTextView) AndroidHelpers.findViewByIdInChildren(rootView0, R.id.text_view_copyright);
                        if (textViewCopyright != null) {
                            i = R.id.text_view_line1;
                            MaterialTextView textViewLine1 = (MaterialTextView) AndroidHelpers.findViewByIdInChildren(rootView0, R.id.text_view_line1);
                            if (textViewLine1 != null) {
                                i = R.id.text_view_title;
                                MaterialTextView textViewTitle = (MaterialTextView) AndroidHelpers.findViewByIdInChildren(rootView0, R.id.text_view_title);
                                if (textViewTitle != null) {
                                    ToolbarBinding viewBinding = new ToolbarBinding((MaterialCardView) rootView0, textViewCopyright, textViewLine1, textViewTitle, 14);

                                    return new FeedbackViewHolder(this, viewBinding);
                                }
                            }
                        }

                        // Reached when any lookup above returns null; i still holds that view's
                        // id.
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView0.getResources().getResourceName(i)));
                    case 1:
                        // Entry row: five text views are required, and the first one missing stops
                        // the chain and is named by the exception below.
                        View rootView1 = layoutInflater.inflate(R.layout.list_item_license_details, parent, false);
                        i = R.id.text_view_copyright;
                        MaterialTextView textViewCopyright1 = (MaterialTextView) AndroidHelpers.findViewByIdInChildren(rootView1, R.id.text_view_copyright);
                        if (textViewCopyright1 != null) {
                            i = R.id.text_view_line1;
                            MaterialTextView textViewLine1 = (MaterialTextView) AndroidHelpers.findViewByIdInChildren(rootView1, R.id.text_view_line1);
                            if (textViewLine1 != null) {
                                i = R.id.text_view_line2;
                                MaterialTextView textViewLine2 = (MaterialTextView) AndroidHelpers.findViewByIdInChildren(rootView1, R.id.text_view_line2);
                                if (textViewLine2 != null) {
                                    i = R.id.text_view_line3;
                                    MaterialTextView textViewLine3 = (MaterialTextView) AndroidHelpers.findViewByIdInChildren(rootView1, R.id.text_view_line3);
                                    if (textViewLine3 != null) {
                                        i = R.id.text_view_title;
                                        TextView textViewTitle1 = (TextView) AndroidHelpers.findViewByIdInChildren(rootView1, R.id.text_view_title);
                                        if (textViewTitle1 != null) {

                                            ChartBinding viewBinding = new ChartBinding((MaterialCardView) rootView1, textViewCopyright1, textViewLine1, textViewLine2, textViewLine3, textViewTitle1, 7);

                                            return new LicenseViewHolder(this, viewBinding);
                                        }
                                    }
                                }
                            }
                        }

                        throw new NullPointerException("Missing required view with ID: ".concat(rootView1.getResources().getResourceName(i)));
                    default:
                        // For this kind, getItemViewType yields only types 0 and 1.
                        String message = "Invalid 'viewType' - " + viewType;
                        throw new IllegalArgumentException(message);
                }

            default:
                Objects.requireNonNull(parent, "parent");
                // The emoji item layout's root is itself the text view, so it goes to the binding
                // both as the root and as the view that LicenseViewHolder writes to.
                View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_emoji, parent, false);
                if (rootView == null) {
                    throw new NullPointerException("rootView");
                }
                else {
                    AppCompatTextView textView = (AppCompatTextView) rootView;
                    BannerAdBinding viewBinding = new BannerAdBinding(textView, 0, textView);

                    return (new LicenseViewHolder(this, viewBinding));
                }
        }
    }
}
