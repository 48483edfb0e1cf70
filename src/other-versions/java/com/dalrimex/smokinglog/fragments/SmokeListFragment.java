/*
 * Shows the smokes logged for one day in a list, with a summary panel and a button for adding a
 * smoke. newInstance stores an optional date in the arguments, and onCreate turns it into the view
 * model's history date. Observers registered in onCreate route loaded smokes to onSmokesLoaded and
 * summaries to onSummaryChanged. ButterKnife fills the view fields in onCreateView, and onStart
 * then attaches the click listeners to the adapter. onResume reapplies display settings to the
 * adapter and summary panel, then calls updateDates to realign the day window.
 */
package com.dalrimex.SmokingLog.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.activities.QuickSmokeActivity;
import com.dalrimex.SmokingLog.activities.SettingsActivity;
import com.dalrimex.SmokingLog.activities.SmokeActivity;
import com.dalrimex.SmokingLog.adapters.SmokeListRecyclerViewAdapter;
import com.dalrimex.SmokingLog.content.SummaryWatcher;
import com.dalrimex.SmokingLog.models.GoalType;
import com.dalrimex.SmokingLog.models.GoalValue;
import com.dalrimex.SmokingLog.models.ListDensity;
import com.dalrimex.SmokingLog.models.Smoke;
import com.dalrimex.SmokingLog.models.SmokeConfirmation;
import com.dalrimex.SmokingLog.models.SummaryField;
import com.dalrimex.SmokingLog.models.SummaryRecord;
import com.dalrimex.SmokingLog.viewmodels.SmokeListViewModel;
import com.dalrimex.SmokingLog.widgets.EmptyRecyclerView;
import com.dalrimex.SmokingLog.widgets.SummaryView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import shared.base.app.database.DatabaseHelper;
import shared.base.app.dialogs.SmokeActionsDialogFragment;
import shared.base.app.fragments.BaseFragment;
import shared.base.app.listeners.OnItemClickListener;
import shared.base.app.listeners.OnItemLongClickListener;

import support.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Shows a list of {@link Smoke}s smoked for the current day or a specific date.
 */
public class SmokeListFragment extends BaseFragment implements OnItemClickListener, OnItemLongClickListener {

    /**
     * Returned by getLogTag.
     */
    public static final String TAG = SmokeListFragment.class.getSimpleName();

    /**
     * Filled by ButterKnife in onCreateView and set back to null by the binding's unbind, so it is
     * only usable while the view exists; the same holds for the next two fields.
     */
    public FloatingActionButton _buttonSmoke;

    public TextView _emptyTextView;

    public SummaryView _summaryView;

    /**
     * Created in onCreateView; onStart, onResume and onSmokesLoaded dereference it, so they rely
     * on the view having been created first.
     */
    public SmokeListRecyclerViewAdapter adapter;
    /**
     * Scoped to this fragment through ViewModelProviders.of(this) and assigned in onCreate, before
     * any other callback reads it.
     */
    public SmokeListViewModel viewModel;
    /**
     * onResume uses it to find which rows are visible when the list density changes.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Creates then returns a new {@link SmokeListFragment} for a specified {@link Date} of {@link Smoke}s.
     *
     * @param smokeDate An optional {@link Date} to view {@link Smoke}s for.
     * @return A new {@link SmokeListFragment} for the specified {@link Date} of {@link Smoke}s.
     */
    public static SmokeListFragment newInstance(final Date smokeDate) {
        // A null date becomes -1, and the positive check below also drops a date at or before
        // epoch zero; in those cases no arguments are set and onCreate later stores a null history
        // date.
        long dateMilliseconds = smokeDate != null ? smokeDate.getTime() : -1L;
        SmokeListFragment fragment = new SmokeListFragment();

        if (dateMilliseconds > 0) {
            Bundle bundle = new Bundle();
            // The same key is read back in getFragmentTag and onCreate.
            bundle.putLong("com.dalrimex.SmokingLog.extra.DATE", dateMilliseconds);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public boolean onItemLongClick(final int position, final long itemId) {
        // Looks the smoke up by its row id; if it no longer exists, false is returned so the long
        // press is not consumed.
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(Application.context);
        Smoke smoke = databaseHelper.getSmoke(itemId);

        if (smoke == null) {
            return false;
        }

        // The dialog title is the smoke's timestamp in the user's date-time format.
        String title = getSettings().getDateTimeFormat().format(smoke.getDate());
        showDialogFragment(SmokeActionsDialogFragment.newInstance(title, itemId), true);
        return true;
    }

    @Override
    public String getFragmentTag() {
        // The tag is the class name alone when no date is stored, or the class name with the
        // stored milliseconds appended, e.g. 12345 gives the class name followed by "12345", so
        // each history day gets its own tag.
        String smokeListId = SmokeListFragment.class.getName();
        Bundle arguments = getArguments();
        long dateMilliseconds = arguments != null ? arguments.getLong("com.dalrimex.SmokingLog.extra.DATE", -1L) : -1L;

        if (dateMilliseconds > 0) {
            Date date = new Date(dateMilliseconds);
            smokeListId = smokeListId + date.getTime();
        }
        return smokeListId;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Updates the date range of the view model when it no longer covers the current day
     * or the history date.
     */
    public final void updateDates() {
        // The current day is located from the current time, and a history day from its stored
        // date.
        Date date = viewModel.isToday() ? new Date() : viewModel.getHistoryDate();
        // The start-of-day offset from SummaryWatcher decides where one day ends and the next
        // begins, so a day need not run from midnight to midnight.
        int startOfDay = SummaryWatcher.getInstance().startOfDay;
        Date endDate = AppUtils.getEndOfDay(date, startOfDay);
        Date startDate = AppUtils.getStartOfDay(date, startOfDay);

        // The window is reset when it is unset or differs from the recomputed bounds, or when, for
        // today, the current time is past its end.
        if (viewModel.getEndDate() == null || viewModel.getStartDate() == null
                || !viewModel.getEndDate().equals(endDate) || !viewModel.getStartDate().equals(startDate)
                || (viewModel.isToday() && date.getTime() > viewModel.getEndDate().getTime())) {
            viewModel.setDates(startDate, endDate, true);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 10000 is the request code that the button's long-press handler passes to
        // QuickSmokeActivity.
        if (10000 == requestCode && SmokeConfirmation.Waited.equals(resultCode)) {
            showSnackbar(R.string.smoke_confirmation_waited, 0);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu would not be invoked.
        setHasOptionsMenu(true);

        // Setup ViewModel
        viewModel = ViewModelProviders.of(this).get(SmokeListViewModel.class);
        // These observers are bound to the fragment's lifecycle, and LiveData only delivers values
        // once the fragment is started, which happens after onCreateView has bound _emptyTextView.
        viewModel.data().observe(this, this::onSmokesLoaded);
        // The empty view reads "loading" while a load is running and "no smokes recorded"
        // otherwise.
        viewModel.loading().observe(this, (loading) -> _emptyTextView.setText(loading ? R.string.loading : R.string.no_smokes_recorded));
        viewModel.summary().observe(this, this::onSummaryChanged);

        // Setup lifecycle observer for SummaryWatcher
        new SummaryWatcher.Lifecycle(this, viewModel);

        Bundle arguments = getArguments();
        long dateMilliseconds = arguments != null ? arguments.getLong("com.dalrimex.SmokingLog.extra.DATE", -1L) : -1L;
        // A missing or non-positive stored value gives a null history date.
        viewModel.setHistoryDate(dateMilliseconds > 0 ? new Date(dateMilliseconds) : null);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_smoke_list, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the fragment container attaches it.
        View rootView = inflater.inflate(R.layout.smoke_list_fragment, container, false);
        // Must run before _buttonSmoke and _emptyTextView are used below, because it is what
        // assigns them.
        ButterKnife.bind(this, rootView);
        layoutManager = new LinearLayoutManager(Application.context);

        // Setup "add new smoke" FloatingActionButton color
        _buttonSmoke.setBackgroundTintList(AppUtils.getColorStateList(Application.context, R.color.green_primary));

        // Setup "add new smoke" button tap action
        _buttonSmoke.setOnClickListener((view) -> {
            // getActivity returns null while the fragment is detached, so the start is skipped in
            // that case.
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                // -1 is passed as the smoke id because a new smoke has none yet, unlike the view
                // action in onItemClick.
                SmokeActivity.start(activity, "com.dalrimex.SmokingLog.action.ADD_SMOKE", -1L);
            }
        });

        // Setup "add new smoke" button long tap action
        _buttonSmoke.setOnLongClickListener((view) -> {
            if (getActivity() != null) {
                // The result comes back through onActivityResult with request code 10000.
                QuickSmokeActivity.startForResult(this, 10000);
            }
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            return true;
        });

        // The adapter starts without data; onSmokesLoaded fills its smokes list later.
        adapter = new SmokeListRecyclerViewAdapter(Application.context, null, getSettings().getTimeFormat());

        EmptyRecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setAdapter(adapter);
        // The recycler view shows _emptyTextView in place of the list when there are no rows.
        recyclerView.setEmptyView(_emptyTextView);
        recyclerView.setLayoutManager(layoutManager);

        if (viewModel.isToday()) {
            setNavigationItemChecked(R.id.action_today, true);
        }
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the layout settings item is handled; returning false leaves other items to other
        // handlers.
        if (item.getItemId() == R.id.action_layout_settings) {
            SettingsActivity.start(getActivity(), SettingsActivity.SmokeListSettingsFragment.class);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is "Today" for the current day and the formatted history date otherwise.
        if (viewModel.isToday()) {
            setNavigationItemChecked(R.id.action_today, true);
            setActivityTitle(R.string.today);
        }
        else {
            String dateString = getSettings().getDateFormat().format(viewModel.getHistoryDate());
            Activity activity = getActivity();
            if (activity != null) {
                activity.setTitle(dateString);
            }
        }

        SmokeListRecyclerViewAdapter adapter = this.adapter;
        SimpleDateFormat timeFormat = getSettings().getTimeFormat();
        SimpleDateFormat currentTimeFormat = adapter.timeFormat;
        // Patterns are compared, not objects, so a new format object with the same pattern causes
        // no redraw; a changed pattern redraws all rows.
        if (currentTimeFormat == null || !currentTimeFormat.toPattern().equals(timeFormat.toPattern())) {
            adapter.timeFormat = timeFormat;
            adapter.notifyDataSetChanged();
        }

        ListDensity density = getSettings().getListDensity();
        LinearLayoutManager layoutManager = this.layoutManager;
        // Density changes are applied only when the setting differs from what the adapter already
        // holds.
        if (!adapter.listDensity.equals(density)) {
            adapter.listDensity = density;
            if (layoutManager == null) {
                adapter.notifyDataSetChanged();
            }
            else {
                // Only the visible rows need to be redrawn with the new density
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                for (int position = first; position <= last; position++) {
                    adapter.notifyItemChanged(position);
                }
            }
        }

        // The "last smoke" field only appears for today; the money and time fields follow the
        // user's settings.
        _summaryView.setFieldVisibility(SummaryField.Last, viewModel.isToday() ? View.VISIBLE : View.GONE);
        _summaryView.setFieldVisibility(SummaryField.Money, getSettings().isMoneyShown() ? View.VISIBLE : View.GONE);
        _summaryView.setFieldVisibility(SummaryField.Time, getSettings().isTimeShown() ? View.VISIBLE : View.GONE);
        // Runs last so that a day rollover during a pause moves the window and triggers a reload.
        updateDates();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached on every start, after onCreateView has created the adapter.
        SmokeListRecyclerViewAdapter adapter = this.adapter;
        adapter.onItemClickListener = this;
        adapter.onItemLongClickListener = this;
    }

    /**
     * Handles behavior when a {@link Smoke} is clicked.
     *
     * @param position The position of the {@link Smoke} that was clicked.
     * @param id The ID of the {@link Smoke} that was clicked.
     */
    @Override
    public void onItemClick(final int position, final long id) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            SmokeActivity.start(activity, "com.dalrimex.SmokingLog.action.VIEW_SMOKE", id);
        }
    }

    /**
     * Handles loading {@link Smoke}s to the {@link androidx.recyclerview.widget.RecyclerView}.
     *
     * @param smokes The {@link Smoke}s to load to the {@link androidx.recyclerview.widget.RecyclerView}.
     */
    public void onSmokesLoaded(final ArrayList<Smoke> smokes) {
        // When views cannot be updated, the data is dropped and the list stays as it was.
        if (!canUpdateViews()) {
            return;
        }
        final DatabaseHelper databaseHelper = DatabaseHelper.getInstance(Application.context);
        // The summary covers the loaded smokes inside the current window, and both goal types are
        // looked up for the window's start date.
        final SummaryRecord record = new SummaryRecord(smokes, viewModel.getStartDate(), viewModel.getEndDate());
        record.setGoal(databaseHelper.getGoal(GoalType.SmokesPerDay, viewModel.getStartDate()));
        record.setGoal(databaseHelper.getGoal(GoalType.TimeBetweenSmokes, viewModel.getStartDate()));

        SmokeListRecyclerViewAdapter adapter = this.adapter;
        // The list is replaced outright, so every row is rebound.
        adapter.smokes = smokes;
        adapter.notifyDataSetChanged();

        // For today this record is not pushed, so the summary shown then comes only from the view
        // model's summary stream.
        if (!viewModel.isToday()) {
            viewModel.setSummary(record);
        }
    }

    /**
     * First repeats updateDates' staleness test; if the window is stale, it only resets the dates
     * and returns, so a summary for an outdated window is never shown.
     */
    public final void onSummaryChanged(final SummaryRecord record) {
        if (!canUpdateViews()) {
            return;
        }
        Date date = viewModel.isToday() ? new Date() : viewModel.getHistoryDate();
        int startOfDay = SummaryWatcher.getInstance().startOfDay;
        Date endDate = AppUtils.getEndOfDay(date, startOfDay);
        Date startDate = AppUtils.getStartOfDay(date, startOfDay);

        if (viewModel.getEndDate() == null || viewModel.getStartDate() == null
                || !viewModel.getEndDate().equals(endDate) || !viewModel.getStartDate().equals(startDate)
                || (viewModel.isToday() && date.getTime() > viewModel.getEndDate().getTime())) {
            updateDates();
            return;
        }

        // A null record leaves the summary and the button unchanged.
        if (record == null) return;
        _summaryView.setSummary(record);

        // Color the button by how far the time since the last smoke has come toward its goal
        final double goalProgress = AppUtils.getGoalProgress(GoalValue.LastSmokeTime, SummaryWatcher.getCurrentSummary());
        // Progress comes from SummaryWatcher's current summary, not from the record. Below 0 or at
        // least 1 gives green with the smoking icon, below 0.75 gives red, and 0.75 up to 1 gives
        // yellow; e.g. 0.5 is red, 0.8 is yellow and 1.2 is green.
        if (goalProgress < 0 || goalProgress >= 1) {
            _buttonSmoke.setBackgroundTintList(AppUtils.getColorStateList(Application.context, R.color.text_green));
            _buttonSmoke.setImageResource(R.drawable.ic_smoking_white);
        }
        else if (goalProgress < .75) {
            _buttonSmoke.setBackgroundTintList(AppUtils.getColorStateList(Application.context, R.color.text_red));
            _buttonSmoke.setImageResource(R.drawable.ic_no_smoking_white);
        }
        else {
            _buttonSmoke.setBackgroundTintList(AppUtils.getColorStateList(Application.context, R.color.text_yellow));
            _buttonSmoke.setImageResource(R.drawable.ic_no_smoking_white);
        }
    }
}
