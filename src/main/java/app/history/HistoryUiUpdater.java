/*
 * Observer callback that applies one view model value to the history fragment's views, the branch
 * fixed by caseId: date range subtitle, list density, summary statistics, screen state, loading
 * indicator, currency format, date formatter, or price per smoke. Values the rows need go into the
 * adapter's property delegates and, where the summary header shows them too, into the summary
 * view. Each branch casts its argument to its case's type, so a caseId must be paired with the
 * flow of that type.
 */
package app.history;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.state.LoadState;
import app.state.ScreenState;
import app.stats.SummaryStatistics;

import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.ListDensity;
import com.dalrimex.smokinglog.ui.history.HistoryFragment;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.time.format.DateTimeFormatter;

import java.text.NumberFormat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HistoryUiUpdater extends Lambda implements Function1 {
    public final int caseId;
    public final HistoryFragment fragment;

    public HistoryUiUpdater(HistoryFragment historyFragment, int i) {
        super(1);
        this.caseId = i;
        this.fragment = historyFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.caseId;
        HistoryFragment historyFragment = this.fragment;
        switch (i) {
            case 0: {
                DateRange dateRange = (DateRange) obj;
                int defaultValue = HistoryFragment.DEFAULT_VALUE;
                Toolbar toolbar = (MaterialToolbar) historyFragment.getViewBinding().toolbarLayout.toolbar;
                Context contextRequireContext = historyFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
                // The subtitle is the range's label resolved against the fragment's context;
                // requireContext throws if the fragment is not attached.
                toolbar.setSubtitle(dateRange.resolveLabel(contextRequireContext));
                return unit;
            }
            case 1: {
                ListDensity listDensity = (ListDensity) obj;
                int defaultValue = HistoryFragment.DEFAULT_VALUE;
                kotlin.reflect.KProperty kProperty = SummaryAdapter.PROPERTIES[2];
                // PROPERTIES[2] is the listDensity reference; getItemViewType reads this same
                // delegate, so rows created afterwards use the new density's holder.
                historyFragment.getAdapter().listDensityDelegate.setValue(null, kProperty, listDensity);
                historyFragment.getViewBinding().summaryView.setListDensity(listDensity);
                return unit;
            }
            case 2: {
                SummaryStatistics summaryStatistics = (SummaryStatistics) obj;
                int defaultValue = HistoryFragment.DEFAULT_VALUE;
                // The list gets the per-day entries while the summary view gets the whole
                // statistics object.
                historyFragment.getAdapter().setItems(summaryStatistics.entries);
                historyFragment.getViewBinding().summaryView.setSummaries(summaryStatistics);
                return unit;
            }
            case 3: {
                ScreenState screenState = (ScreenState) obj;
                int defaultValue = HistoryFragment.DEFAULT_VALUE;
                historyFragment.getViewBinding().stateView.setViewState(screenState);
                // A state other than CONTENT, LOADING or NO_DATA leaves the visibility unchanged.
                if (Intrinsics.areEqual(screenState, LoadState.CONTENT)) {
                    historyFragment.getViewBinding().summaryView.setVisibility(View.VISIBLE);
                } else if (Intrinsics.areEqual(screenState, LoadState.LOADING) || Intrinsics.areEqual(screenState, LoadState.NO_DATA)) {
                    historyFragment.getViewBinding().summaryView.setVisibility(View.GONE);
                }
                return unit;
            }
            case 4: {
                Boolean loading = (Boolean) obj;
                int defaultValue = HistoryFragment.DEFAULT_VALUE;
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) historyFragment.getViewBinding().toolbarLayout.progressBar;
                Intrinsics.checkNotNullExpressionValue(linearProgressIndicator, "viewBinding.toolbarLayout.progressBar");
                Intrinsics.checkNotNullExpressionValue(loading, "value");
                // A null Boolean fails the check above, so setVisible always gets a real value.
                helpers.AndroidHelpers.setVisible(linearProgressIndicator, loading);
                return unit;
            }
            case 5: {
                NumberFormat numberFormat = (NumberFormat) obj;
                int defaultValue = HistoryFragment.DEFAULT_VALUE;
                kotlin.reflect.KProperty kProperty = SummaryAdapter.PROPERTIES[0];
                // PROPERTIES[0] is currencyFormat; rows and the summary header both format money
                // with it.
                historyFragment.getAdapter().currencyFormatDelegate.setValue(null, kProperty, numberFormat);
                historyFragment.getViewBinding().summaryView.setCurrencyFormat(numberFormat);
                return unit;
            }
            case 6: {
                DateTimeFormatter dateTimeFormatter = (DateTimeFormatter) obj;
                int defaultValue = HistoryFragment.DEFAULT_VALUE;
                kotlin.reflect.KProperty kProperty = SummaryAdapter.PROPERTIES[1];
                // Only the adapter is given the date formatter; this branch breaks to the shared
                // return instead of returning.
                historyFragment.getAdapter().dateFormatterDelegate.setValue(null, kProperty, dateTimeFormatter);
                break;
            }
            // Any caseId outside 0 to 6 lands here and treats obj as the price per smoke.
            default: {
                Float pricePerSmoke = (Float) obj;
                int defaultValue = HistoryFragment.DEFAULT_VALUE;
                kotlin.reflect.KProperty kProperty = SummaryAdapter.PROPERTIES[3];
                // The delegate stores the unboxed float and the summary view the boxed value; a
                // null Float fails at floatValue before either is set.
                historyFragment.getAdapter().pricePerSmokeDelegate.setValue(null, kProperty, pricePerSmoke.floatValue());
                historyFragment.getViewBinding().summaryView.setPricePerSmoke(pricePerSmoke);
                break;
            }
        }
        // Reached only by the last two branches; the others return the same Unit themselves.
        return unit;
    }
}
