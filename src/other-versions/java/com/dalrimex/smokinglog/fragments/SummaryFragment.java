/*
 * Lists the smoke records of a date range around either the current time or a fixed positive
 * timestamp read from the Bundle in p, and shows summary texts and a colored smoke button above
 * them. restartLoader computes the range with DateHelper, derives a loader id from the start date
 * and starts SummaryLoaderCallbacks, whose cursor feeds the recycler adapter and, for a fixed
 * date, a DailySummary built from the rows. For the current day the summary comes from
 * SummaryObserver instead, and each change posts UpdateSummaryRunnable to the handler, which calls
 * updateSummaryViews. updateSummaryViews re-checks the range first and restarts the loader instead
 * of drawing when the range has moved. The fields isToday, selectedDate, startDate, endDate and
 * summary are shared by all these paths; d(Bundle) saves the dates and summary and a(Bundle)
 * restores them.
 */
package com.dalrimex.SmokingLog.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.ShareInfo;
import com.dalrimex.SmokingLog.activities.LogSmokeActivity;
import com.dalrimex.SmokingLog.activities.QuickSmokeActivity;
import com.dalrimex.SmokingLog.activities.ViewSmokeActivity;
import com.dalrimex.SmokingLog.content.Contract;
import com.dalrimex.SmokingLog.content.SmokeRepository;
import com.dalrimex.SmokingLog.content.SummaryObserver;
import com.dalrimex.SmokingLog.dialogs.DeleteDialog;
import com.dalrimex.SmokingLog.listeners.ItemClickListener;
import com.dalrimex.SmokingLog.listeners.ItemLongClickListener;
import com.dalrimex.SmokingLog.model.DailySummary;
import com.dalrimex.SmokingLog.model.DateField;
import com.dalrimex.SmokingLog.model.RecordKey;
import com.dalrimex.SmokingLog.model.Rating;
import com.dalrimex.SmokingLog.model.Smoke;
import com.dalrimex.SmokingLog.util.BundleHelper;
import com.dalrimex.SmokingLog.util.CursorHelper;
import com.dalrimex.SmokingLog.util.DateHelper;
import com.dalrimex.SmokingLog.util.DurationCalculator;
import com.dalrimex.SmokingLog.util.Logger;
import com.dalrimex.SmokingLog.util.ui.ColorHelper;
import com.dalrimex.SmokingLog.util.ui.ColorStates;
import com.dalrimex.SmokingLog.util.ui.DurationFormatter;
import com.dalrimex.SmokingLog.util.ui.ResourceStrings;
import com.dalrimex.SmokingLog.views.adapters.SmokeCursorRecyclerAdapter;
import com.dalrimex.SmokingLog.views.widgets.EmptyRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Used to display a cursor adapter backed by a finite range of dates
 * determined by the indicated date or today's date for a new instance.
 */
public class SummaryFragment extends BaseFragment implements SummaryObserver.Listener, ItemClickListener, ItemLongClickListener {

    //=================================================================================================================
    // Static (Private) Fields
    //=================================================================================================================

    private static final String TAG            = "SummaryFragment";
    /**
     * The Smoked column bounds the loader selection, orders its rows and is read by name in
     * populateSummary to count rows and find the earliest and latest record.
     */
    private static final String[] PROJECTION   = {"_id", "Smoked", "Craving", "Feeling", "Satisfaction", "Details", "LastSmoked"};

    //=================================================================================================================
    // Instance (Private) Fields
    //=================================================================================================================

    private SmokeCursorRecyclerAdapter smokeAdapter;
    /**
     * Kept so the action_expand handler can get the bounds of the position range it rebinds after
     * toggling details.
     */
    private LinearLayoutManager layoutManager;

    /**
     * A single callbacks object serves every loader id, which is why restartLoader destroys the
     * loader of the previous id before starting a new one.
     */
    private final SummaryLoaderCallbacks loaderCallbacks = new SummaryLoaderCallbacks();
    // Id of the loader last started by restartLoader, or -1 before the first start.
    private int loaderId = -1;

    /**
     * Stays true unless a positive timestamp is found in p; it decides whether summary comes from
     * SummaryObserver (today) or from populateSummary (a fixed date).
     */
    private boolean isToday     = true;
    /**
     * Assigned only when isToday becomes false; restartLoader, updateSummaryViews and p() read it
     * for a fixed date.
     */
    private Date selectedDate;
    /**
     * startDate and endDate are null until restartLoader first runs or a(Bundle) restores them;
     * the loader passes them as inclusive selection bounds.
     */
    private Date startDate;
    private Date endDate;

    //=================================================================================================================
    // Instance (Package) Fields
    //=================================================================================================================

    @BindView(R.id.button_smoke)
    FloatingActionButton _buttonSmoke;

    /**
     * These three layouts receive rating backgrounds in updateSummaryViews, while the text views
     * below receive the formatted summary values.
     */
    @BindView(R.id.layout_average_smoke_time)
    View                 _layoutAverageSmokeTime;

    @BindView(R.id.layout_last_smoke_time)
    View                 _layoutLastSmokeTime;

    @BindView(R.id.layout_smoke_count)
    View                 _layoutSmokeCount;

    @BindView(R.id.textview_average_smoke_time)
    TextView             _textViewAverageSmokeTime;

    @BindView(R.id.textview_last_smoke_time)
    TextView             _textViewLastSmokeTime;

    @BindView(R.id.textview_smoke_count)
    TextView             _textViewSmokeCount;

    /**
     * Can become null after a restore, because d(Bundle) writes the summary only when it is
     * non-null and getParcelable returns null for a missing key.
     */
    private DailySummary summary = new DailySummary();

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, so
     * posted view updates run there whichever thread calls onSummaryChanged.
     */
    private final Handler  handler        = new Handler();
    /**
     * One shared instance is posted on every summary change, so several pending posts each run a
     * full updateSummaryViews.
     */
    private final Runnable updateRunnable = new UpdateSummaryRunnable();

    //=================================================================================================================
    // Static (Public) Methods
    //=================================================================================================================

    public static SummaryFragment newInstance() {
        // No Bundle is attached, so p holds no timestamp and the fragment shows the current day.
        return new SummaryFragment();
    }

    /**
     * Initializes a new instance of the {@link SummaryFragment} class given a date to summarize as
     * a {@link Date}.
     *
     * @param date  The {@link Date} to summarize or {@code null} if today.
     * @return A newly allocated {@link SummaryFragment} instance.
     */
    public static SummaryFragment newInstanceForDate(final Date date) {
        // A null date and a timestamp of zero or less both leave the fragment without a Bundle, so
        // new Date(0) also yields a current-day fragment.
        final long timestamp = date != null ? date.getTime() : -1;
        final SummaryFragment obj = new SummaryFragment();
        if (timestamp > 0) {
            final Bundle bundle = new Bundle();
            // The same key is read back in getFragmentTag and in a(Bundle).
            bundle.putLong("com.dalrimex.SmokingLog.extra.DATE", timestamp);
            obj.e(bundle);
        }
        return obj;
    }

    //=================================================================================================================
    // BaseFragment Overrides
    //=================================================================================================================

    @Override
    public String getFragmentTag() {
        // Parses the timestamp from p exactly as a(Bundle) does and sets selectedDate and isToday
        // as a side effect, so the tag is correct even if it is requested first. A timestamp of
        // 5000 appends "5000" to the base tag; the current-day fragment keeps the base tag alone.
        String tag = super.getFragmentTag();
        long timestamp = p != null ? p.getLong("com.dalrimex.SmokingLog.extra.DATE", -1) : -1;
        if (timestamp > 0) {
            selectedDate = new Date(timestamp);
            isToday = false;
        } else {
            isToday = true;
        }
        if (!isToday) {
            tag += selectedDate.getTime();
        }
        return tag;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    //=================================================================================================================
    // Instance (Private) Methods
    //=================================================================================================================

    /**
     * Restarts the loader to refresh any outstanding data.
     */
    private void restartLoader() {
        // Now that dates are set lets restart the loader.
        final Date date = isToday ? new Date() : selectedDate;
        // Calculate the start/end dates based on first day of week.
        final int firstDayOfWeek = SummaryObserver.getFirstDayOfWeek(Application.getInstance());
        // The range depends on the first-day-of-week setting as well as the date, so a changed
        // setting also changes the bounds compared below.
        final Date newEndDate = DateHelper.getRangeEnd(date, firstDayOfWeek);
        final Date newStartDate = DateHelper.getRangeStart(date, firstDayOfWeek);
        // Set the dates if needed.
        if (endDate == null || startDate == null || !endDate.equals(newEndDate) || !startDate.equals(newStartDate) || isToday && date.getTime() > endDate.getTime()) {
            // Any difference from the new bounds triggers the replacement, so after this step
            // startDate and endDate always equal the freshly computed bounds.
            endDate = newEndDate;
            startDate = newStartDate;
        }
        // Build the loader id from the year, month, day and hour of the start date and
        // start the loader.
        final Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        // The fields are joined as decimal text without padding and parsed, so fields 10, 2, 15
        // and 6 give "102156" and the id 102156; Calendar months start at 0.
        final int id = Integer.valueOf("" + cal.get(Calendar.YEAR) + cal.get(Calendar.MONTH) + cal.get(Calendar.DAY_OF_MONTH) + cal.get(Calendar.HOUR_OF_DAY));
        // The previous range's loader shares loaderCallbacks, so it is dropped before the new one starts.
        if (loaderId != -1 && loaderId != id) {
            LoaderManager.getInstance(l()).destroyLoader(loaderId);
        }
        // Recorded before the start so the next call with a different start date can destroy this
        // loader.
        loaderId = id;
        LoaderManager.getInstance(l()).a(id, loaderCallbacks);
    }

    //=================================================================================================================
    // Fragment Overrides
    //=================================================================================================================

    @Override
    public void a(final Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring the saved bounds lets the first restartLoader or updateSummaryViews find
            // an unchanged range.
            endDate = BundleHelper.getDate(savedInstanceState, "com.dalrimex.SmokingLog.extra.END_DATE", null);
            startDate = BundleHelper.getDate(savedInstanceState, "com.dalrimex.SmokingLog.extra.START_DATE", null);
            summary = savedInstanceState.getParcelable("com.dalrimex.SmokingLog.extra.SUMMARY");
        }
        n(); // Indicate there is an options menu.
        // Same parsing as getFragmentTag; a missing or non-positive value means the current day.
        final long timestamp = p != null ? p.getLong("com.dalrimex.SmokingLog.extra.DATE", -1) : -1;
        if (timestamp > 0) {
            selectedDate = new Date(timestamp);
            isToday = false;
        } else {
            isToday = true;
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_summary, menu);
        // updateExpandItem reads smokeAdapter.showDetails, so smokeAdapter must already have been
        // assigned by a(LayoutInflater, ViewGroup).
        updateExpandItem(menu.findItem(R.id.action_expand));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View a(final LayoutInflater inflater, final ViewGroup container) {
        final View view = inflater.inflate(R.layout.fragment_summary, container, false);
        // Fills the @BindView fields from this view; everything below that touches _buttonSmoke
        // depends on it.
        ButterKnife.bind(this, view);
        layoutManager = new LinearLayoutManager(Application.getInstance());
        // Create the FAB color state lists.
        _buttonSmoke.setBackgroundTintList(ColorStates.getColorStateList(Application.getInstance(), R.color.green_primary));
        // Allocate a click listener for the smoke button.
        _buttonSmoke.setOnClickListener(this::onSmokeButtonClick);
        _buttonSmoke.setOnLongClickListener(this::onSmokeButtonLongClick);
        // Allocate a cursor adapter for smoke records.
        smokeAdapter = new SmokeCursorRecyclerAdapter(Application.getInstance(), getPreferences().getTimeFormat());
        // The detail state persisted by the action_expand handler is restored here.
        smokeAdapter.setShowDetails(getPreferences().isSummaryExpanded());
        // Find the RecyclerView and configure it.
        final EmptyRecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setAdapter(smokeAdapter);
        recyclerView.setEmptyView(view.findViewById(android.R.id.empty));
        recyclerView.setLayoutManager(layoutManager);
        // Select the today action.
        if (isToday) {
            // p() selects the same action again for the current day, so the selection is set on
            // both paths.
            setSelectedAction(R.id.action_today);
        }
        return view;
    }

    /**
     * Navigates the user to {@link LogSmokeActivity}.
     *
     * @param view The {@link View} that was clicked.
     */
    private void onSmokeButtonClick(final View view) {
        final FragmentActivity activity = l();
        if (activity != null) {
            LogSmokeActivity.start(activity);
        }
    }

    /**
     * Navigates the user to {@link QuickSmokeActivity}.
     *
     * @param view The {@link View} that was clicked.
     */
    private boolean onSmokeButtonLongClick(final View view) {
        final FragmentActivity activity = l();
        if (activity != null) {
            QuickSmokeActivity.start(activity);
        }
        // Returning true consumes the long click, so the plain click handler is not triggered as
        // well.
        return true;
    }

    @Override
    public void onItemClick(final int position, final long id) {
        final FragmentActivity activity = l();
        if (activity != null) {
            // The id comes from the adapter row and is passed on unchanged as the record id.
            ViewSmokeActivity.start(activity, id);
        }
    }

    @Override
    public boolean onItemLongClick(final int position, final long id) {
        // Acquire a reference to the individual smoke as we need the associated date of the smoke for the dialog.
        final Smoke smoke = SmokeRepository.getSmoke(Application.getInstance(), id);
        if (smoke != null) {
            // The dialog shows the record's date formatted with the user's date-time format.
            showDialog(DeleteDialog.newInstance(getPreferences().getDateTimeFormat().format(smoke.date), id));
            return true;
        }
        // When the record cannot be found, no dialog is shown and false leaves the long click
        // unconsumed.
        return false;
    }

    @Override
    public boolean a(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share_application:
            case R.id.action_share_current:
            case R.id.action_share_goals: {
                // All three share actions send plain text with the app name as subject; only the
                // body text differs.
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, ResourceStrings.getString(Application.getInstance(), R.string.app_name));
                if (item.getItemId() == R.id.action_share_application) {
                    intent.putExtra(Intent.EXTRA_TEXT, ResourceStrings.getString(Application.getInstance(), R.string.share_application_content, ShareInfo.APP_LINK));
                } else if (item.getItemId() == R.id.action_share_current) {
                    // The current share reports summary.smokeCount and the duration from
                    // summary.getDuration(), formatted by DurationFormatter.
                    intent.putExtra(Intent.EXTRA_TEXT, ResourceStrings.getString(Application.getInstance(), R.string.share_current_content, summary.smokeCount, DurationFormatter.formatDuration(Application.getInstance(), summary.getDuration(), true), ShareInfo.APP_LINK));
                } else {
                    // goalMinutes is passed both as the plural quantity and as the format
                    // argument, so 1 and 5 each pick the matching plural string.
                    intent.putExtra(Intent.EXTRA_TEXT, ResourceStrings.getString(Application.getInstance(), R.string.share_goals_content, summary.goalCount, k().getResources().getQuantityString(R.plurals.minutes, summary.goalMinutes, summary.goalMinutes), ShareInfo.APP_LINK));
                }
                a(Intent.createChooser(intent, ResourceStrings.getString(Application.getInstance(), R.string.share)));
                // Share actions return true here, while the action_expand case breaks and returns
                // the result of super.a(item).
                return true;
            }
            case R.id.action_expand:
                // After the flag flips, each position from first to last inclusive goes through
                // smokeAdapter.a, then the new flag is stored in preferences and the menu icon and
                // title follow it.
                smokeAdapter.setShowDetails(!smokeAdapter.showDetails.get());
                final int first = layoutManager.k();
                final int last = layoutManager.l();
                for (int i = first; i <= last; i++) {
                    smokeAdapter.a.a(i);
                }
                // Persist the expanded state.
                getPreferences().putBoolean("IsSummaryExpanded", smokeAdapter.showDetails.get(), true);
                updateExpandItem(item);
                break;
        }
        return super.a(item);
    }

    @Override
    public void q() {
        super.q();
        // Removes the listener that p() registers, keeping each registration paired with an
        // unregistration.
        SummaryObserver.unregister(Application.getInstance(), this);
    }

    @Override
    public void p() {
        super.p();
        if (isToday) {
            setSelectedAction(R.id.action_today);
            setTitle(R.string.today);
        } else {
            // A fixed date titles the activity with its formatted date and hides the last-smoke
            // layout.
            final String title = getPreferences().getDateFormat().format(selectedDate);
            final FragmentActivity activity = l();
            if (activity != null) {
                activity.setTitle(title);
            }
            _layoutLastSmokeTime.setVisibility(View.GONE);
        }
        // Ensure the date format hasn't changed.
        final SimpleDateFormat format = getPreferences().getTimeFormat();
        // Patterns are compared as strings, so a new SimpleDateFormat with the same pattern causes
        // no refresh; a changed pattern replaces the adapter's format and calls
        // smokeAdapter.a.b().
        if (smokeAdapter.timeFormat == null || !smokeAdapter.timeFormat.toPattern().equals(format.toPattern())) {
            smokeAdapter.timeFormat = format;
            smokeAdapter.a.b();
        }
        // Listen for summary changes.
        SummaryObserver.register(Application.getInstance(), this);
        // Refresh the views and restart the loader.
        updateSummaryViews();
        // If updateSummaryViews already restarted the loader, this call computes the same start
        // date and id, so no loader is destroyed.
        restartLoader();
    }

    @Override
    public void d(final Bundle outState) {
        super.d(outState);
        // The range bounds are saved so a(Bundle) can restore them, and the summary only when it
        // is non-null.
        BundleHelper.putDate(outState, "com.dalrimex.SmokingLog.extra.END_DATE", endDate);
        BundleHelper.putDate(outState, "com.dalrimex.SmokingLog.extra.START_DATE", startDate);
        if (summary != null) {
            outState.putParcelable("com.dalrimex.SmokingLog.extra.SUMMARY", summary);
        }
    }

    @Override
    public void e() {
        super.e();
        // Click listeners are attached to the adapter here, which requires smokeAdapter to exist
        // already.
        smokeAdapter.onItemClickListener = this;
        smokeAdapter.onItemLongClickListener = this;
    }

    @Override
    public void f() {
        super.f();
    }

    @Override
    public void onSummaryChanged(final DailySummary summary) {
        // Only the current-day fragment takes the observer's summary; a fixed date keeps the one
        // built in populateSummary, yet both post the update so the range is revalidated.
        if (isToday) {
            this.summary = summary;
        }
        handler.post(updateRunnable);
    }

    //=================================================================================================================
    // View Update Methods
    //=================================================================================================================

    private void updateExpandItem(final MenuItem item) {
        // A null item or one with a different id is ignored; the icon and title are chosen from
        // the adapter's current detail flag.
        if (item != null && item.getItemId() == R.id.action_expand) {
            final boolean isShowingDetails = smokeAdapter.showDetails.get();
            item.setIcon(isShowingDetails ? R.drawable.vector_expand_less_white : R.drawable.vector_expand_more_white);
            item.setTitle(ResourceStrings.getString(Application.getInstance(), isShowingDetails ? R.string.collapse_details : R.string.expand_details));
        }
    }

    /**
     * Updates all of the summary views.
     */
    private void updateSummaryViews() {
        // Returns before any range check or view change when canUpdateViews() is false.
        if (!canUpdateViews()) {
            return;
        }
        // Validate the current date range.
        final Date date = isToday ? new Date() : selectedDate;
        // Calculate the start/end dates based on first day of week.
        final int firstDayOfWeek = SummaryObserver.getFirstDayOfWeek(Application.getInstance());
        // Same bounds computation as restartLoader; for the current day a new Date() past endDate
        // shows that the range has moved on.
        final Date newEndDate = DateHelper.getRangeEnd(date, firstDayOfWeek);
        final Date newStartDate = DateHelper.getRangeStart(date, firstDayOfWeek);
        // Check to make sure the dates haven't changed.
        if (endDate == null || startDate == null || !endDate.equals(newEndDate) || !startDate.equals(newStartDate) || isToday && date.getTime() > endDate.getTime()) {
            // Something changed and the loader needs to re-load data with the new dates.
            restartLoader();
            // Nothing is drawn on a stale range; the fixed-date views are redrawn when
            // populateSummary finishes, and current-day views on the next observer update.
            return;
        }
        // The day hasn't changed so we can safely update the views with the summary data.
        if (summary == null) {
            // A null summary, possible after a restore, leaves the views as they are.
            return;
        }
        _textViewAverageSmokeTime.setText(DurationFormatter.formatAverageSmokeTime(Application.getInstance(), summary));
        _textViewLastSmokeTime.setText(DurationFormatter.formatLastSmokeTime(Application.getInstance(), summary));
        _textViewSmokeCount.setText(DurationFormatter.formatSmokeCount(Application.getInstance(), summary));
        // Calculate the progress of the last smoke time for the summary.
        double percentDone = DurationCalculator.getProgress(RecordKey.LastSmokeTime, summary);
        // Update the views based on the rating.
        _layoutAverageSmokeTime.setBackgroundResource(ColorHelper.getRecordBackground(RecordKey.AverageSmokeTime, summary));
        if (!isToday) {
            final Smoke smoke = SmokeRepository.getLastSmoke(Application.getInstance());
            // Calculate the percentage completion of the smoke window.
            percentDone = DurationCalculator.getProgressSince(RecordKey.LastSmokeTime, smoke != null ? smoke.date : null, SmokeRepository.getCurrentGoal(Application.getInstance(), DateField.SmokeTime));
        }
        // Progress below 0 or at least 1 gives green with the smoking icon, 0 up to 0.75 gives red
        // and 0.75 up to 1 gives yellow; for example 0.5 is red, 0.8 yellow and 1.2 green.
        if (percentDone < 0 || percentDone >= 1) {
            _buttonSmoke.setBackgroundTintList(ColorStates.getColorStateList(Application.getInstance(), R.color.green_primary));
            _buttonSmoke.setImageResource(R.drawable.vector_smoking_white);
            _layoutLastSmokeTime.setBackgroundResource(ColorHelper.getRatingBackground(Rating.Green));
        } else if (percentDone < (3f / 4)) {
            _buttonSmoke.setBackgroundTintList(ColorStates.getColorStateList(Application.getInstance(), R.color.red_primary));
            _buttonSmoke.setImageResource(R.drawable.vector_no_smoking_white);
            _layoutLastSmokeTime.setBackgroundResource(ColorHelper.getRatingBackground(Rating.Red));
        } else {
            _buttonSmoke.setBackgroundTintList(ColorStates.getColorStateList(Application.getInstance(), R.color.yellow_primary));
            _buttonSmoke.setImageResource(R.drawable.vector_no_smoking_white);
            _layoutLastSmokeTime.setBackgroundResource(ColorHelper.getRatingBackground(Rating.Yellow));
        }
        // The smoke-count background is rated from the summary independently of the progress
        // branch above.
        _layoutSmokeCount.setBackgroundResource(ColorHelper.getRecordBackground(RecordKey.SmokeCount, summary));
    }

    //=================================================================================================================
    // Inner Classes
    //=================================================================================================================

    /**
     * Runnable that updates the summary views when called.
     */
    final class UpdateSummaryRunnable implements Runnable {

        @Override
        public void run() {
            // Runs updateSummaryViews on the handler's looper, including its range check.
            updateSummaryViews();
        }
    }

    /**
     * Loader callback methods used to populate the summary for the date range.
     */
    final class SummaryLoaderCallbacks implements LoaderManager.LoaderCallbacks {

        @Override
        public void a(final Object data) {
            // The loaded data is cast to a Cursor and handled the same way as a reset, which
            // passes null.
            populateSummary((Cursor) data);
        }

        @Override
        public Loader<Cursor> a() {
            // Create a loader for the smokes within the date range.
            final String[] args = {"" + startDate.getTime(), "" + endDate.getTime()};
            // Rows come newest first, which is the order the adapter displays.
            return new CursorLoader(getAppContext(), Contract.DAY_SMOKES_URI, PROJECTION, "Smoked >= ? AND Smoked <= ?", args, "Smoked DESC");
        }

        @Override
        public void b() {
            // A null cursor empties the adapter and, for a fixed date, resets summary to a
            // DailySummary with no records.
            populateSummary(null);
        }

        private void populateSummary(final Cursor cursor) {
            // Returning here also skips handing the cursor to the adapter.
            if (!canUpdateViews()) return;
            // Summary min/max dates.
            Date minDate; // Earliest smoke for range
            Date maxDate; // Latest smoke for range
            int smokeCount; // Number of smokes returned from selection
            Date newDate; // New date from cursor

            // Gather the summary data for the cursor.
            final SmokeRepository repository = SmokeRepository.getInstance(getAppContext());
            // Goals are looked up for the range start, so every record in the range is rated
            // against the same goals.
            final DailySummary dailySummary = new DailySummary(startDate);
            dailySummary.setSmokeCountGoal(repository.getGoal(DateField.SmokeCount, startDate));
            dailySummary.setSmokeTimeGoal(repository.getGoal(DateField.SmokeTime, startDate));

            // Count/Min/Max for the smokes in the cursor.
            if (cursor != null && cursor.getCount() > 0) {
                minDate = maxDate = null;
                smokeCount = 0;
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    try {
                        // Rows whose Smoked value is missing or negative are neither counted nor
                        // used for the bounds, and an exception on one row is logged while the
                        // loop goes on.
                        final long timestamp = CursorHelper.getLong(cursor, "Smoked", -1);
                        if (timestamp >= 0) {
                            smokeCount++;
                            newDate = new Date(timestamp);
                            // The bounds are computed rather than taken from the sort order;
                            // timestamps 300, 100 and 200 give minimum 100, maximum 300 and a
                            // count of 3.
                            if (minDate == null || newDate.getTime() < minDate.getTime()) {
                                minDate = newDate;
                            }
                            if (maxDate == null || newDate.getTime() > maxDate.getTime()) {
                                maxDate = newDate;
                            }
                        }
                    } catch (final Exception e) {
                        Logger.error(TAG, "Unhandled exception loading summary", e);
                    }
                }
                dailySummary.setFirstSmoke(minDate);
                dailySummary.setLastSmoke(maxDate);
                dailySummary.smokeCount = smokeCount;

                // The scan leaves the cursor on its last row, so it is moved back to the first row
                // before the adapter takes it.
                cursor.moveToFirst();
            }
            // Notify the adapter when no previous cursor was swapped out.
            if (smokeAdapter.swapCursor(cursor) == null) {
                smokeAdapter.a.b();
            }
            // For a past day, use the loaded summary and update the views.
            if (!isToday) {
                // For the current day the observer supplies summary, so dailySummary is only
                // stored for a fixed date, and the redraw then finds the range it was built from.
                summary = dailySummary;
                updateSummaryViews();
            }
        }
    }
}
