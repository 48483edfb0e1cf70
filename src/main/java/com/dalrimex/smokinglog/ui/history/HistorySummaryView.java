/*
 * A FrameLayout that shows four averages from a SummaryStatistics: count, money, time between and
 * time spent. The constructor reads the currency format, list density and price per smoke from
 * ServiceLocator settings, then renders once. Each setter re-renders only when its value actually
 * changes, so repeating the same value costs nothing. The binding is created lazily, on the first
 * render.
 */
package com.dalrimex.smokinglog.ui.history;

import app.binding.MediaViewBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.LocaleSettings;
import app.config.SmokingSettings;
import app.history.HistorySettings;
import app.prefs.ServiceLocator;
import app.stats.SummaryStatistics;
import app.ui.binding.ViewBindingProvider;
import helpers.AndroidHelpers;

import com.dalrimex.smokinglog.models.ListDensity;
import com.dalrimex.smokinglog.models.SummariesField;
import com.dalrimex.text.format.DurationFormat;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.text.NumberFormat;

public final class HistorySummaryView extends FrameLayout {
    /**
     * Built by ViewBindingProvider on first access, which happens in the constructor's call to
     * updateSummaries.
     */
    public final Lazy viewBindingLazy;
    public ListDensity listDensity;
    public SummaryStatistics summaries;
    public NumberFormat currencyFormat;
    /**
     * Multiplied by a count to produce the money fields. For example, an averageCount of 2.5 at
     * 0.4 per smoke is formatted as 1.0 in the currency.
     */
    public float pricePerSmoke;

    private final MediaViewBinding getViewBinding() {
        return (MediaViewBinding) this.viewBindingLazy.getValue();
    }

    public final void updateSummaries() {
        // Compact density hides the executor container with GONE (8). Every other density shows it
        // with VISIBLE (0).
        final android.support.v4.media.DateRangeBinding dateRange = this.getViewBinding().mediaBinding;
        ((LinearLayout) dateRange.executor).setVisibility(ListDensity.Compact == this.listDensity ? 8 : 0);

        TextView textView = (TextView) dateRange.settings;
        SummaryStatistics currentSummaries = this.summaries;
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Each of the four TextViews is filled the same way; only the SummariesField passed to
        // format changes.
        SummariesField field = SummariesField.AverageCount;
        textView.setText(format(currentSummaries, context, field, this.pricePerSmoke, this.currencyFormat));

        textView = (TextView) dateRange.store;
        currentSummaries = this.summaries;
        context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        field = SummariesField.AverageMoney;
        textView.setText(format(currentSummaries, context, field, this.pricePerSmoke, this.currencyFormat));

        textView = (TextView) dateRange.future;
        currentSummaries = this.summaries;
        context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        field = SummariesField.AverageTimeBetween;
        textView.setText(format(currentSummaries, context, field, this.pricePerSmoke, this.currencyFormat));

        textView = (TextView) dateRange.task;
        currentSummaries = this.summaries;
        context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        field = SummariesField.AverageTimeSpent;
        textView.setText(format(currentSummaries, context, field, this.pricePerSmoke, this.currencyFormat));
    }

    /** The text shown for one field; money is the count (average or total) priced per smoke. */
    private static String format(SummaryStatistics s, Context context, SummariesField field, float pricePerSmoke, NumberFormat currencyFormat) {
        // updateSummaries asks for only the four average fields. The default branch handles any
        // field not listed, which renders totalTimeSpent.
        switch (field) {
            case AverageCount:
                // Uses the default-locale number format, not currencyFormat. By contrast,
                // TotalCount below is plain String.valueOf with no locale grouping.
                return NumberFormat.getNumberInstance().format(s.averageCount);
            case AverageMoney:
                return currencyFormat.format(s.averageCount * pricePerSmoke);
            case AverageTimeBetween:
                return AndroidHelpers.formatDuration(s.averageTimeBetween, context, DurationFormat.SHORT_TEXT);
            case AverageTimeSpent:
                return AndroidHelpers.formatDuration(s.averageTimeSpent, context, DurationFormat.SHORT_TEXT);
            case TotalCount:
                return String.valueOf(s.totalCount);
            case TotalMoney:
                return currencyFormat.format(s.totalCount * pricePerSmoke);
            default:
                return AndroidHelpers.formatDuration(s.totalTimeSpent, context, DurationFormat.SHORT_TEXT);
        }
    }

    public final ListDensity getListDensity() {
        return this.listDensity;
    }

    public final void setListDensity(ListDensity value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Enums compare by identity here, while the object setters use areEqual. In every setter,
        // an equal value skips the re-render.
        if (this.listDensity != value) {
            this.listDensity = value;
            this.updateSummaries();
        }
    }

    public final SummaryStatistics getSummaries() {
        return this.summaries;
    }

    public final void setSummaries(SummaryStatistics value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (!Intrinsics.areEqual(this.summaries, value)) {
            this.summaries = value;
            this.updateSummaries();
        }
    }

    public final NumberFormat getCurrencyFormat() {
        return this.currencyFormat;
    }

    public final void setCurrencyFormat(NumberFormat value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (!Intrinsics.areEqual(this.currencyFormat, value)) {
            this.currencyFormat = value;
            this.updateSummaries();
        }
    }

    public final float getPricePerSmoke() {
        return this.pricePerSmoke;
    }

    public final void setPricePerSmoke(float pricePerSmoke) {
        boolean unchanged;
        // A float == comparison; NaN never equals itself, so passing NaN always re-renders.
        if (this.pricePerSmoke == pricePerSmoke) {
            unchanged = true;
        } else {
            unchanged = false;
        }
        if (!unchanged) {
            this.pricePerSmoke = pricePerSmoke;
            this.updateSummaries();
        }
    }

    public HistorySummaryView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        Intrinsics.checkNotNullParameter(context, "context");
        this.viewBindingLazy = LazyKt.lazy(new ViewBindingProvider(context, 5, this));
        this.currencyFormat = ServiceLocator.get(context, LocaleSettings.class).getCurrencyFormat();
        // Reads the stored density under "history_list_density", falling back to
        // HistorySettings.defaultListDensity.
        this.listDensity = (ListDensity) ServiceLocator.get(context, HistorySettings.class).getEnum("history_list_density", HistorySettings.defaultListDensity);
        this.pricePerSmoke = ServiceLocator.get(context, SmokingSettings.class).getPricePerSmoke();
        // An empty SummaryStatistics gives the first render non-null data before setSummaries is
        // ever called.
        this.summaries = new SummaryStatistics();
        // This first render also forces the lazy binding to be created.
        this.updateSummaries();
    }
}
