package com.dalrimex.SmokingLog.views.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.listeners.ItemClickListener;
import com.dalrimex.SmokingLog.listeners.ItemLongClickListener;
import com.dalrimex.SmokingLog.content.SmokeRepository;
import com.dalrimex.SmokingLog.model.DateField;
import com.dalrimex.SmokingLog.model.Feeling;
import com.dalrimex.SmokingLog.model.Rating;
import com.dalrimex.SmokingLog.model.RecordKey;
import com.dalrimex.SmokingLog.util.CursorUtils;
import com.dalrimex.SmokingLog.util.DurationCalculator;
import com.dalrimex.SmokingLog.util.FeelingCatalog;
import com.dalrimex.SmokingLog.util.ui.DurationFormatter;
import com.dalrimex.SmokingLog.util.ui.ResourceStrings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Cursor-backed list of smokes with two layouts, collapsed and expanded, chosen by showDetails.
 * Both holders share click handling and the count, date, feeling and rating rules.
 */
public class SmokeCursorRecyclerAdapter
    extends CursorRecyclerAdapter {

    /**
     * Tag used for logging purposes.
     */
    private static final String TAG = SmokeCursorRecyclerAdapter.class.getSimpleName();

    /**
     * Toggles whether any extended details should be displayed.
     */
    public final AtomicBoolean showDetails;

    /**
     * {@link Context} instance.
     */
    private final Context context;

    /**
     * {@link SmokeRepository} instance.
     */
    private final SmokeRepository smokeRepository;

    /**
     * {@link SimpleDateFormat} used to format dates.
     */
    public SimpleDateFormat dateFormat;

    /**
     * Interface used to handle item click events.
     */
    public ItemClickListener onItemClickListener;

    /**
     * Interface used to handle long click events.
     */
    public ItemLongClickListener onItemLongClickListener;

    public SmokeCursorRecyclerAdapter(@NonNull final Context context, @NonNull final SimpleDateFormat dateFormat) {
        // Starts collapsed. getItemViewType reads this on every call, so rows only pick up a
        // change when they are rebound after a notify call.
        this.showDetails = new AtomicBoolean(false);
        this.context = context;
        this.smokeRepository = SmokeRepository.getInstance(context);
        this.dateFormat = dateFormat;
        // Ids are declared stable, so click listeners receive the holder's item id together with
        // its position.
        setHasStableIds(true);
    }

    @Override protected final String getTag() {
        return TAG;
    }

    /**
     * Sets whether any extended details should be displayed.
     * @param value - the value indicating whether to display extended details.
     */
    public final void setShowDetails(final boolean value) {
        this.showDetails.set(value);
    }

    /**
     * 0 selects the collapsed layout and 1 the expanded one. onCreateViewHolder rejects any other
     * type, so both methods must change together.
     */
    @Override public final int getItemViewType(final int position) {
        return this.showDetails.get() ? 1 : 0;
    }

    @Override
    @NonNull public final RecyclerView.ViewHolder onCreateViewHolder(
        @NonNull final ViewGroup parent,
        final int viewType) {
        return
            switch (viewType) {
                case 0:
                    yield new CollapsedViewHolder(
                        LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.list_item_smoke_collapsed, parent, false)
                    );
                case 1:
                    yield new ExpandedViewHolder(
                        LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.list_item_smoke_expanded, parent, false)
                    );
                default:
                    // Reached only if getItemViewType returns something other than 0 or 1.
                    throw new IllegalArgumentException("Invalid 'viewType'");
            };
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates BaseViewHolder subclasses.
     */
    @Override public final void bindCursor(final RecyclerView.ViewHolder holder, final Cursor cursor) {
        ((BaseViewHolder)holder).bind(cursor);
    }

    /**
     * An abstract inner class used as the base {@link RecyclerView.ViewHolder}.
     */
    abstract class BaseViewHolder
        extends RecyclerView.ViewHolder
        implements
        View.OnClickListener,
        View.OnLongClickListener {

        /**
         * Instantiate a new instance of {@link BaseViewHolder}.
         * @param itemView - the item view.
         */
        BaseViewHolder(final View itemView) {
            // ButterKnife fills the subclass fields here, before the subclass constructor body
            // runs, and the reset() below is the subclass version relying on that. Subclasses must
            // not give those fields initializers: Java runs them after this constructor returns,
            // which would overwrite the bound views.
            super(itemView);

            // Bind views
            ButterKnife.bind(this, itemView);

            // Listen for click and long click events
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            // Reset the view
            reset();
        }

        /**
         * Binds the data from a {@link Cursor} to this {@link BaseViewHolder}.
         * @param cursor - the cursor containing the data needed to populate the views.
         */
        abstract void bind(final Cursor cursor);

        /**
         * Resets the state of this {@link RecyclerView.ViewHolder}.
         */
        abstract void reset();

        @Override
        public void onClick(final View view) {
            // The position is -1 (NO_POSITION) while a removal is pending layout.
            if (SmokeCursorRecyclerAdapter.this.onItemClickListener != null) {
                SmokeCursorRecyclerAdapter.this.onItemClickListener.onItemClick(
                    getAdapterPosition(),
                    getItemId());
            }
        }

        @Override
        public boolean onLongClick(final View view) {
            // Returns false with no listener, so the long click is not consumed.
            return
                SmokeCursorRecyclerAdapter.this.onItemLongClickListener != null
                    && SmokeCursorRecyclerAdapter.this.onItemLongClickListener.onItemLongClick(
                    getAdapterPosition(),
                    getItemId());
        }
    }

    /**
     * Implementation of a {@link RecyclerView.ViewHolder} when {@link #showDetails} is false.
     */
    class CollapsedViewHolder
        extends BaseViewHolder {

        /**
         * {@link View} used as the container of the {@link #countTextView}.
         */
        @BindView(R.id.layout_count)
        View countLayout;

        /**
         * {@link TextView} to display a number.
         */
        @BindView(R.id.textview_count)
        TextView countTextView;

        /**
         * {@link TextView} to display a date.
         */
        @BindView(R.id.textview_date)
        TextView dateTextView;

        /**
         * {@link TextView} to display details.
         */
        @BindView(R.id.textview_details)
        TextView detailsTextView;

        /**
         * {@link ImageView} to display an image.
         */
        @BindView(R.id.imageview_feeling)
        ImageView feelingImageView;

        /**
         * {@link TextView} to display the last smoked time.
         */
        @BindView(R.id.textview_last_smoke)
        TextView lastSmokeTextView;

        /**
         * {@link View} used to fill space if {@link #feelingImageView} is not visible.
         */
        @BindView(R.id.space_feeling)
        View feelingImageSpacer;

        /**
         * Instantiate a new instance of {@link CollapsedViewHolder}.
         * @param itemView - the item view.
         */
        CollapsedViewHolder(final View itemView) {
            super(itemView);
        }

        @Override final void reset() {
            // Resets to green so a recycled row does not keep a red or yellow rating from its
            // previous item.
            this.countLayout.setBackgroundResource(R.drawable.circle_green);
            this.countTextView.setText(null);
            this.dateTextView.setText(null);
            this.detailsTextView.setText(null);
            // The spacer is hidden by default and only shown together with a real feeling image.
            this.feelingImageSpacer.setVisibility(View.GONE);
            this.feelingImageView.setImageResource(R.drawable.twemoji_blank);
            this.lastSmokeTextView.setText(null);
        }

        @Override final void bind(final Cursor cursor) {
            // Clears the last item's values first, since bind only sets the fields whose data is
            // present. Rows are numbered from the bottom: with 10 rows, position 0 shows 10 and
            // position 9 shows 1.
            reset();

            // Parse the cursor columns
            final int smokeCount = cursor.getCount() - cursor.getPosition();
            // The last argument follows showDetails as read now, not as it was when this holder
            // was created.
            final String details =
                CursorUtils.getString(
                    cursor,
                    "Details",
                    SmokeCursorRecyclerAdapter.this.showDetails.get()
                        ? ResourceStrings.getString(SmokeCursorRecyclerAdapter.this.context,
                        R.string.no_details_recorded)
                        : "");
            final Feeling feeling = FeelingCatalog.findByName(CursorUtils.getString(cursor, "Feeling"));
            final Date smokedDate = new Date(CursorUtils.getLong(cursor, "Smoked", 0));

            // Configure feeling image
            if (feeling != null && feeling.id != -1) {
                // A null feeling, or one with id -1, leaves the blank image and hidden spacer from
                // reset().
                this.feelingImageSpacer.setVisibility(View.VISIBLE);
                this.feelingImageView.setImageResource(feeling.imageResId);
            }

            // Populate the views
            this.countTextView.setText(String.valueOf(smokeCount));
            // dateFormat is public and read on every bind, so replacing it affects only rows bound
            // afterwards.
            this.dateTextView.setText(SmokeCursorRecyclerAdapter.this.dateFormat.format(smokedDate));
            this.detailsTextView.setText(details);

            // Configure last smoke time
            final long lastSmoked = CursorUtils.getLong(cursor, "LastSmoked", 0);
            // With lastSmoked at 0 or below, neither the gap text nor the rating colour is
            // applied, and the badge stays green.
            if (lastSmoked > 0) {
                // Only rows numbered above 1 show the gap text. The bottom row (count 1) still
                // gets a rating colour.
                if (smokeCount > 1) {
                    this.lastSmokeTextView.setText(
                        DurationFormatter.format(
                            SmokeCursorRecyclerAdapter.this.context,
                            lastSmoked,
                            true));
                }

                // Smoke time
                final Rating smokeTimeRating =
                        DurationCalculator.getRating(
                                RecordKey.AverageSmokeTime,
                                lastSmoked,
                                SmokeCursorRecyclerAdapter.this.smokeRepository
                                    .getSummary(
                                        DateField.SmokeTime,
                                        smokedDate).average
                        );
                // Any other rating leaves the green set by reset().
                switch (smokeTimeRating) {
                    case Green:
                        this.countLayout.setBackgroundResource(R.drawable.circle_green);
                        break;
                    case Red:
                        this.countLayout.setBackgroundResource(R.drawable.circle_red);
                        break;
                    case Yellow:
                        this.countLayout.setBackgroundResource(R.drawable.circle_yellow);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Implementation of a {@link RecyclerView.ViewHolder} when {@link #showDetails} is true.
     */
    class ExpandedViewHolder
        extends BaseViewHolder {

        /**
         * {@link View} used as the container of the {@link #countTextView}.
         */
        @BindView(R.id.layout_count)
        View countLayout;

        /**
         * {@link TextView} to display a number.
         */
        @BindView(R.id.textview_count)
        TextView countTextView;

        /**
         * {@link TextView} to display a craving strength.
         */
        @BindView(R.id.textview_craving)
        TextView cravingTextView;

        /**
         * {@link TextView} to display a date.
         */
        @BindView(R.id.textview_date)
        TextView dateTextView;

        /**
         * {@link TextView} to display details.
         */
        @BindView(R.id.textview_details)
        TextView detailsTextView;

        /**
         * {@link ImageView} to display an image.
         */
        @BindView(R.id.imageview_feeling)
        ImageView feelingImageView;

        /**
         * {@link TextView} to display a feeling.
         */
        @BindView(R.id.textview_feeling)
        TextView feelingTextView;

        /**
         * {@link TextView} to display the last smoked time.
         */
        @BindView(R.id.textview_last_smoke)
        TextView lastSmokeTextView;

        /**
         * {@link TextView} to display a satisfaction strength.
         */
        @BindView(R.id.textview_satisfaction)
        TextView satisfactionTextView;

        /**
         * {@link View} used to fill space if {@link #feelingImageView} is not visible.
         */
        @BindView(R.id.space_feeling)
        View feelingImageSpacer;

        /**
         * Instantiate a new instance of {@link ExpandedViewHolder}.
         * @param itemView - the item view.
         */
        ExpandedViewHolder(final View itemView) {
            super(itemView);
        }

        @Override final void reset() {
            // Same defaults as the collapsed row, plus "not specified" for craving, feeling and
            // satisfaction until bind finds values.
            this.countLayout.setBackgroundResource(R.drawable.circle_green);
            this.countTextView.setText(null);
            this.cravingTextView.setText(ResourceStrings.getString(SmokeCursorRecyclerAdapter.this.context,
                R.string.not_specified));
            this.dateTextView.setText(null);
            this.detailsTextView.setText(null);
            this.feelingImageSpacer.setVisibility(View.GONE);
            this.feelingImageView.setImageResource(R.drawable.twemoji_blank);
            this.feelingTextView.setText(ResourceStrings.getString(SmokeCursorRecyclerAdapter.this.context,
                R.string.not_specified));
            this.lastSmokeTextView.setText(null);
            this.satisfactionTextView.setText(ResourceStrings.getString(SmokeCursorRecyclerAdapter.this.context,
                R.string.not_specified));
        }

        @Override final void bind(final Cursor cursor) {
            // Same numbering as the collapsed row: the count is the cursor size minus the
            // position.
            reset();

            // Parse the cursor columns
            final int smokeCount = cursor.getCount() - cursor.getPosition();
            final int craving = CursorUtils.getInt(cursor, "Craving");
            final String details =
                CursorUtils.getString(
                    cursor,
                    "Details",
                    SmokeCursorRecyclerAdapter.this.showDetails.get()
                        ? ResourceStrings.getString(SmokeCursorRecyclerAdapter.this.context,
                        R.string.no_details_recorded)
                        : "");
            final Feeling feeling = FeelingCatalog.findByName(CursorUtils.getString(cursor, "Feeling"));
            final int satisfaction = CursorUtils.getInt(cursor, "Satisfaction");
            final Date smokedDate = new Date(CursorUtils.getLong(cursor, "Smoked", 0));

            // Configure feeling image
            if (feeling != null
                && feeling.id != -1) {
                // The feeling text is only replaced for a real feeling; otherwise the "not
                // specified" text from reset() stays.
                this.feelingImageSpacer.setVisibility(View.VISIBLE);
                this.feelingImageView.setImageResource(feeling.imageResId);
                this.feelingTextView.setText(feeling.getName(SmokeCursorRecyclerAdapter.this.context));
            }

            // Populate the views
            this.countTextView.setText(String.valueOf(smokeCount));
            this.dateTextView.setText(SmokeCursorRecyclerAdapter.this.dateFormat.format(smokedDate));
            this.detailsTextView.setText(details);
            // -1 marks an unrecorded value, and the "not specified" text from reset() is kept. The
            // same applies to satisfaction below.
            if (craving != -1) {
                this.cravingTextView.setText(String.valueOf(craving));
            }
            if (satisfaction != -1) {
                this.satisfactionTextView.setText(String.valueOf(satisfaction));
            }

            // Configure last smoke time
            final long lastSmoked = CursorUtils.getLong(cursor, "LastSmoked", 0);
            // Same rules as the collapsed row: nothing here runs at 0 or below, and the gap text
            // needs a count above 1.
            if (lastSmoked > 0) {
                if (smokeCount > 1) {
                    this.lastSmokeTextView.setText(
                        DurationFormatter.format(
                            SmokeCursorRecyclerAdapter.this.context,
                            lastSmoked,
                            true));
                }

                // Smoke time
                final Rating smokeTimeRating =
                        DurationCalculator.getRating(
                                RecordKey.AverageSmokeTime,
                                lastSmoked,
                                SmokeCursorRecyclerAdapter.this.smokeRepository
                                    .getSummary(
                                        DateField.SmokeTime,
                                        smokedDate).average
                        );
                // Ratings other than these three keep the green badge from reset().
                switch (smokeTimeRating) {
                    case Green:
                        this.countLayout.setBackgroundResource(R.drawable.circle_green);
                        break;
                    case Red:
                        this.countLayout.setBackgroundResource(R.drawable.circle_red);
                        break;
                    case Yellow:
                        this.countLayout.setBackgroundResource(R.drawable.circle_yellow);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
