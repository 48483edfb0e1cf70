package app.license;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding.BannerAdBinding;
import app.resources.LocalizedStrings;
import app.ui.list.ItemViewHolder;

import bindings.ChartBinding;

import com.dalrimex.SmokingLog.R;
import android.text.TextUtils;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import androidx.core.text.HtmlCompat;

/**
 * View holder used for license entries and for emoji grid items.
 */
public final class LicenseViewHolder extends ItemViewHolder {
    /**
     * 0 for a license row and 1 for an emoji cell, fixed by the constructor used.
     */
    public final int kind;
    /**
     * A ChartBinding when kind is 0 and an AppCompatTextView when kind is 1; reset and bind cast
     * it to match.
     */
    public final Object content;

    @Override
	public final void reset() {
		int kind = this.kind;
        Object content = this.content;
		ChartBinding viewBinding;

		switch (kind) {
			case 0:
				viewBinding = (ChartBinding) content;
                // set text for text view to null
                ((MaterialTextView) viewBinding.textViewCopyright).setText((CharSequence) null);
                ((MaterialTextView) viewBinding.textViewLicense).setText((CharSequence)null);
                ((MaterialTextView) viewBinding.textViewLicense).setVisibility(View.GONE);
                ((MaterialTextView) viewBinding.textViewLine1).setText((CharSequence)null);
                ((MaterialTextView) viewBinding.textViewLine1).setVisibility(View.GONE);
                ((MaterialTextView) viewBinding.textViewLine2).setText((CharSequence)null);
                ((MaterialTextView) viewBinding.textViewLine2).setVisibility(View.GONE);
                ((TextView) viewBinding.textViewLine3).setText((CharSequence)null);
				break;
			default:
				// An emoji cell needs no clearing, because bind replaces its whole text.
				break;
		}
	}

	@Override
	public final void bind(int position, Object item) {
        switch (this.kind) {
            case 0:
                ChartBinding viewBinding = (ChartBinding) this.content;
                LicenseEntry entry = (LicenseEntry) item;

                ((MaterialTextView) viewBinding.textViewCopyright).setText(LocalizedStrings.getFormattedString(this.getContext(), R.string.copyright, LicenseDetailsFragment.currentYear, entry.author));

                // TextUtils.isEmpty treats null as empty, so an entry with a null url shows its
                // name as plain text.
                if (!TextUtils.isEmpty(entry.url)) {
                    // The url is trimmed before it goes into the href, while the name is inserted
                    // as is.
                    String linkText = "<a href=\"" + entry.url.trim() + "\">" + entry.name + "</a>";

                    // Compact mode separates block elements with single line breaks.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ((TextView) viewBinding.textViewLine3).setText(HtmlCompat.fromHtml(linkText, HtmlCompat.FROM_HTML_MODE_COMPACT));
                    } else {
                        ((TextView) viewBinding.textViewLine3).setText(Html.fromHtml(linkText));
                    }

                } else {
                    ((TextView) viewBinding.textViewLine3).setText(entry.name);
                }

                // The notice text and its address are the same for every license entry.
                String licensedUnder = "Licensed under the Apache License, Version 2.0 (the \"License\"); you may not use this file except in compliance with the License. You may obtain a copy of the License at:";

                if (!TextUtils.isEmpty(licensedUnder)) {
                    ((MaterialTextView) viewBinding.textViewLicense).setText(licensedUnder);
                    ((MaterialTextView) viewBinding.textViewLicense).setVisibility(View.VISIBLE);
                }

                String licenseUrl = "http://www.apache.org/licenses/LICENSE-2.0";

                if (!TextUtils.isEmpty(licenseUrl)) {
                    ((MaterialTextView) viewBinding.textViewLine1).setText(licenseUrl);
                    ((MaterialTextView) viewBinding.textViewLine1).setVisibility(View.VISIBLE);
                }

                String distributedUnder = "Unless required by applicable law or agreed to in writing, software distributed under the License is distributed on an \"AS IS\" BASIS, WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied. See the License for the specific language governing permissions and limitations under the License.";

                if (!TextUtils.isEmpty(distributedUnder)) {
                    ((MaterialTextView) viewBinding.textViewLine2).setText(distributedUnder);
                    ((MaterialTextView) viewBinding.textViewLine2).setVisibility(View.VISIBLE);
                }
                return;

            default:
                String text = (String) item;
                // A null emoji string fails here with the message item, before any view is
                // touched.
                Objects.requireNonNull(text, "item");
                ((AppCompatTextView) this.content).setText(text);
                return;
        }
	}

	public LicenseViewHolder(LicenseListAdapter adapter, BannerAdBinding viewBinding) {
		super(adapter, (AppCompatTextView) viewBinding.root);
		this.kind = 1;
		Objects.requireNonNull(adapter, "adapter");

        // When LicenseListAdapter builds the binding, its root and footerLayout are the same text
        // view.
        AppCompatTextView textView = (AppCompatTextView) viewBinding.footerLayout;
        this.content = textView;
	}

	public LicenseViewHolder(LicenseListAdapter adapter, ChartBinding viewBinding) {
        super(adapter, viewBinding.getRoot());
		this.kind = 0;
        this.content = viewBinding;
	}
}
