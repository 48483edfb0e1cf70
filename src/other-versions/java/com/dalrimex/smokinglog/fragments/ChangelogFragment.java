/*
 * Shows the release history as a scrolling list with a header row, plus a checkbox that stores
 * whether the changelog should appear at startup. A static initializer fills the shared release
 * list once per class load. onCreateView hands that same list to ChangelogRecyclerAdapter, which
 * shifts every release down by one position so that position 0 becomes the header. The header
 * holder wires its fixed text and buttons once in its constructor, while the item holder adds one
 * text view per change line on bind and removes them again on recycle.
 */
package com.dalrimex.SmokingLog.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;

import shared.common.app.Links;
import shared.common.app.fragments.BaseFragment;
import shared.common.app.adapters.BaseRecyclerAdapter;
import shared.common.app.util.resources.Strings;

import platform.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implementation of {@link BaseFragment} to display the changelog.
 */
public class ChangelogFragment extends BaseFragment {

    /**
     * Fragment tag.
     */
    public static final String TAG = ChangelogFragment.class.getSimpleName();
    /**
     * ArrayList containing all of the releases.
     */
    public static final ArrayList<Release> changelogs = new ArrayList<>();

    static {
        // Releases are added newest first and the adapter shows them in list order, so a new
        // release belongs at the top of this block; with the 44 entries below, position 1 shows
        // the first and position 44 the last. The list is static and mutable, so every fragment
        // instance and adapter shares this one copy.
        changelogs.add(new Release("5.0.4", new String[]{
                "Fixed an issue where Chart data may not refresh",
                "Improved 'List Density' options in Dashboard, History, and Smoke List",
                "Users can now override the system currency format"
        }));
        changelogs.add(new Release("5.0.3", new String[]{
                "Fixed an issue where the widget preview could cause the application to crash",
                "Improved the dashboard charts / layout"
        }));
        changelogs.add(new Release("5.0.2", new String[]{
                "Fixed an issue where the history screen could miss days if no smokes had been recorded",
                "Further UI improvements to maintain Material guidelines",
                "Summary widget should now support the 1x1 layout on all devices"
        }));
        changelogs.add(new Release("5.0.1", new String[]{
                "Minor bug fixes"
        }));
        // Each string becomes its own bulleted line, so this entry produces ten text views in its
        // row.
        changelogs.add(new Release("5.0.0", new String[]{
                "Add/edit/remove feelings",
                "Added a dashboard screen",
                "Added money tracking",
                "Added smoke duration tracking",
                "Export data now includes feelings and goals",
                "Improved permission handling",
                "Improved summary notification",
                "Redesigned settings",
                "Redesigned widgets",
                "User interface enhancements"
        }));
        changelogs.add(new Release("4.2.3", new String[]{
                "Added a setting to include data from the current day in the average"
        }));
        changelogs.add(new Release("4.2.2", new String[]{
                "Data from the current day is no longer included in the average"
        }));
        changelogs.add(new Release("4.2.1", new String[]{
                "Fixed a crash in Android 9"
        }));
        changelogs.add(new Release("4.2.0", new String[]{
                "Fixed an issue with Android application backup"
        }));
        changelogs.add(new Release("4.1.8", new String[]{
                "Smokes per day goal can now be set to zero"
        }));
        changelogs.add(new Release("4.1.7", new String[]{
                "Added date and time format settings"
        }));
        changelogs.add(new Release("4.1.6", new String[]{
                "Updated Google libraries to resolve a possible crash"
        }));
        changelogs.add(new Release("4.1.5", new String[]{
                "Added the time chart",
                "Summary updates are now better synced",
                "Further reduced battery usage"
        }));
        changelogs.add(new Release("4.1.4", new String[]{
                "Improved Android Wear layout for round devices",
                "Chart options are now remembered",
                "Exported data contains the feeling description"
        }));
        changelogs.add(new Release("4.1.3", new String[]{
                "Redesigned background services for better Android 8 support"
        }));
        changelogs.add(new Release("4.1.2", new String[]{
                "Fixed a regression in the smoke confirmation"
        }));
        changelogs.add(new Release("4.1.1", new String[]{
                "Fixed a regression in the Android Wear application"
        }));
        changelogs.add(new Release("4.1.0", new String[]{
                "Goals are now stored in the database",
                "Past goals will be reflected in the History and Charts",
                "Redesigned the Android Wear application",
                "Expanded the options available to the Time Offset setting"
        }));
        changelogs.add(new Release("4.0.5", new String[]{
                "Resolved several issues with Android 8"
        }));
        changelogs.add(new Release("4.0.4", new String[]{
                "Fixed a crash for users who sideload Smoking Log Plus rather than purchase it"
        }));
        changelogs.add(new Release("4.0.3", new String[]{
                "Widget opacity is now configurable"
        }));
        changelogs.add(new Release("4.0.2", new String[]{
                "Smokes per day averages now displays fractions"
        }));
        changelogs.add(new Release("4.0.1", new String[]{
                "Smokes per day averages now include days with zero smokes"
        }));
        changelogs.add(new Release("4.0.0", new String[]{
                "Added support for Android Wear and Tizen smart watches",
                "Added Russian translation"
        }));
        changelogs.add(new Release("3.3.4", new String[]{
                "Fixed a bug where the goals chart would not display correctly with certain data sets"
        }));
        changelogs.add(new Release("3.3.3", new String[]{
                "Added a field to track craving",
                "Fixed the Log Smoke action bar color",
                "Provided the option to choose available fields on the Log/Edit/View Smoke screens",
                "Redesigned dialogs to provide a consistent look and feel"
        }));
        changelogs.add(new Release("3.3.2", new String[]{
                "Significant performance improvements",
                "Redesigned the history chart"
        }));
        changelogs.add(new Release("3.3.1", new String[]{
                "Added a 1x1 widget",
                "Widgets are now configurable (replace existing widgets)",
                "Long pressing the smoke button in the summary screens will quickly log a smoke",
                "Smoke list can be expanded to display feeling and satisfaction"
        }));
        changelogs.add(new Release("3.3.0", new String[]{
                "Added a new 'Dark' theme",
                "Added a 'Quick Smoke option for Smoking Log Plus users",
                "Added a Tasker / Locale plugin for Smoking Log Plus users",
                "Fixed export permissions on Android 6+ devices",
                "Improved file picker for accessing exported data files",
                "Notification now displays today's summary"
        }));
        changelogs.add(new Release("3.2.4", new String[]{
                "Improved licensing check for Android 6+ devices"
        }));
        changelogs.add(new Release("3.2.3", new String[]{
                "Added option to calculate 'smoke time' goal",
                "Improved application start time",
                "Improved the 'smoke time' dialog",
                "Improved localization"
        }));
        changelogs.add(new Release("3.2.2", new String[]{
                "Added translation for Portuguese",
                "Added update checking",
                "Fixed a rare crash"
        }));
        changelogs.add(new Release("3.2.1", new String[]{
                "Minor bug fixes"
        }));
        changelogs.add(new Release("3.2.0", new String[]{
                "Substantial UI updates to support Google's 'Designed for Tablets' guidelines"
        }));
        changelogs.add(new Release("3.1.0", new String[]{
                "Minor updates for tablet devices"
        }));
        changelogs.add(new Release("3.0.8", new String[]{
                "Fixed an issue where the Smokes Per Day goal chart would not always update with the setting"
        }));
        changelogs.add(new Release("3.0.7", new String[]{
                "Added last smoke time to the summary list",
                "Updated notification icons"
        }));
        changelogs.add(new Release("3.0.6", new String[]{
                "Redesigned charts to provide greater access to history and progress",
                "Resolved several edge cases related to daylight savings",
                "Added the ability to delete an entire day by long pressing an item in History"
        }));
        changelogs.add(new Release("3.0.5", new String[]{
                "Added the ability to export your data to a SD card",
                "Improved database performance for large data sets",
                "Added translations for Catalan and Spanish"
        }));
        changelogs.add(new Release("3.0.4", new String[]{
                "Fixed an issue where the summary screen was not updating when the date changed",
                "Further reduced battery usage",
                "Fixed an issue where the 'Log Smoke' activity was not displaying correctly on some devices (bug reported on Galaxy Note 3)"
        }));
        // The trailing comma is allowed in a Java array initializer and adds no element, so this
        // release still has one line.
        changelogs.add(new Release("3.0.3", new String[]{
                "Added the ability to track your mood when smoking",
        }));
        changelogs.add(new Release("3.0.2", new String[]{
                "Added the ability to view/edit a smoke's details",
                "Resolved an issue where Google Ads were continuing to load even though the application was not visible"
        }));
        changelogs.add(new Release("3.0.1", new String[]{
                "Resolved an issue where dates and times were not formatting according to system settings on some devices",
        }));
        // The oldest release sits last, at adapter position 44 once the header is counted.
        changelogs.add(new Release("3.0.0", new String[]{
                "Substantial re-write to ensure compatibility with latest devices",
                "Re-designed the UI to follow the Material guidelines",
                "Added an action bar for devices without a menu button",
                "Added a 'Smoke' button to the notification",
                "Added the ability to attach a note with a smoke"
        }));
    }

    /**
     * Checkbox which indicates if the changelog dialog should be shown when starting the application.
     */
    public CheckBox _showChangelogCheckbox;
    /**
     * RecyclerView which contains the change logs.
     */
    public RecyclerView _recyclerView;

    /**
     * Creates a new instance of the {@link ChangelogFragment} class.
     */
    public ChangelogFragment() {

    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public String getVersionText() {
        // Formats the version resource with a version name and an Integer build number; the name
        // is the same literal as the newest release added above, and nothing ties the two
        // together.
        return getString(R.string.version, "5.0.4", Integer.valueOf(592));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not here; the container only supplies layout parameters.
        final View layout = inflater.inflate(R.layout.changelog_fragment, container, false);
        // Binding has to run before the next lines, since _recyclerView and _showChangelogCheckbox
        // stay null until the binding fills them.
        ButterKnife.bind(this, layout);

        _recyclerView.setAdapter(new ChangelogRecyclerAdapter(changelogs));
        // A LinearLayoutManager built with only a context lays items out vertically, stacking the
        // header above the releases in list order.
        _recyclerView.setLayoutManager(new LinearLayoutManager(Application.context));

        // The stored setting is applied before the listener is attached, so this initial
        // setChecked does not write the value back; the listener then saves every toggle under the
        // show_change_log key.
        _showChangelogCheckbox.setChecked(getSettings().getShowChangelog());
        _showChangelogCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> getSettings().setBoolean("show_change_log", isChecked, true));
        return layout;
    }

    /**
     * Implementation of {@link BaseRecyclerAdapter} for handling all interaction
     * with the change log {@link RecyclerView}.
     */
    static class ChangelogRecyclerAdapter extends BaseRecyclerAdapter {

        // Number of header rows shown before the releases.
        private static final int HEADER_HEIGHT = 1;

        /**
         * Creates a new instance of the {@link ChangelogRecyclerAdapter} class.
         *
         * @param items ArrayList of items that will be displayed within the {@link RecyclerView}s.
         */
        public ChangelogRecyclerAdapter(final ArrayList items) {
            // The raw list is passed up unchanged; positions handed to the base getItem are
            // release indexes, not adapter positions.
            super(items);
        }

        @Override
        public long getItemStableId(final Object item) {
            return -1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            RecyclerView.ViewHolder viewHolder;

            // Type 0 comes only from position 0 in getItemViewType, so the header layout is used
            // there and every other position gets the release row layout.
            if (viewType == 0) {
                viewHolder = new HeaderViewHolder(this,
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.changelog_list_item_header, parent, false));
            } else {
                viewHolder = new ItemViewHolder(this,
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.changelog_list_item, parent, false));
            }
            return viewHolder;
        }

        @Override
        public Object getItem(final int position) {
            // Position 0 is the header, so releases are shifted by the header rows.
            final int itemPosition = position - HEADER_HEIGHT;
            // Bounds are checked against super.getItemCount(), the count without the header; using
            // this.getItemCount() would admit one index past the end. Example, taking the base
            // count as the 44 releases above: position 0 gives -1 and returns null for the header,
            // position 1 gives index 0 (the newest release), and position 44 gives index 43 (the
            // oldest).
            return (itemPosition >= 0) && (itemPosition < super.getItemCount()) ? super.getItem(itemPosition) : null;
        }

        /**
         * With no releases the count is 1, so only the header shows.
         */
        @Override
        public int getItemCount() {
            // Releases plus the header row.
            return super.getItemCount() + HEADER_HEIGHT;
        }

        /**
         * The test is against 0 rather than HEADER_HEIGHT, so changing the number of header rows
         * also requires changing this test and onCreateViewHolder.
         */
        @Override
        public int getItemViewType(final int position) {
            // 0 is the header, 1 is a release.
            return (position == 0) ? 0 : 1;
        }

        /**
         * {@link RecyclerView.ViewHolder} class which is responsible for showing a single log entry in the list.
         */
        static class ItemViewHolder extends BaseViewHolder {

            /**
             * Items within the update LinearLayout.
             */
            public LinearLayout updates;
            /**
             * TextView displaying version.
             */
            public TextView title;

            /**
             * Creates a new instance of the {@link ItemViewHolder} class.
             *
             * @param adapter  Adapter used by all instances of {@link ItemViewHolder}.
             * @param itemView Root view of all item views.
             */
            public ItemViewHolder(final BaseRecyclerAdapter adapter, final View itemView) {
                super(adapter, itemView);
            }

            @Override
            public void bind(final Object item, final int position) {
                // Only positions from 1 upward reach this holder, and for those in range getItem
                // returns a Release, so the cast holds there.
                final Release change = (Release) item;

                title.setText(change.version);

                // Views are appended, not replaced, so a reused holder would stack old lines under
                // new ones if recycle did not clear the layout first.
                for (final String update : change.updates) {
                    final TextView updateView = new TextView(getContext());
                    // Each line gets the body text style; the two-argument setTextAppearance takes
                    // the context explicitly.
                    updateView.setTextAppearance(updateView.getContext(), R.style.TextAppearance_Body2);
                    // Each line is built from the key_value format resource, with the bullet
                    // string as its first argument and the change text as its second.
                    updateView.setText(Strings.format(getContext(), R.string.key_value, Strings.get(getContext(), R.string.bullet), update));
                    updates.addView(updateView);
                }
            }

            @Override
            public void recycle() {
                // Clearing both the title and every added line returns the holder to its inflated
                // state, which bind relies on because it only adds views.
                title.setText(null);
                updates.removeAllViews();
            }
        }

        /**
         * {@link RecyclerView.ViewHolder} class which is responsible for showing the header of the list.
         */
        static class HeaderViewHolder extends BaseViewHolder {

            /**
             * Text to display on the header.
             */
            public TextView line1;
            /**
             * Text to display on the header.
             */
            public TextView line2;
            /**
             * Text to display on the header.
             */
            public TextView line3;
            /**
             * Beta button.
             */
            public Button _betaButton;
            /**
             * Rate button.
             */
            public Button _rateButton;

            /**
             * Creates a new instance of the {@link HeaderViewHolder} class.
             *
             * @param adapter  Adapter used by all instances of {@link HeaderViewHolder}.
             * @param itemView Root view of all item views.
             */
            public HeaderViewHolder(final BaseRecyclerAdapter adapter, final View itemView) {
                // The code below reads line1 to line3 and both buttons right after super returns,
                // so they must already be bound by then or these calls fail with a
                // NullPointerException.
                super(adapter, itemView);

                // The header content never changes, so it is set once here rather than in bind;
                // line1 carries a mail link written in HTML.
                setHtmlText(line1, "Please send feedback and suggestions to: <a href=\"mailto:feedback@app.example\">feedback@app.example</a>");
                setHtmlText(line2, "If you like this application please rate it.");
                setHtmlText(line3, "If you are interested in beta testing new releases of Smoking Log please sign up.");

                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is
                // not an Activity, which Android requires for launches from a non-Activity
                // context.
                _betaButton.setOnClickListener(v -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Links.BETA_LINK).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
                // The rate intent comes from Utils.getRateIntent, given two store links from
                // Links; the same new-task flag is added.
                _rateButton.setOnClickListener(v -> v.getContext().startActivity(Utils.getRateIntent(v.getContext(), Links.PLAY_STORE, Links.AMAZON).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
            }

            /**
             * Empty because the header has no per-position data; everything was set in the
             * constructor.
             */
            @Override
            public void bind(final Object item, final int position) {
            }

            /**
             * Sets the specified {@link String} on the {@link TextView} as HTML.
             *
             * @param textView Text to display the text in.
             * @param text     Text to display.
             */
            public final void setHtmlText(final TextView textView, final String text) {
                // Html.fromHtml with a mode flag exists from API 24 (N), and
                // FROM_HTML_MODE_COMPACT separates block elements with single line breaks; older
                // releases fall back to the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    //noinspection deprecation
                    textView.setText(Html.fromHtml(text));
                }
            }

            /**
             * Nothing to reset, since bind changes nothing and the text set in the constructor
             * stays valid when the holder is reused.
             */
            @Override
            public void recycle() {

            }
        }
    }

    /**
     * Model containing all of the information about a single change log.
     */
    private static class Release {

        /**
         * Version number.
         */
        public final String version;
        /**
         * ArrayList of all the changes.
         */
        public final ArrayList<String> updates = new ArrayList<>();

        /**
         * Creates a new instance of the {@link Release} class.
         *
         * @param version Version number the changes apply to.
         * @param updates Description of each change is this version.
         */
        public Release(final String version, final String[] updates) {
            // addAll copies the array elements into this release's own list; an empty array gives
            // a release whose row shows only its version title.
            this.version = version;
            this.updates.addAll(Arrays.asList(updates));
        }
    }
}
