package com.dalrimex.SmokingLog.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.listeners.ItemClickListener;
import com.dalrimex.SmokingLog.listeners.ItemLongClickListener;
import com.dalrimex.SmokingLog.model.DailySummary;
import com.dalrimex.SmokingLog.model.RecordKey;
import com.dalrimex.SmokingLog.util.ui.ColorHelper;
import com.dalrimex.SmokingLog.util.ui.DurationFormatter;
import com.dalrimex.SmokingLog.util.ui.ResourceStrings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Adapter used to bind a list of {@link DailySummary}
 * to a {@link RecyclerView}.
 */
public class SummaryListRecyclerAdapter
    extends RecyclerView.Adapter {

    /**
     * Tag used for logging purposes.
     */
    private static final String TAG = SummaryListRecyclerAdapter.class.getSimpleName();

    /**
     * {@link Context} instance.
     */
    private final Context context;

    /**
     * Internal list of all the {@link DailySummary} used
     * to populate a {@link RecyclerView}.
     */
    public ArrayList<DailySummary> summaries;

    /**
     * {@link SimpleDateFormat} used to format dates.
     */
    public SimpleDateFormat dateFormat;

    /**
     * Interface used to handle click events.
     */
    public ItemClickListener onItemClickListener;

    /**
     * Interface used to handle long click events.
     */
    public ItemLongClickListener onItemLongClickListener;

    /**
     * Instantiate an instance of {@link SummaryListRecyclerAdapter}.
     * @param context    - the context.
     * @param summaries  - the list of {@link DailySummary}.
     * @param dateFormat - the desired date format.
     */
    public SummaryListRecyclerAdapter(
            final Context context,
            final ArrayList<DailySummary> summaries,
            final SimpleDateFormat dateFormat) {
        this.context = context;
        this.dateFormat = dateFormat;
        // Kept by reference and public, so callers may swap or edit the list; either way the
        // adapter must be notified afterwards.
        this.summaries = summaries;
        // Stable ids come from getItemId below, which uses each summary's date.
        setHasStableIds(true);
    }

    @NonNull @Override public final RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull final ViewGroup parent,
            final int viewType) {
        final View itemView =
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.list_item_summary, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(
            @NonNull final RecyclerView.ViewHolder vh,
            final int position) {
        final ViewHolder viewHolder = (ViewHolder)vh;

        final DailySummary summary = getItem(position);

        // A zero average shows a dash rather than a zero duration.
        viewHolder.averageSmokeTimeTextView.setText(
            summary.getAverageSmokeTime() > 0 ?
                DurationFormatter.format(this.context, summary.getAverageSmokeTime(), true)
                : ResourceStrings.getString(this.context, R.string.dash));
        // Colour is set on every bind because this holder has no reset step; each field bound here
        // is fully overwritten.
        viewHolder.averageSmokeTimeTextView.setTextColor(
            ColorHelper.getColor(
                this.context,
                RecordKey.AverageSmokeTime,
                summary));
        viewHolder.dateTextView.setText(this.dateFormat.format(summary.date));
        // Same rule for the count: 0 shows a dash.
        viewHolder.smokeCountTextView.setText(
            summary.smokeCount > 0
                ? String.valueOf(summary.smokeCount) : ResourceStrings.getString(this.context, R.string.dash));
        viewHolder.smokeCountTextView.setTextColor(
            ColorHelper.getColor(
                this.context,
                RecordKey.SmokeCount,
                summary));
    }

    /**
     * Get a {@link DailySummary} for a specified 'position'.
     * @param position - the position summary required.
     * @return the {@link DailySummary} for a given 'position'.
     */
    public final DailySummary getItem(final int position) {
        // Returns null when the list is null or the position is at or past its end.
        if (this.summaries != null && position < this.summaries.size()) {
            return this.summaries.get(position);
        }

        return null;
    }

    @Override
    public final long getItemId(final int position) {
        // The date in milliseconds is the row id, so each date must appear only once in the list.
        // For example, a summary dated 86400000 ms has id 86400000, and a second summary with that
        // date would share it.
        if (hasStableIds() && this.summaries != null && position < this.summaries.size()) {
            return this.summaries.get(position).date.getTime();
        }

        // NO_ID is returned outside the list or when stable ids are off.
        return RecyclerView.NO_ID;
    }

    @Override
    public final int getItemCount() {
        return this.summaries != null ? this.summaries.size() : 0;
    }

    /**
     * Implementation of a {@link RecyclerView.ViewHolder}.
     */
    class ViewHolder
        extends RecyclerView.ViewHolder
        implements
            View.OnClickListener,
            View.OnLongClickListener {

        /**
         * {@link TextView} instance.
         */
        @BindView(R.id.textview_average_smoke_time)
        TextView averageSmokeTimeTextView;

        /**
         * {@link TextView} instance.
         */
        @BindView(R.id.textview_date)
        TextView dateTextView;

        /**
         * {@link TextView} instance.
         */
        @BindView(R.id.textview_smoke_count)
        TextView smokeCountTextView;

        /**
         * Instantiate a new instance of {@link ViewHolder}.
         * @param itemView - the item view.
         */
        ViewHolder(final View itemView) {
            // No reset here: onBindViewHolder writes the text and colour of all three fields each
            // time.
            super(itemView);

            // Bind views
            ButterKnife.bind(this, itemView);

            // Listen for click and long click events
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            // The position is -1 (NO_POSITION) during a pending removal. The id is the summary's
            // date in milliseconds.
            if (SummaryListRecyclerAdapter.this.onItemClickListener != null) {
                SummaryListRecyclerAdapter.this.onItemClickListener.onItemClick(
                    getAdapterPosition(),
                    getItemId());
            }
        }

        @Override
        public boolean onLongClick(final View view) {
            // With no listener this returns false, so the long click is not consumed.
            return
                    SummaryListRecyclerAdapter.this.onItemLongClickListener != null
                            && SummaryListRecyclerAdapter.this.onItemLongClickListener.onItemLongClick(
                            getAdapterPosition(),
                            getItemId());
        }
    }
}
