/*
 * Lists feelings in edit mode, filtered by the feelings filter from settings, and starts
 * FeelingActivity to add one (request 9345) or edit a tapped one (request 2353). When either
 * request returns RESULT_OK, the adapter re-applies its filter so saved changes show. Toggling a
 * row writes the enabled flag through FeelingRepository and refreshes at once. onResume compares
 * the adapter's filter with the one in Application.settings and re-filters only when they differ,
 * which picks up changes made in the settings screen opened from the menu.
 */
package com.dalrimex.SmokingLog.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.adapters.FeelingListRecyclerViewAdapter;
import com.dalrimex.SmokingLog.models.FeelingsRepositoryFilter;
import com.dalrimex.SmokingLog.widgets.EmptyRecyclerView;

import shared.app.core.listeners.OnItemClickListener;
import shared.app.core.listeners.OnItemToggleListener;
import shared.app.core.repository.FeelingRepository;

/**
 * Lists all inactive and active feelings;
 */
public class FeelingsActivity extends Activity implements OnItemClickListener, OnItemToggleListener
{
    private static final String TAG = FeelingsActivity.class.getSimpleName();

    //region Member Variables

    /**
     * The empty text view to show if the recycler view is empty.
     */
    @SuppressWarnings("NullableProblems")
    public TextView _emptyTextView;

    /**
     * The recycler view to bind the feeling models to.
     */
    @SuppressWarnings("NullableProblems")
    public EmptyRecyclerView _recyclerView;

    /**
     * The recycler view adapter for the feelings.
     */
    public FeelingListRecyclerViewAdapter adapter;

    //endregion

    //region Lifecycle Methods

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feelings);
        setupToolbar(true);
        setTitle(R.string.manage_feelings);

        // The adapter starts with the filter from getSettings(); onResume later replaces it if the
        // stored filter has changed.
        adapter = new FeelingListRecyclerViewAdapter(getSettings().getFeelingsFilter());
        adapter.editMode = true;
        adapter.onItemClickListener = this;
        adapter.onItemToggleListener = this;

        _recyclerView.setAdapter(adapter);
        _recyclerView.setEmptyView(_emptyTextView);
        _recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        FeelingsRepositoryFilter filter = Application.settings.getFeelingsFilter();
        // Filtering reruns only on a real change, judged by FeelingsRepositoryFilter.equals. The
        // new filter is stored on the adapter before applyFilter so that call uses it.
        if (!adapter.filter.equals(filter)) {
            adapter.filter = filter;
            adapter.applyFilter();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // These codes match the ones passed at the add (9345) and edit (2353) launches below.
        // FeelingActivity sets RESULT_CANCELED first and RESULT_OK only after a save, so backing
        // out leaves the list untouched.
        if ((2353 == requestCode) || (9345 == requestCode)) {
            if (RESULT_OK == resultCode) {
                adapter.applyFilter();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //endregion

    //region Menu Methods

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_feelings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.action_add:
                FeelingActivity.startFeeling(this, "com.dalrimex.SmokingLog.action.ADD_FEELING", 9345);
                return true;
            case R.id.action_layout_settings:
                // Returning from settings goes through onResume, which re-filters if the feelings
                // filter was changed there.
                SettingsActivity.launchWithFragment(this, SettingsActivity.ManageFeelingsSettingsFragment.class);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //endregion

    //region Listener Methods

    @Override
    public boolean onSupportNavigateUp()
    {
        finish();
        return true;
    }

    @Override
    public void onItemClick(int position, long id)
    {
        // The long row id is narrowed to int. FeelingActivity needs an id of 0 or more for an edit
        // and otherwise shows an invalid-feeling toast and finishes.
        FeelingActivity.startFeelingForResult(this, "com.dalrimex.SmokingLog.action.EDIT_FEELING", (int) id, 2353);
    }

    @Override
    public void onItemToggled(int position, long id, boolean value)
    {
        // The stored flag is the negation of the toggle value, so a toggle reporting true calls
        // setEnabled(id, false). applyFilter then refreshes the list with the new state.
        FeelingRepository.getInstance().setEnabled((int) id, !value);
        adapter.applyFilter();
    }

    //endregion
}
