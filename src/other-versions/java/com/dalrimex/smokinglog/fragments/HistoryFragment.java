/*
 * Shows a list of summary records for a chosen date range, with averages of smoke count, time
 * between smokes, duration and money above it. A view model supplies the records and a loading
 * flag, both observed from onCreate. Each record list goes to updateSummary4, which refills the
 * adapter and recomputes the averages. The loading flag switches an overlay and progress bar over
 * the list. The menu opens a date-range dialog whose choice returns through onDialogResult, and
 * onResume reapplies the saved date format, list density and last range.
 */
package com.dalrimex.SmokingLog.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import b.y.T;

import butterknife.ButterKnife;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.activities.MainActivity;
import com.dalrimex.SmokingLog.activities.SettingsActivity;
import com.dalrimex.SmokingLog.adapters.HistoryRecyclerViewAdapter;
import com.dalrimex.SmokingLog.content.SummaryWatcher;
import com.dalrimex.SmokingLog.models.DateRange;
import com.dalrimex.SmokingLog.models.GoalState;
import com.dalrimex.SmokingLog.models.GoalType;
import com.dalrimex.SmokingLog.models.GoalValue;
import com.dalrimex.SmokingLog.models.Identifiable;
import com.dalrimex.SmokingLog.models.ListDensity;
import com.dalrimex.SmokingLog.models.SummaryField;
import com.dalrimex.SmokingLog.models.SummaryRecord;
import com.dalrimex.SmokingLog.viewmodels.HistoryViewModel;
import com.dalrimex.SmokingLog.widgets.EmptyRecyclerView;

import shared.app.core.data.SmokingRepository;
import shared.app.core.dialogs.DialogArguments;
import shared.app.core.dialogs.DialogFactory;
import shared.app.core.dialogs.EditSummaryDialogFragment;
import shared.app.core.fragments.BaseFragment;
import shared.app.core.listeners.OnItemClickListener;
import shared.app.core.listeners.OnItemLongClickListener;
import shared.app.core.util.Logger;
import shared.app.core.util.resources.ResourceStrings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The {@code HistoryFragment} class defines a view for displaying smoking history.
 */
public class HistoryFragment extends BaseFragment implements OnItemClickListener, OnItemLongClickListener, DialogFactory.DialogResultListener, SummaryWatcher.SummaryListener
{
    /**
     * Returned by getScreenName and used as the tag for warnings in onDialogResult.
     */
    public static final String TAG = "HistoryFragment";

    /**
     * The view fields are set by HistoryFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and are null before that.
     */
    public TextView                _averageTextView;
    public View                    _comfortableLayout;
    public TextView                _countTextView;
    public TextView                _durationTextView;
    public TextView                _emptyTextView;
    public View                    _loadingOverlay;
    public View                    _loadingProgressBar;
    public TextView                _moneyTextView;
    public EmptyRecyclerView       _recyclerView;
    public View                    _summaryLayout;
    /**
     * Created in onCreateView with an empty list; updateSummary4 replaces its items with each new
     * record list.
     */
    public HistoryRecyclerViewAdapter adapter;
    public LinearLayoutManager        layoutManager;
    public HistoryViewModel        viewModel;

    @Override
    public String getScreenName ()
    {
        return HistoryFragment.TAG;
    }

    @Override
    public String getSubtitle ()
    {
        // Null until onCreate has created the view model; after that, the display text of the
        // selected range.
        return (viewModel != null) ? viewModel.getDateRange().getString(Application.context) : null;
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The instance is not stored; this fragment is passed as the SummaryListener whose
        // onAttach and onUpdate methods follow below.
        new SummaryWatcher.Lifecycle(this);

        // Without this, onCreateOptionsMenu is not called and the date range and layout actions
        // never appear.
        setHasOptionsMenu(true);

        viewModel = a.a.a.a.c_2.a(this).a(HistoryViewModel.class);
        // Every list the view model publishes is handed to updateSummary4.
        viewModel.data().a(this, this::updateSummary4);
        // While loading is true, the empty view shows the loading text, the overlay and progress
        // bar are visible, and the summary is INVISIBLE, so it keeps its space rather than
        // collapsing as with GONE; false reverses each of these.
        viewModel.loading().a(this, b -> {
            _emptyTextView.setText((b) ? R.string.loading : R.string.empty_list_text);
            _loadingOverlay.setVisibility((b) ? View.VISIBLE : View.GONE);
            _loadingProgressBar.setVisibility((b) ? View.VISIBLE : View.GONE);
            _summaryLayout.setVisibility((b) ? View.INVISIBLE : View.VISIBLE);
        });
    }

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_history, menu);
    }

    @Override
    public View onCreateView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.history_fragment, container, false);
        ButterKnife.bind(this, view);

        // Set up the RecyclerView.
        adapter       = new HistoryRecyclerViewAdapter(Application.context, new ArrayList<SummaryRecord>(), getSettings().getDateFormat());
        layoutManager = new LinearLayoutManager(Application.context);

        // Setting any click listener makes the overlay clickable, so taps stop at the overlay and
        // do not reach the list beneath it.
        _loadingOverlay.setOnClickListener(v -> { /* Prevent list interaction while loading data. */ });

        _recyclerView.setAdapter(adapter);
        // The empty view appears whenever the list has no rows; its text switches between the
        // loading and empty strings.
        _recyclerView.setEmptyView(_emptyTextView);
        _recyclerView.setLayoutManager(layoutManager);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_date_range:
            {
                // Show date range dialog.
                final DateRange       dateRange   = viewModel.getDateRange();
                final String          title       = ResourceStrings.getString(Application.context, R.string.date_range);
                // Dialog id 10005 is the case onDialogResult matches, so the chosen range comes
                // back there; the current range and the available ranges are passed in.
                showDialogFragment(DialogFactory.create(10005, dateRange, title, viewModel.getDateRanges()), true);

                return true;
            }
            case R.id.action_layout_settings:
            {
                // Show history layout settings.
                SettingsActivity.start(getActivity(), SettingsActivity.HistorySettingsFragment.class);
                return true;
            }
        }

        // Returning false lets other handlers process menu items not matched above.
        return false;
    }

    @Override
    public void onResume ()
    {
        super.onResume();

        setNavigationItem(R.id.action_history, true);
        setTitle(R.string.history);

        // Update the list with the current date format and density.
        ListDensity density = getSettings().getListDensity();

        // Formats are compared by pattern text, so a new SimpleDateFormat with the same pattern
        // does not force a full rebind.
        SimpleDateFormat format        = getSettings().getDateFormat();
        SimpleDateFormat currentFormat = adapter.dateFormat;
        if ((currentFormat == null) || !currentFormat.toPattern().equals(format.toPattern()))
        {
            adapter.dateFormat = format;
            adapter.notifyDataSetChanged();
        }

        // A density change rebinds rows so they take the new density; a full refresh is the
        // fallback when no layout manager exists.
        if (!adapter.listDensity.equals(density))
        {
            adapter.listDensity = density;
            if (layoutManager == null)
            {
                adapter.notifyDataSetChanged();
            }
            else
            {
                // Only refresh the rows that are currently on screen.
                int first = layoutManager.G();
                int last  = layoutManager.I();
                for (int position = first; position <= last; position++)
                {
                    adapter.c(position);
                }
            }
        }

        // Update the layout type.
        _comfortableLayout.setVisibility(ListDensity.Comfortable.equals(density) ? View.VISIBLE : View.GONE);

        // The last saved range is reapplied on every resume, with the same true flag that
        // onDialogResult uses.
        viewModel.setDateRange(getSettings().getLastDateRange(), true);
    }

    @Override
    public void onStart ()
    {
        super.onStart();

        // Listeners are attached in onStart, which runs after onCreateView has created the
        // adapter.
        adapter.onItemClickListener = this;
        adapter.onItemLongClickListener = this;
    }

    @Override
    public boolean onItemLongClick (final int position, final long id)
    {
        // A null item means there is no record at that position, and the long press is reported as
        // not handled.
        final SummaryRecord item = (SummaryRecord) adapter.getItem(position);
        if (item == null)
        {
            return false;
        }

        final Date date = item.startDate();

        // Show edit dialog for record.
        final EditSummaryDialogFragment fragment = new EditSummaryDialogFragment();
        final Bundle bundle = new Bundle();
        // The dialog receives the record's start time in milliseconds, or -1 when the record has
        // no start date, together with dialog id 10007.
        bundle.putLong("com.dalrimex.SmokingLog.extra.DATE", (date != null) ? date.getTime() : -1L);
        bundle.putInt("com.dalrimex.SmokingLog.extra.DIALOG_ID", 10007);
        fragment.setArguments(bundle);
        showDialogFragment(fragment, true);

        return true;
    }

    @Override
    public void onItemClick (int position, long id)
    {
        // If there is no item, there is nothing to show.
        SummaryRecord item = (SummaryRecord) adapter.getItem(position);
        if (item == null)
        {
            return;
        }

        // getActivity returns null once the fragment is detached, so the click is ignored then.
        final FragmentActivity activity = getActivity();

        // The fragment must be attached to an activity.
        if (activity == null)
        {
            return;
        }

        // Only MainActivity can show the records.
        if (!(activity instanceof MainActivity))
        {
            return;
        }

        // The first item shows all records, the others show the records for their date.
        if (position == 0)
        {
            ((MainActivity) activity).showAllRecords();
        }
        else
        {
            ((MainActivity) activity).showRecordsFor(item.startDate());
        }
    }


    /**
     * Updates the summary section of the view.
     *
     * @param data The summary data.
     */
    public final void updateSummary4 (ArrayList<SummaryRecord> data)
    {
        // Lists that arrive before the views are bound are dropped instead of being written to
        // null fields.
        if (!isViewReady())
        {
            return;
        }

        if (data == null)
        {
            return;
        }

        // Update the recycler view.
        adapter.items = data;
        adapter.notifyDataSetChanged();

        // Get the total amount of smoke, duration, and price so far.
        double totalRecords  = 0;
        double totalCount    = 0;
        double totalAverage  = 0;
        double totalDuration = 0;
        double totalDurationCount = 0;
        double totalMoney    = 0;
        double totalMoneyCount    = 0;
        double totalAverageCount  = 0;
        // Money per record is its smoke count times this cost; for example, 12 smokes at 0.5 gives
        // 6.0.
        float  countPrice = Application.settings.getSmokeCost();

        Date maxDate = null;
        Date minDate = null;

        // Also check if today's entries should be considered.
        Date startOfWeek = T.b(new Date(), getSettings().getFirstDayOfWeek());

        // The loop runs from last to first; the sums and the min and max do not depend on the
        // direction.
        for (int i = data.size() - 1; i >= 0; i--)
        {
            final SummaryRecord item = data.get(i);

            // Min and max are taken before the skip check below, so the subtitle range covers
            // every record, including those left out of the totals.
            if ((maxDate == null) || (item.startDate().getTime() > maxDate.getTime()))
            {
                maxDate = item.startDate();
            }

            if ((minDate == null) || (item.startDate().getTime() < minDate.getTime()))
            {
                minDate = item.startDate();
            }

            // Records for which this check is true are left out of all totals unless the show-all
            // setting is on.
            if (T.b(startOfWeek, item.startDate()) && !getSettings().isShowAll())
            {
                continue;
            }

            // Get smoke count.
            double count = item.smokeCount();
            // Records with zero smokes still count here, so they lower the average count.
            totalRecords++;
            totalCount += count;

            // Get duration.
            double duration = item.duration();
            if (duration > 0)
            {
                totalDuration += duration;
                totalDurationCount++;
            }

            // Calculate money based on $/smoke.
            double money = (item.smokeCount() * countPrice);
            // A zero cost makes every money value zero, and then the money average shows 0.
            if (money > 0)
            {
                totalMoney += money;
                totalMoneyCount++;
            }

            // Get average smoke.
            final double average = item.averageSmokeTime();
            if (average > 0)
            {
                totalAverage += average;
                totalAverageCount++;
            }
        }

        // Set the subtitle with the available date range (if any).
        if ((maxDate != null) && (minDate != null))
        {
            final SimpleDateFormat format = Application.settings.getDateFormat();
            final String message    = ResourceStrings.getString(Application.context, R.string.key_value_dash, format.format(minDate), format.format(maxDate));
            setSubtitle(message);
        }

        // Example: three included records with counts 10, 12 and 0 give 22 / 3 ≈ 7.33.
        final double averageCount    = (totalRecords       <= 0) ? 0 : (totalCount == 0) ? 0 : (totalCount / totalRecords);
        // The goal color uses the count rounded to the nearest quarter.
        final double roundedCount    = Math.round(averageCount * 4) / 4.0;
        // The zero checks avoid dividing by zero; with no included records all four averages are
        // 0.
        final double averageTime     = (totalAverageCount  <= 0 || totalAverage  == 0) ? 0 : (totalAverage  / totalAverageCount);
        final double averageDuration = (totalDurationCount <= 0 || totalDuration == 0) ? 0 : (totalDuration / totalDurationCount);
        final double averageMoney    = (totalMoneyCount    <= 0 || totalMoney    == 0) ? 0 : (totalMoney    / totalMoneyCount);

        _countTextView.setText(  T.a(Application.context, SummaryField.Count,   averageCount));
        // Example: 7.33 × 4 = 29.33, rounded to 29, divided by 4 gives 7.25 to compare with the
        // daily goal. An average of 0.1 gives 0.4, which rounds to 0, so it is shown green.
        if (roundedCount >= .25)
        {
            _countTextView.setTextColor(T.a(Application.context, T.b(GoalValue.SmokeCount, roundedCount, SmokingRepository.getInstance(Application.context).getGoal(GoalType.SmokesPerDay).value())));
        }
        else
        {
            _countTextView.setTextColor(T.a(Application.context, GoalState.Green));
        }

        _averageTextView.setText(T.a(Application.context, SummaryField.Average, averageTime));
        if (averageTime > 0)
        {
            // Average time is compared with the time-between-smokes goal only when it is positive;
            // otherwise it is shown green.
            _averageTextView.setTextColor(T.a(Application.context, T.b(GoalValue.AverageSmokeTime, averageTime, SmokingRepository.getInstance(Application.context).getGoal(GoalType.TimeBetweenSmokes).value())));
        }
        else
        {
            _averageTextView.setTextColor(T.a(Application.context, GoalState.Green));
        }

        // The average duration is cast to long before formatting, so its fraction is dropped; a
        // zero duration shows a dash.
        _durationTextView.setText((averageDuration > 0) ? T.a(Application.context, (long) averageDuration, 2) : ResourceStrings.getString(Application.context, R.string.dash));
        _moneyTextView.setText(   T.a(Application.context, SummaryField.Money,   averageMoney));

        // Update empty text view.
        _emptyTextView.setText(ResourceStrings.getString(Application.context, R.string.empty_list_text));
    }

    /**
     * Nothing is done when a summary record is attached.
     */
    @Override
    public void onAttach (SummaryRecord item)
    {

    }

    @Override
    public void onUpdate (final SummaryRecord item, final boolean refreshList)
    {
        // Updates that do not ask for a list refresh are ignored.
        if (refreshList)
        {
            viewModel.loadData();
        }
    }

    @Override
    public void onDialogResult (DialogArguments arguments, Identifiable item)
    {
        // Only dialog 10005 is handled; other ids, including the edit dialog's 10007, fall through
        // with no effect.
        switch (arguments.dialogId)
        {
            case 10005:
            {
                // An item of the wrong type logs a warning and leaves the range unchanged.
                if (!(item instanceof DateRange))
                {
                    Logger.warn(TAG, "Expected a 'DateRange' item but was passed a '" + item.getClass().getSimpleName() + "'");
                    return;
                }

                viewModel.setDateRange((DateRange) item, true);
                break;
            }
        }
    }
}
