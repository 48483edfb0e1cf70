/*
 * Shows history summary records as one row each, with the start date and the count, average,
 * duration and money texts, and colors count and average against their goals. The list density is
 * read from settings once, in the constructor, and becomes the view type of every row.
 * onCreateViewHolder maps that id back to a compact or comfortable holder. Both holders inflate
 * the same layout and differ only in whether comfortableLayout is visible. Stable ids come from
 * each record's start time, so records are expected to have distinct start dates.
 */
package com.dalrimex.SmokingLog.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.models.GoalValue;
import com.dalrimex.SmokingLog.models.ListDensity;
import com.dalrimex.SmokingLog.models.SummaryField;
import com.dalrimex.SmokingLog.models.SummaryRecord;
import com.dalrimex.SmokingLog.viewmodels.HistoryViewModel;

import shared.core.common.adapters.BaseRecyclerViewAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * This class is used as the {@link RecyclerView.Adapter} for a list of history summaries.
 */
public class HistoryRecyclerViewAdapter extends BaseRecyclerViewAdapter
{
    // The TAG for this class.
    private static final String TAG = HistoryRecyclerViewAdapter.class.getSimpleName();

    /**
     * Binds all five text fields whatever the density; only the visibility of comfortableLayout
     * differs between the two holders.
     */
    class CompactViewHolder extends BaseViewHolder
    {
        public TextView averageTextView;

        /**
         * Extra section that is hidden in compact rows and shown in comfortable ones through
         * setupView.
         */
        public View comfortableLayout;

        public TextView countTextView;

        public TextView dateTextView;

        public TextView durationTextView;

        public TextView moneyTextView;

        public CompactViewHolder(BaseRecyclerViewAdapter adapter,
												View itemView)
        {
            super(adapter, itemView);
        }

        @Override
        public void bindItem(Object item,
		                     int position)
        {
            // Items must be SummaryRecord; any other type throws ClassCastException here.
            SummaryRecord data = (SummaryRecord)item;

            averageTextView.setText(Helpers.getSummaryFieldText(getContext(), SummaryField.Average, data));
            // The color comes from the adapter's stored context rather than the holder's
            // getContext(), measured against the average smoke time goal.
            averageTextView.setTextColor(Helpers.getGoalValueColor(HistoryRecyclerViewAdapter.this.context, GoalValue.AverageSmokeTime, data));

            countTextView.setText(Helpers.getSummaryFieldText(getContext(), SummaryField.Count, data));
            countTextView.setTextColor(Helpers.getGoalValueColor(HistoryRecyclerViewAdapter.this.context, GoalValue.SmokeCount, data));

            // Uses the adapter's shared dateFormat, so reassigning that field changes rows bound
            // afterwards.
            dateTextView.setText(HistoryRecyclerViewAdapter.this.dateFormat.format(data.startDate()));

            durationTextView.setText(Helpers.getSummaryFieldText(getContext(), SummaryField.Time, data));

            moneyTextView.setText(Helpers.getSummaryFieldText(getContext(), SummaryField.Money, data));

        }

        @Override
        public void setupView()
        {
            // Hidden here; the comfortable subclass overrides setupView to show it instead.
            comfortableLayout.setVisibility(View.GONE);
        }
    }

    /**
     * This is the {@link RecyclerView.ViewHolder} for displaying history items in default
     * spacing mode.
     */
    class ComfortableViewHolder extends CompactViewHolder
    {
        /**
         * @see BaseRecyclerViewAdapter.BaseViewHolder#BaseViewHolder(BaseRecyclerViewAdapter, View)
         */
        public ComfortableViewHolder(BaseRecyclerViewAdapter adapter,
									  View itemView)
        {
            super(adapter, itemView);
        }

        @Override
        public void bind(Object item,
		                 int position)
        {
            // Only delegates, so comfortable rows bind exactly the same fields as compact ones.
            super.bind(item, position);
        }

        @Override
        public void setupView()
        {
            comfortableLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This is the {@link Context} being used to inflate the view.
     */
    public final Context context;

    /**
     * This is the {@link ListDensity} used for the items.
     */
    public ListDensity listDensity;

    /**
     * This is the {@link SimpleDateFormat} used by the adapter to convert dates into
     * a date string.
     */
    public SimpleDateFormat dateFormat;

    /**
     * @see BaseRecyclerViewAdapter#BaseRecyclerViewAdapter(ArrayList)
     */
    public HistoryRecyclerViewAdapter(Context context,
											  ArrayList<SummaryRecord> records,
											  SimpleDateFormat format)
    {
        // Call my parent.
        super(records);

        // Set my context.
        this.context = context;

        // Set my format.
        this.dateFormat = format;

		// Get the current list density.
		listDensity = Application.settings.getListDensity();

        // Enable stable ID mode.
        setHasStableIds(true);
    }

    @Override
    public long getItemStableId(Object item)
    {
        // Start time in milliseconds, so a record starting one second after the epoch gets id
        // 1000.
        return ((SummaryRecord)item).startDate().getTime();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Every position returns the same type, the density id cached in the constructor, so a
        // later settings change is not seen until listDensity is reassigned or a new adapter is
        // made.
        return listDensity.getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
		                                              int viewType)
    {
        // Turns the id back into a ListDensity and falls back to the view model default for an
        // unknown id; ordinal 1 gets the compact holder and every other ordinal gets the
        // comfortable one.
        return ListDensity.getValue(viewType, HistoryViewModel.DEFAULT_LIST_DENSITY).ordinal() != 1
                ? new ComfortableViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_summary, parent, false))
                : new CompactViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_summary, parent, false));
    }
}
