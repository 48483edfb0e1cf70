/*
 * Shows a list of SummaryRecord items in a RecyclerView as rows of average, count, time, money and
 * start date. Each row's view type is the id of the list density read from the app settings when
 * the adapter is built, so every row in one adapter has the same type. onCreateViewHolder maps
 * that id back to a density and picks one of two holder classes. The two inflate the same layout
 * and differ only in whether updateLayout hides or shows the extra section.
 */
package com.dalrimex.SmokingLog.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.models.GoalValue;
import com.dalrimex.SmokingLog.models.ListDensity;
import com.dalrimex.SmokingLog.models.SummaryField;
import com.dalrimex.SmokingLog.models.SummaryRecord;

import common.list.recycler.adapters.BaseRecyclerViewAdapter;
import common.ui.view.ViewInflater;
import utils.summary.SummaryUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SummaryListRecyclerViewAdapter extends BaseRecyclerViewAdapter {

    @SuppressWarnings({
            "CanBePrivate",
    })
    class CompactViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {

        public TextView averageTextView;

        public View comfortableLayout;

        public TextView countTextView;

        public TextView dateTextView;

        public TextView durationTextView;

        public TextView moneyTextView;

        public CompactViewHolder(BaseRecyclerViewAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        // Text is formatted through getContext(), but the goal colors use the outer adapter's
        // context. Only average and count get a goal color; time and money keep the layout's
        // color. An item that is not a SummaryRecord throws ClassCastException.
        @Override
        public void onBind(Object obj, int index) {

            final SummaryRecord record = (SummaryRecord) obj;

            averageTextView.setText(SummaryUtils.format(getContext(), SummaryField.Average, record));
            averageTextView.setTextColor(SummaryUtils.getGoalColor(context, GoalValue.AverageSmokeTime, record));
            countTextView.setText(SummaryUtils.format(getContext(), SummaryField.Count, record));
            countTextView.setTextColor(SummaryUtils.getGoalColor(context, GoalValue.SmokeCount, record));
            // Every holder formats with the adapter's single dateFormat, so replacing that field
            // changes the dates of rows bound after the change.
            dateTextView.setText(dateFormat.format(record.startDate()));
            durationTextView.setText(SummaryUtils.format(getContext(), SummaryField.Time, record));
            moneyTextView.setText(SummaryUtils.format(getContext(), SummaryField.Money, record));

        }

        @Override
        public void updateLayout() {
            // GONE, not INVISIBLE, so the hidden section takes no space and compact rows are
            // shorter.
            comfortableLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Compact holder that also shows the comfortable layout.
     */
    class ComfortableViewHolder extends CompactViewHolder {

        public ComfortableViewHolder(BaseRecyclerViewAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        /**
         * The cast makes a non-SummaryRecord item fail here, before the base bind runs.
         */
        @Override
        public void bind(Object obj, int index) {
            super.bind((SummaryRecord) obj, index);
        }

        @Override
        public void updateLayout() {
            comfortableLayout.setVisibility(View.VISIBLE);
        }

    }

    static {
        SummaryListRecyclerViewAdapter.class.getSimpleName();
    }

    /**
     * Context used to resolve the goal colors.
     */
    @SuppressWarnings({
            "WeakerAccess",
    })
    public final Context context;

    /**
     * Date format for the date field.
     */
    @SuppressWarnings({
            "WeakerAccess",
    })
    public SimpleDateFormat dateFormat;

    /**
     * Tracks the list density preference.
     */
    @SuppressWarnings({
            "WeakerAccess",
    })
    public ListDensity listDensity;

    /**
     * @param context Context.
     * @param datasource Summary records.
     * @param dateFormat Format for the date field.
     */
    public SummaryListRecyclerViewAdapter(Context context, ArrayList<SummaryRecord> datasource,
                                          SimpleDateFormat dateFormat) {
        super(datasource);
        this.context = context;
        this.dateFormat = dateFormat;
        // The density is read once. A later settings change affects rows only if the public
        // listDensity field is reassigned.
        this.listDensity = Application.settings.getListDensity();
        // RecyclerView throws if stable ids are switched on after observers are registered, so
        // this belongs in the constructor. It relies on getStableId below.
        setHasStableIds(true);
    }

    @Override
    public long getStableId(Object item) {
        // The id is the start time in epoch milliseconds; a record starting at 86,400,000 ms gets
        // id 86400000. Two records with the same start date share an id.
        return ((SummaryRecord) item).startDate().getTime();
    }

    @Override
    public int getItemViewType(int index) {
        // The index is ignored, so all rows share one type and holders can be reused across every
        // position.
        return listDensity.getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // A view type that matches no density falls back to Comfortable.
        ListDensity density = ListDensity.getValue(viewType, ListDensity.Comfortable);

        // Ordinal 1 selects the compact layout.
        if (density.ordinal() != 1) {
            // Every density except the one with ordinal 1 gets the holder that shows the extra
            // section.
            return new ComfortableViewHolder(this, ViewInflater.inflate(parent, R.layout.list_item_summary, parent, false));
        }

        return new CompactViewHolder(this, ViewInflater.inflate(parent, R.layout.list_item_summary, parent, false));

    }

}
