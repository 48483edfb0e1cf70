/*
 * Shows the dashboard: a list of data points, a summary panel and a smoke button, all fed by a
 * DashboardViewModel. In onCreate, updateDashboard, a loading handler and updateSummary are handed
 * to the view model's data, loading and summary accessors. Those handlers can run while no view
 * exists, so the two update methods first check isViewAvailable. onResume copies the stored date
 * range, list density and field visibility settings into the view model, adapter and summary view.
 * The date range dialog (request 10005) and the quick smoke activity (request 10000) report back
 * through onItemSelected and onActivityResult.
 */
package com.dalrimex.SmokingLog.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import b.y.T;

import butterknife.ButterKnife;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.activities.QuickSmokeActivity;
import com.dalrimex.SmokingLog.activities.SettingsActivity;
import com.dalrimex.SmokingLog.activities.SmokeActivity;
import com.dalrimex.SmokingLog.adapters.DashboardRecyclerViewAdapter;
import com.dalrimex.SmokingLog.content.SummaryWatcher;
import com.dalrimex.SmokingLog.models.DateRange;
import com.dalrimex.SmokingLog.models.GoalValue;
import com.dalrimex.SmokingLog.models.Identifiable;
import com.dalrimex.SmokingLog.models.ListDensity;
import com.dalrimex.SmokingLog.models.SmokeConfirmation;
import com.dalrimex.SmokingLog.models.SummaryField;
import com.dalrimex.SmokingLog.models.SummaryRecord;
import com.dalrimex.SmokingLog.viewmodels.DashboardViewModel;
import com.dalrimex.SmokingLog.widgets.EmptyRecyclerView;
import com.dalrimex.SmokingLog.widgets.SummaryView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import shared.common.core.dialogs.DialogArguments;
import shared.common.core.dialogs.DialogFactory;
import shared.common.core.fragments.BaseFragment;
import shared.common.core.util.Logger;
import shared.common.core.util.text.StringResources;

/**
 * Acts as the result listener for the date range dialog that onOptionsItemSelected opens with
 * request code 10005.
 */
public class DashboardFragment extends BaseFragment implements DialogFactory.DialogResultListener {

    public static final String TAG = "DashboardFragment";

    public FloatingActionButton _buttonSmoke;

    public TextView _emptyTextView;

    public SummaryView _summaryView;

    public DashboardRecyclerViewAdapter adapter;

    /**
     * Created anew in each onCreateView, so it is null before the first view exists; onResume
     * checks for that case.
     */
    public LinearLayoutManager layoutManager;

    public DashboardViewModel viewModel;

    /**
     * Results with any request code other than 10005 are ignored.
     */
    @Override
    public void onItemSelected(DialogArguments arguments, Identifiable identifiable) {

        // 10005 is the date range selection dialog.
        if (arguments.requestCode == 10005) {

            // Checks the type before the cast, so a wrong item type is logged and dropped rather
            // than throwing ClassCastException.
            if (!(identifiable instanceof DateRange)) {

                Logger.error(TAG, "Expected a 'DateRange' item but was passed a '"
                        + identifiable.getClass().getSimpleName()
                        + "'");
                return;
            }
            viewModel.setDateRange((DateRange) identifiable, true);
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public String getSubtitle() {

        // Returns null until onCreate has set viewModel. updateDashboard later overwrites the
        // subtitle with the formatted dates.
        return viewModel != null ? viewModel.getDateRange().getString(Application.instance) : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 10000 is the code the long click on the smoke button uses. Only the Waited result
        // produces a snackbar; any other result does nothing.
        if (10000 == requestCode && SmokeConfirmation.Waited.equals(resultCode)) {

            showSnackbar(R.string.smoke_confirmation_waited, Snackbar.LENGTH_LONG);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setTitle(R.string.dashboard);

        viewModel = a.a.a.a.c_2.a(this).a(DashboardViewModel.class);
        // Each registration takes this fragment as its first argument along with the handler to
        // run.
        viewModel.data().a(this, this::updateDashboard);
        // _emptyTextView is the list's empty view, so this text shows only while the list has no
        // rows.
        viewModel.loading().a(this, loading -> _emptyTextView.setText(loading ? R.string.loading : R.string.no_smokes_recorded));
        viewModel.summary().a(this, this::updateSummary);

        new SummaryWatcher.Lifecycle(this, viewModel);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_dashboard, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dashboard_fragment, container, false);
        ButterKnife.bind(this, view);

        // Each view creation replaces the layout manager that onResume later uses to find the rows
        // to refresh.
        layoutManager = new LinearLayoutManager(Application.instance);

        _buttonSmoke.setBackgroundTintList(T.a(Application.instance, R.color.green_primary));
        // A tap opens SmokeActivity with the ADD_SMOKE action and -1L. Nothing happens if the
        // fragment has no activity.
        _buttonSmoke.setOnClickListener(v -> {
            b.n.a.j activity = getActivity();
            if (activity != null) {
                SmokeActivity.start(activity, "com.dalrimex.SmokingLog.action.ADD_SMOKE", -1L);
            }
        });
        // Returning true consumes the long press, so the tap listener does not also fire.
        _buttonSmoke.setOnLongClickListener(v -> {
            QuickSmokeActivity.startForResult(this, 10000);
            return true;
        });

        adapter = new DashboardRecyclerViewAdapter();

        EmptyRecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(_emptyTextView);
        recyclerView.setLayoutManager(layoutManager);

        setNavigationItemChecked(R.id.action_dashboard, true);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_date_range: {

                // Opens the dialog with the current range selected and the view model's ranges as
                // the choices. The 10005 result comes back to onItemSelected.
                showDialogFragment(DialogFactory.create(
                        10005,
                        viewModel.getDateRange(),
                        StringResources.get(Application.instance, R.string.date_range),
                        viewModel.getDateRanges()),
                        true);
                return true;
            }
            case R.id.action_layout_settings: {

                SettingsActivity.start(getActivity(), SettingsActivity.DashboardSettingsFragment.class);
                return true;
            }
        }

        // Returning false leaves unknown menu items to other handlers.
        return false;
    }

    @Override
    public void onResume() {

        super.onResume();
        setNavigationItemChecked(R.id.action_dashboard, true);

        // The stored setting wins when it differs from the view model's range. When they are
        // equal, setDateRange is not called.
        DateRange dateRange = getSettings().getDashboardDateRange();
        if (!viewModel.getDateRange().equals(dateRange)) {

            viewModel.setDateRange(dateRange, true);
        }

        DashboardRecyclerViewAdapter adapter = this.adapter;
        ListDensity density = getSettings().getDashboardListDensity();
        LinearLayoutManager layoutManager = this.layoutManager;
        // Rows are refreshed only when the stored density has changed.
        if (!adapter.density.equals(density)) {

            adapter.density = density;
            if (layoutManager == null) {

                // With no layout manager, the per-row refresh can't run, so the adapter-wide call
                // that updateDashboard also makes is used instead.
                adapter.a_5.b();
            }
            else {

                // Refresh only the rows currently shown.
                int first = layoutManager.G();
                int last = layoutManager.I();
                for (; first <= last; first++) {
                    adapter.c(first);
                }
            }
        }

        // GONE is used so that hidden fields also give up their space.
        _summaryView.setFieldVisibility(SummaryField.Money, getSettings().isMoneyVisible() ? View.VISIBLE : View.GONE);
        _summaryView.setFieldVisibility(SummaryField.Time, getSettings().isTimeVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * A null update is dropped and keeps the current rows. Otherwise the adapter's data points are
     * replaced, and the subtitle is rebuilt from the current range's start and end dates using the
     * settings' date format.
     */
    public void updateDashboard(DashboardViewModel.DashboardData data) {

        if (!isViewAvailable()) return;
        if (data == null) return;

        DashboardRecyclerViewAdapter adapter = this.adapter;
        adapter.dataPoints = data.dataPoints();
        adapter.a_5.b();

        setSubtitle(StringResources.format(Application.instance, R.string.key_value_dash,
                Application.settings.getDateFormat().format(data.current().startDate()),
                Application.settings.getDateFormat().format(data.current().endDate())));
    }

    /**
     * The summary argument fills the panel, but the button colour is computed from
     * SummaryWatcher.getSummary().
     */
    public final void updateSummary(SummaryRecord summary) {

        if (!isViewAvailable()) return;
        if (summary == null) return;

        _summaryView.setSummaryRecord(summary);

        // Green outside the range [0, 1); otherwise red below 0.75 and yellow above.
        double percentTotalTimeElapsed = T.a(GoalValue.LastSmokeTime, SummaryWatcher.getSummary());
        // For example, 0.5 gives red with the no-smoking icon, 0.8 gives yellow, and 1.2 or -0.1
        // give green with the smoking icon.
        if (percentTotalTimeElapsed < 0 || percentTotalTimeElapsed >= 1.0) {

            _buttonSmoke.setBackgroundTintList(T.a(Application.instance, R.color.text_green));
            _buttonSmoke.setImageResource(R.drawable.ic_smoking_white);
        }
        else {

            if (percentTotalTimeElapsed < 0.75) {

                _buttonSmoke.setBackgroundTintList(T.a(Application.instance, R.color.text_red));
            }
            else {

                _buttonSmoke.setBackgroundTintList(T.a(Application.instance, R.color.text_yellow));
            }
            _buttonSmoke.setImageResource(R.drawable.ic_no_smoking_white);
        }
    }
}
