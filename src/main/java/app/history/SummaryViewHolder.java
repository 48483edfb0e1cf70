/*
 * Row holder that shows one day's summary: time between smokes, count, date, time spent and money.
 * The constructor takes the row's views from the binding and then calls reset, which subclasses
 * override to show or hide the comfortable section. bind formats each field with the adapter's
 * current price per smoke and currency format, colours the time-between and count fields by goal
 * status, and alternates the row background by position.
 */
package app.history;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.list.ItemViewHolder;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.GoalValue;
import com.dalrimex.smokinglog.models.SummaryField;
import app.widget.SummaryFieldValues;

import java.time.format.DateTimeFormatter;
import kotlin.jvm.internal.Intrinsics;

public class SummaryViewHolder extends ItemViewHolder {
    public final LinearLayout comfortableLayout;
    public final TextView countView;
    public final TextView dateView;
    public final TextView moneyView;
    public final LinearLayout rootLayout;
    public final TextView timeBetweenView;
    public final TextView timeSpentView;

    public SummaryViewHolder(SummaryAdapter summaryAdapter, android.support.v4.media.DateRangeBinding binding) {
        // The binding's context field holds the row's root LinearLayout, which becomes the item
        // view.
        super(summaryAdapter, (LinearLayout) binding.context);
        Intrinsics.checkNotNullParameter(summaryAdapter, "adapter");
        LinearLayout linearLayout = (LinearLayout) binding.context;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "viewBinding.root");
        LinearLayout layoutComfortable = (LinearLayout) binding.executor;
        Intrinsics.checkNotNullExpressionValue(layoutComfortable, "viewBinding.layoutComfortable");
        this.comfortableLayout = layoutComfortable;
        TextView textViewCount = (TextView) binding.settings;
        Intrinsics.checkNotNullExpressionValue(textViewCount, "viewBinding.textViewCount");
        this.countView = textViewCount;
        TextView textViewDate = (TextView) binding.provider;
        Intrinsics.checkNotNullExpressionValue(textViewDate, "viewBinding.textViewDate");
        this.dateView = textViewDate;
        TextView textViewMoney = (TextView) binding.store;
        Intrinsics.checkNotNullExpressionValue(textViewMoney, "viewBinding.textViewMoney");
        this.moneyView = textViewMoney;
        LinearLayout layoutRoot = (LinearLayout) binding.config;
        Intrinsics.checkNotNullExpressionValue(layoutRoot, "viewBinding.rootLayout");
        this.rootLayout = layoutRoot;
        TextView textViewTimeBetween = (TextView) binding.future;
        Intrinsics.checkNotNullExpressionValue(textViewTimeBetween, "viewBinding.textViewTimeBetween");
        this.timeBetweenView = textViewTimeBetween;
        TextView textViewTimeSpent = (TextView) binding.task;
        Intrinsics.checkNotNullExpressionValue(textViewTimeSpent, "viewBinding.textViewTimeSpent");
        this.timeSpentView = textViewTimeSpent;
        // reset runs from this constructor, so an override runs before its subclass's own fields
        // are set; ComfortableSummaryViewHolder's override only uses comfortableLayout, which is
        // assigned above.
        reset();
    }

    @Override
    public final void bind(int i, Object obj) {
        Summary summary = (Summary) obj;
        Intrinsics.checkNotNullParameter(summary, "item");
        Context context = this.timeBetweenView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        SummaryAdapter summaryAdapter = (SummaryAdapter) this.adapter;
        // All four text fields go through SummaryFieldValues.format with the adapter's price per
        // smoke and currency format, differing only in the SummaryField.
        this.timeBetweenView.setText(SummaryFieldValues.format(summary, context, SummaryField.TimeBetween, summaryAdapter.getPricePerSmoke(), summaryAdapter.getCurrencyFormat()));
        Context timeBetweenColorContext = this.timeBetweenView.getContext();
        Intrinsics.checkNotNullExpressionValue(timeBetweenColorContext, "context");
        // The colour follows the goal status of this summary's average smoke time, turned into a
        // colour resource by statusColor and resolved for the view's context.
        this.timeBetweenView.setTextColor(androidx.core.content.ContextCompat.getColor(timeBetweenColorContext, app.main.ServiceNotifications.statusColor(GoalValue.AverageSmokeTime.status(summary))));
        TextView textView = this.countView;
        Context countContext = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(countContext, "context");
        textView.setText(SummaryFieldValues.format(summary, countContext, SummaryField.Count, summaryAdapter.getPricePerSmoke(), summaryAdapter.getCurrencyFormat()));
        Context countColorContext = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(countColorContext, "context");
        // Count is coloured the same way, from the smoke count goal instead.
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(countColorContext, app.main.ServiceNotifications.statusColor(GoalValue.SmokeCount.status(summary))));
        kotlin.reflect.KProperty kProperty = SummaryAdapter.PROPERTIES[1];
        // The date is formatted with the adapter's date formatter, read straight from its delegate
        // through PROPERTIES[1].
        this.dateView.setText(((DateTimeFormatter) summaryAdapter.dateFormatterDelegate.getValue(summaryAdapter, kProperty)).format(summary.getDate()));
        this.timeSpentView.setText(SummaryFieldValues.format(summary, getContext(), SummaryField.TimeSpent, summaryAdapter.getPricePerSmoke(), summaryAdapter.getCurrencyFormat()));
        this.moneyView.setText(SummaryFieldValues.format(summary, getContext(), SummaryField.Money, summaryAdapter.getPricePerSmoke(), summaryAdapter.getCurrencyFormat()));
        // Alternate row backgrounds
        if (getBindingAdapterPosition() % 2 == 0) {
            // The background is cleared explicitly because holders are recycled. Without this, a
            // holder reused for an even position would keep the odd-row highlight.
            this.rootLayout.setBackground(null);
        } else {
            // Odd positions such as 1 and 3 get the highlight; NO_POSITION is -1, and -1 % 2 is -1
            // in Java, so a holder without a position lands here too.
            this.rootLayout.setBackgroundResource(R.color.highlight_light);
        }
    }

    @Override
    public void reset() {
        // Compact rows use this version directly, so their comfortable section stays hidden.
        this.comfortableLayout.setVisibility(View.GONE);
    }
}
