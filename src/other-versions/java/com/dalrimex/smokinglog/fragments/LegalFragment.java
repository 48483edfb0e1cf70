package com.dalrimex.SmokingLog.fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.y.T;

import butterknife.ButterKnife;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;

import shared.app.core.adapters.BaseListAdapter;
import shared.app.core.fragments.BaseFragment;
import shared.app.core.util.resources.ResourceStrings;

import java.util.ArrayList;
import java.util.Calendar;

public class LegalFragment extends BaseFragment
{
    public static final String    TAG            = "LegalFragment";
    public static final ArrayList<LicenseEntry> licenses    = new ArrayList<>();
    /**
     * Read once when the class loads; the header row instead reads the year each time it is
     * created.
     */
    public static final int       copyrightYear  = Calendar.getInstance().get(Calendar.YEAR);
    public RecyclerView _recyclerView;

    /**
     * Runs once per class load; every entry gets the same Apache license text, and one entry has a
     * null url.
     */
    static
    {
        licenses.add(new ApacheLicenseEntry("Android Device Names", "Sam Carter", "https://android-device-names.example/"));
        licenses.add(new ApacheLicenseEntry("Android Open Source Project", "Google Inc", null));
        licenses.add(new ApacheLicenseEntry("Butter Knife", "Lee Morgan", "http://butterknife.example/"));
        licenses.add(new ApacheLicenseEntry("ColorPickerView", "Chris Hale", "https://color-picker-view.example/"));
        licenses.add(new ApacheLicenseEntry("gson", "Google Inc", "https://github.com/google/gson"));
        licenses.add(new ApacheLicenseEntry("MPAndroidChart", "Pat Rivers", "https://mpandroidchart.example/"));
        licenses.add(new ApacheLicenseEntry("SmoothProgressBar", "Jordan Blake", "https://smoothprogressbar.example/"));
    }

    @Override
    public String getScreenName ()
    {
        return LegalFragment.TAG;
    }

    @Override
    public String getSubtitle ()
    {
        // The version text and number are passed as format arguments to the version string
        // resource.
        return getString(R.string.version, "5.0.4", 592);
    }

    @Override
    public View onCreateView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.legal_fragment, container, false);
        ButterKnife.bind(this, view);

        // Set up RecyclerView.
        _recyclerView.setAdapter(new LicenseDetailsRecyclerAdapter(licenses));
        _recyclerView.setLayoutManager(new LinearLayoutManager(Application.context));

        return view;
    }

    /**
     * Plain data holder; the three line fields are shown only when they are non-empty.
     */
    private static class LicenseEntry
    {
        public String title;
        public String author;
        public String url;
        public String line1;
        public String line2;
        public String line3;
    }

    /**
     * Fills all three license lines with fixed Apache text, so only title, author and url differ
     * between entries.
     */
    private static class ApacheLicenseEntry extends LicenseEntry
    {
        public ApacheLicenseEntry (String title, String author, String url)
        {
            line1  = "Licensed under the Apache License, Version 2.0 (the \"License\"); you may not use this file except in compliance with the License. You may obtain a copy of the License at:";
            line2  = "http://www.apache.org/licenses/LICENSE-2.0";
            line3  = "Unless required by applicable law or agreed to in writing, software distributed under the License is distributed on an \"AS IS\" BASIS, WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied. See the License for the specific language governing permissions and limitations under the License.";
            this.url    = url;
            this.author = author;
            this.title  = title;
        }
    }

    static class LicenseDetailsRecyclerAdapter extends BaseListAdapter
    {
        public LicenseDetailsRecyclerAdapter (ArrayList<LicenseEntry> items)
        {
            super(items);
        }

        @Override
        public long getItemId (final Object item)
        {
            final LicenseEntry licenseEntry = (LicenseEntry) item;

            // Every row reports the same id, -1.
            return -1L;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType)
        {
            // View type 0 builds the header; any other type builds a license row.
            switch (viewType)
            {
                case 0:
                {
                    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.legal_list_item_header, parent, false);
                    return new HeaderViewHolder(this, view);
                }
                default:
                {
                    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.legal_list_item, parent, false);
                    return new ItemViewHolder(this, view);
                }
            }
        }

        @Override
        public Object getItem (int position)
        {
            // Intercept header position because it is not inserted into the data set.
            position--;
            return (position >= 0 && position < super.getItemCount()) ? super.getItem(position) : null;
        }

        @Override
        public int getItemCount ()
        {
            // Data items, plus a header view.
            return super.getItemCount() + 1;
        }

        @Override
        public int getItemViewType (int position)
        {
            // The header uses view type 0, the license items view type 1.
            return (position == 0) ? 0 : 1;
        }

        static class HeaderViewHolder extends BaseListAdapter.BaseViewHolder
        {
            public TextView _copyrightTextView;

            public HeaderViewHolder (BaseListAdapter adapter, final View itemView)
            {
                super(adapter, itemView);

                // The header text does not depend on any item, so it is set once when the holder
                // is created.
                _copyrightTextView.setText(ResourceStrings.getString(Application.context, R.string.copyright, Calendar.getInstance().get(Calendar.YEAR), "Example Apps"));
            }

            @Override
            public void bind (Object item, int position)
            {
                // The item is cast but not used; the header is always passed null.
                final LicenseEntry legalItem = (LicenseEntry) item;

            }

            @Override
            public void clear ()
            {

            }
        }

        static class ItemViewHolder extends BaseListAdapter.BaseViewHolder
        {
            public TextView copyright;

            public TextView line1;

            public TextView line2;

            public TextView line3;

            public TextView title;

            public ItemViewHolder (BaseListAdapter adapter, final View itemView)
            {
                super(adapter, itemView);
            }

            @Override
            public void bind (final Object item, final int position)
            {
                final LicenseEntry legalItem = (LicenseEntry) item;

                copyright.setText(ResourceStrings.getString(copyright.getContext(), R.string.copyright, copyrightYear, legalItem.author));

                // The url is trimmed before it is placed in the anchor; an empty url leaves the
                // title as plain text.
                if (!T.h(legalItem.url))
                {
                    final String hyperlink = "<a href=\"" + legalItem.url.trim() + "\">" + legalItem.title + "</a>";
                    // API 24 and later need the mode argument; older versions use the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        title.setText(Html.fromHtml(hyperlink, Html.FROM_HTML_MODE_COMPACT));
                    }
                    else
                    {
                        title.setText(Html.fromHtml(hyperlink));
                    }
                }
                else
                {
                    title.setText(legalItem.title);
                }

                // Bind only ever makes lines visible; clear hides them again, so a recycled row
                // does not keep lines from an earlier entry.
                if (!T.h(legalItem.line1))
                {
                    line1.setText(legalItem.line1);
                    line1.setVisibility(View.VISIBLE);
                }

                if (!T.h(legalItem.line2))
                {
                    line2.setText(legalItem.line2);
                    line2.setVisibility(View.VISIBLE);
                }

                if (!T.h(legalItem.line3))
                {
                    line3.setText(legalItem.line3);
                    line3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void clear ()
            {
                // Resets every field that bind sets, and hides the three line views.
                copyright.setText(null);
                line1.setText(null);
                line1.setVisibility(View.GONE);
                line2.setText(null);
                line2.setVisibility(View.GONE);
                line3.setText(null);
                line3.setVisibility(View.GONE);
                title.setText(null);
            }
        }
    }
}
