/*
 * Binds one SmokeDetails to a list row that shows a count badge, the smoke time, an optional
 * duration and the time since the previous smoke. The holder takes its views from a
 * BaseSmokeItemViews and reads display settings and the pending-check id from the SmokeListAdapter
 * that created it. Checked state comes from the adapter's selection tracker. It sets the row's
 * activated flag and decides which of the count badge's two layers is visible. The adapter's
 * pendingCheckedId marks the single row whose check change gets animated, and bind clears it once
 * that row is bound.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.SmokeDetails;
import com.dalrimex.smokinglog.models.GoalType;
import com.dalrimex.smokinglog.ui.smoke.list.SmokeListCountView;
import com.dalrimex.text.format.DurationFormat;

import helpers.AndroidHelpers;
import app.resources.LocalizedStrings;
import app.binding.SmokeListCountBinding;
import app.selection.RecyclerAdapterBase;
import app.ui.list.ItemViewHolder;
import java.time.Duration;
import java.time.format.DateTimeFormatter;

public class BaseSmokeViewHolder extends ItemViewHolder {
    public static final int DEFAULT_VALUE = 0;

    public final SmokeListCountView countView;

    public final TextView dateView;

    public final View dividerView;

    public final TextView durationView;

    public final TextView lastSmokeView;

    /**
     * Only the five views this class uses are copied, because the remaining fields of views are
     * null when they come from the compact binding.
     */
    public BaseSmokeViewHolder(final SmokeListAdapter adapter, final BaseSmokeItemViews views) {
        super(adapter, views.root);
        countView = views.countView;
        dateView = views.dateView;
        dividerView = views.dividerView;
        durationView = views.durationView;
        lastSmokeView = views.lastSmokeView;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        // Focus and checked state are combined, so a focused row stays activated even when it is
        // not selected.
        updateActivated(view, hasFocus);
    }

    @Override
    public void bind(final int position, final Object item) {
        // Casts the item to SmokeDetails and forwards to the typed overload with the arguments
        // swapped; any other item type throws ClassCastException.
        bind((SmokeDetails) item, position);
    }

    @Override
    public void reset() {
        // Puts the row into its empty look: time and duration text cleared, divider and duration
        // hidden, last smoke shown as a dash. bind changes the duration views only when durations
        // are enabled, and it changes the last-smoke text only when the previous interval is
        // known.
        countView.resetState();
        dateView.setText(null);
        dividerView.setVisibility(View.GONE);
        durationView.setText(null);
        durationView.setVisibility(View.GONE);
        String dash = LocalizedStrings.getString(getContext(), R.string.dash);
        lastSmokeView.setText(dash);
    }

    public void bind(final SmokeDetails item, final int position) {
        itemView.setActivated(isChecked());
        SmokeListAdapter adapter = (SmokeListAdapter) this.adapter;
        // Counts from the end of the list: with 10 items, position 0 shows 10 and position 9 shows
        // 1.
        int count = adapter.getItemCount() - position;
        Duration timeBetweenSmokes = item.getPrevious();
        countView.setCount(count);
        Duration previous = item.getPrevious();
        Duration timeBetweenSmokesGoal = item.getTimeBetweenSmokesGoal();
        // Ratio of the time since the previous smoke to the goal, -1 when unknown
        double progress = -1.0;
        // A null or negative interval leaves progress at -1. Otherwise, for example, 30 minutes
        // against a 60 minute goal gives 0.5, and 90 minutes gives 1.5.
        if (previous != null && !previous.isNegative()) {
            double elapsedMillis = previous.toMillis();
            double goalMillis = timeBetweenSmokesGoal.toMillis();
            if (elapsedMillis > -1.0) {
                progress = elapsedMillis / goalMillis;
            }
        }
        // The goal type turns the ratio into a status, and that status sets the badge's goal
        // state.
        countView.setGoalState(GoalType.TimeBetweenSmokes.statusFor(progress));
        boolean checked = isChecked();
        // Animates only while the adapter's firstBind flag is set and this row is the one whose
        // check state just changed. All other rows jump straight to the final alpha values.
        boolean animate = adapter.firstBind.get() && adapter.pendingCheckedId == getItemId();
        SmokeListCountBinding viewBinding = countView.binding;
        if (checked) {
            if (animate) {
                Context context = countView.getContext();
                FrameLayout checkedView = (FrameLayout) viewBinding.layoutChecked;
                // This local countView is the badge's count layer, a FrameLayout from the binding,
                // and it shadows the field of the same name.
                FrameLayout countView = (FrameLayout) viewBinding.layoutCount;
                // The last argument sets the direction: false here, where the row has become
                // checked, and true in the unchecked branch below.
                CountCrossfade.crossfade(context, checkedView, countView, false);
            } else {
                ((FrameLayout) viewBinding.layoutChecked).setAlpha(1.0F);
                ((FrameLayout) viewBinding.layoutCount).setAlpha(0.0F);
            }
        } else if (animate) {
            Context context = countView.getContext();
            FrameLayout checkedView = (FrameLayout) viewBinding.layoutChecked;
            FrameLayout countView = (FrameLayout) viewBinding.layoutCount;
            CountCrossfade.crossfade(context, checkedView, countView, true);
        } else {
            ((FrameLayout) viewBinding.layoutChecked).setAlpha(0.0F);
            ((FrameLayout) viewBinding.layoutCount).setAlpha(1.0F);
        }
        // Reads the current formatter through the adapter's observer, keyed by PROPERTIES[2]. The
        // enableDuration read below uses index 0.
        DateTimeFormatter timeFormatter = (DateTimeFormatter) adapter.timeFormatter.getValue(
                adapter,
                SmokeListAdapter.PROPERTIES[2]
        );
        String smokeTimeText = timeFormatter.format(item.getTime());
        dateView.setText(smokeTimeText);
        boolean enableDuration = (Boolean) adapter.enableDuration.getValue(adapter, SmokeListAdapter.PROPERTIES[0]);
        if (enableDuration) {
            dividerView.setVisibility(View.VISIBLE);
            Duration smokeDuration = item.getDuration();
            String durationText = AndroidHelpers.formatDuration(
                    smokeDuration,
                    getContext(),
                    DurationFormat.LONG_NUMBERS
            );
            durationView.setText(durationText);
            durationView.setVisibility(View.VISIBLE);
        }
        if (timeBetweenSmokes != null) {
            String daysSince = AndroidHelpers.formatDuration(
                    timeBetweenSmokes,
                    getContext(),
                    DurationFormat.SHORT_TEXT
            );
            lastSmokeView.setText(daysSince);
        }
        // Clearing the pending id after its row is bound stops later rebinds of that row from
        // animating again.
        if (adapter.pendingCheckedId == getItemId()) {
            adapter.pendingCheckedId = -1L;
        }
    }

    /**
     * Check to see if the current list item is checked.
     *
     * @return true if item is checked, false otherwise
     */
    public final boolean isChecked() {
        RecyclerAdapterBase listAdapter = (RecyclerAdapterBase) adapter;
        long id = getItemId();
        androidx.recyclerview.selection.SelectionTracker selectionTracker = listAdapter.selectionTracker;
        // With no selection tracker, no row counts as checked.
        return selectionTracker != null ? selectionTracker.isSelected(Long.valueOf(id)) : false;
    }

    public final void updateActivated(final View v, final boolean hasFocus) {
        boolean pressed = hasFocus || isChecked();
        itemView.setActivated(pressed);
    }
}
