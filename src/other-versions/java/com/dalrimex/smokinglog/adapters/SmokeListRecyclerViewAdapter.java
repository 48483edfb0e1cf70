/*
 * Shows a list of Smoke records in a RecyclerView. Every row uses the one layout picked from the
 * list density read from user settings. onCreateViewHolder inflates that layout into a holder. The
 * holder's bind first resets its views, since holders are reused, and then writes a backwards
 * count, the date, the duration and the time since the previous smoke. It colours the count box
 * against the time-between-smokes goal, which is read from SmokingRepository for the smoke's date.
 * The comfortable and default rows also show craving, details, feeling emoji and satisfaction when
 * those values are set.
 */
package com.dalrimex.SmokingLog.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.models.Feeling;
import com.dalrimex.SmokingLog.models.GoalType;
import com.dalrimex.SmokingLog.models.GoalValue;
import com.dalrimex.SmokingLog.models.ListDensity;
import com.dalrimex.SmokingLog.models.Smoke;

import common.base.app.adapters.ObjectListAdapter;
import common.base.app.data.FeelingRepository;
import common.base.app.data.SmokingRepository;
import common.base.app.settings.UserSettings;
import common.base.app.util.resources.ResourceUtils;

import helpers.time.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Adapter that shows a list of smoke records in a {@link RecyclerView}, using the item layout
 * that matches the user's list density.
 */
public class SmokeListRecyclerViewAdapter
        extends ObjectListAdapter {

    /* Logger Tag */
    private static final String TAG = SmokeListRecyclerViewAdapter.class.getSimpleName();

    /* Context */
    private final Context context;
    /* DateFormat used in UI binding */
    private SimpleDateFormat dateFormat;
    /* List density used during the creation of view holders */
    private ListDensity listDensity;
    /* Application database */
    private final SmokingRepository database;

    /**
     * The density is read once here, so a settings change only shows up in a new adapter. Stable
     * ids rely on getItemId giving each Smoke a distinct id.
     */
    public SmokeListRecyclerViewAdapter(Context context, ArrayList<Smoke> smokes, SimpleDateFormat dateFormat) {
        super(smokes);
        this.context = context;
        this.database = SmokingRepository.getInstance(context);
        this.dateFormat = dateFormat;
        this.listDensity = new UserSettings(context.getApplicationContext()).getListDensity();
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so the list never mixes layouts.
        return listDensity.getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Any density other than Compact or Comfortable falls through to the default layout and
        // holder.
        switch (ListDensity.getValue(viewType, ListDensity.Comfortable)) {
            case Compact:
                View compactView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.smoke_list_item_compact, parent, false);
                viewHolder = new CompactViewHolder(this, compactView);

                break;
            case Comfortable:
                View comfortableView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.smoke_list_item_comfortable, parent, false);
                viewHolder = new ComfortableViewHolder(this, comfortableView);

                break;
            // DefaultViewHolder adds no fields of its own, so it uses the Comfortable fields and
            // the default layout must provide all of their ids.
            case Default:
            default:
                View defaultView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.smoke_list_item_default, parent, false);
                viewHolder = new DefaultViewHolder(this, defaultView);
        }

        return viewHolder;
    }

    @Override
    public long getItemId(Object item) {
        // The cast assumes every item in the list is a Smoke.
        return ((Smoke) item).getId();
    }

    class CompactViewHolder extends BaseViewHolder<Smoke> {

        @BindView(R.id.layout_count)
        public View countLayout;

        @BindView(R.id.textview_count)
        public TextView countTextView;

        @BindView(R.id.textview_date)
        public TextView dateTextView;

        @BindView(R.id.textview_duration)
        public TextView durationTextView;

        @BindView(R.id.textview_last_smoke)
        public TextView lastSmokeTextView;

        public CompactViewHolder(ObjectListAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        /**
         * The count counts down from the list size: with 10 items, position 0 shows 10 and
         * position 9 shows 1.
         */
        @Override
        public void bind(Smoke smoke, int position) {
            /* Reset view objects before binding */
            resetViews();
            /* Show total count backwards */
            int totalCount = getItemCount() - position;
            /* Set data to respective view objects */
            Date smokeDate = smoke.getDate();
            countTextView.setText(String.valueOf(totalCount));
            dateTextView.setText(dateFormat.format(smokeDate));
            durationTextView.setText(TimeUtils.formatTime(context, smoke.getDuration(), 1));
            long timeSinceLastSmoke = smoke.getLastSmoked();
            // With a last-smoked value of zero or less, the dash and the green background from
            // resetViews stay in place.
            if (timeSinceLastSmoke > 0) {
                // The row whose count is 1 keeps its dash even when it has a positive gap. A goal
                // lookup runs for each bound row that has a positive gap.
                if(totalCount > 1) // Hide if first one
                    lastSmokeTextView.setText(TimeUtils.formatTime(context, timeSinceLastSmoke, 2));
                /* Change count layout color based on time between smokes goal */
                switch (TimeUtils.getGoalStatus(GoalValue.AverageSmokeTime, timeSinceLastSmoke,
                        database.getGoal(GoalType.TimeBetweenSmokes, smokeDate).value())) {
                    // A status other than these three keeps the green background set by
                    // resetViews.
                    case Green:
                        countLayout.setBackgroundResource(R.drawable.rectangle_green);
                        break;
                    case Yellow:
                        countLayout.setBackgroundResource(R.drawable.rectangle_yellow);
                        break;
                    case Red:
                        countLayout.setBackgroundResource(R.drawable.rectangle_red);
                        break;
                }
            }
        }

        @Override
        public void resetViews() {
            // Every view that bind may leave untouched is reset here; without this, a reused
            // holder would show the previous row's colour or gap.
            countLayout.setBackgroundResource(R.drawable.rectangle_green);
            countTextView.setText(null);
            dateTextView.setText(null);
            durationTextView.setText(null);
            lastSmokeTextView.setText(ResourceUtils.getString(context, R.string.dash));
        }
    }

    /**
     * bind repeats the compact steps line by line, so a change to one copy has to be made in the
     * other as well.
     */
    class ComfortableViewHolder extends CompactViewHolder {

        @BindView(R.id.textview_craving)
        public TextView cravingTextView;

        @BindView(R.id.textview_details)
        public TextView detailsTextView;

        @BindView(R.id.textview_feeling_emoji)
        public EmojiAppCompatTextView feelingEmojiTextView;

        @BindView(R.id.textview_satisfaction)
        public TextView satisfactionTextView;

        public ComfortableViewHolder(ObjectListAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        @Override
        public void bind(Smoke smoke, int position) {
            /* Reset view objects before binding */
            resetViews();
            /* Show total count backwards */
            int totalCount = getItemCount() - position;
            /* Set data to respective view objects */
            Date smokeDate = smoke.getDate();
            countTextView.setText(String.valueOf(totalCount));
            dateTextView.setText(dateFormat.format(smokeDate));
            durationTextView.setText(TimeUtils.formatTime(context, smoke.getDuration(), 1));
            long timeSinceLastSmoke = smoke.getLastSmoked();
            if (timeSinceLastSmoke > 0) {
                if(totalCount > 1) // Hide if first one
                    lastSmokeTextView.setText(TimeUtils.formatTime(context, timeSinceLastSmoke, 2));
                /* Change count layout color based on time between smokes goal */
                switch (TimeUtils.getGoalStatus(GoalValue.AverageSmokeTime, timeSinceLastSmoke,
                        database.getGoal(GoalType.TimeBetweenSmokes, smokeDate).value())) {
                    case Green:
                        countLayout.setBackgroundResource(R.drawable.rectangle_green);
                        break;
                    case Yellow:
                        countLayout.setBackgroundResource(R.drawable.rectangle_yellow);
                        break;
                    case Red:
                        countLayout.setBackgroundResource(R.drawable.rectangle_red);
                        break;
                }
            }
            // -1 marks an unset craving; the view then stays GONE as resetViews left it.
            if(-1 != smoke.getCraving()) {
                cravingTextView.setText(String.valueOf(smoke.getCraving()));
                cravingTextView.setVisibility(View.VISIBLE);
            }
            // Details are written unconditionally, which replaces the previous row's text.
            detailsTextView.setText(smoke.getDetails());
            // A null feeling or one with id -1 keeps the emoji hidden.
            Feeling feeling = FeelingRepository.getFeeling(smoke.getFeeling(), true);
            if(null != feeling && feeling.getId() != -1) {
                feelingEmojiTextView.setText(feeling.getEmoji());
                feelingEmojiTextView.setVisibility(View.VISIBLE);
            }
            // Same -1 rule as craving, applied to satisfaction.
            if(-1 != smoke.getSatisfaction()) {
                satisfactionTextView.setText(String.valueOf(smoke.getSatisfaction()));
                satisfactionTextView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void resetViews() {
            // The compact views are reset first, then the extra views are hidden so bind only
            // reveals the ones that have data.
            super.resetViews();
            // The dash is set even though the view is hidden; it is replaced whenever bind shows
            // the view.
            cravingTextView.setText(ResourceUtils.getString(context, R.string.dash));
            cravingTextView.setVisibility(View.GONE);
            detailsTextView.setText(null);
            feelingEmojiTextView.setText(null);
            feelingEmojiTextView.setVisibility(View.GONE);
            satisfactionTextView.setText(ResourceUtils.getString(context, R.string.dash));
            satisfactionTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the comfortable binding and reset logic unchanged for the default layout.
     */
    class DefaultViewHolder extends ComfortableViewHolder {

        public DefaultViewHolder(ObjectListAdapter adapter, View itemView) {
            super(adapter, itemView);
        }
    }
}
