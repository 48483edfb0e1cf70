/*
 * Applies one kind of value for SmokeListFragment to its views, to its adapter, or back into its
 * view model, with caseIndex choosing which. invoke casts the value by index: screen state (0),
 * traffic light (3), list density (4), item list (7) and summary (8) are handled inline. Boolean
 * indices 1, 2, 5 and 6, and any index outside 0 to 10, go to applyBoolean, while formatter
 * indices 9 and 10 go to applyFormatter. Both helpers switch on the same caseIndex, and every
 * branch throws on a null value.
 */
package app.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import app.data.converters.TrafficLight;
import app.state.ScreenState;
import app.ui.list.ItemListAdapter;
import kotlin.jvm.functions.Function1;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.ListDensity;
import com.dalrimex.smokinglog.models.SummaryField;
import com.dalrimex.smokinglog.ui.smoke.list.SmokeListFragment;
import com.dalrimex.smokinglog.widget.SummaryView;
import com.dalrimex.widgets.StateView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.time.format.DateTimeFormatter;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SmokeListObserver extends Lambda implements Function1 {
    public final int caseIndex;
    public final SmokeListFragment fragment;

    public SmokeListObserver(SmokeListFragment smokeListFragment, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.fragment = smokeListFragment;
    }

    /**
     * Reached with index 1, 2, 5 or 6, or with any index outside 0 to 10; that last group lands in
     * the default branch.
     */
    public final void applyBoolean(Boolean bool) {
        int caseIndex = this.caseIndex;
        SmokeListFragment smokeListFragment = this.fragment;
        switch (caseIndex) {
            case 1:
                int defaultInt = SmokeListFragment.DEFAULT_INT;
                LinearProgressIndicator linearProgressIndicator = smokeListFragment.getViewBinding().progressBar;
                Intrinsics.checkNotNullExpressionValue(linearProgressIndicator, "viewBinding.progressBar");
                Intrinsics.checkNotNullExpressionValue(bool, "value");
                helpers.AndroidHelpers.setVisible(linearProgressIndicator, bool);
                // The progress bar shows while the value is true. During that time firstBind is
                // false and the selection observer is off, and a false value turns both back on,
                // observer first.
                if (bool.booleanValue()) {
                    smokeListFragment.getAdapter().firstBind.set(false);
                    smokeListFragment.selectionObserver.setEnabled(false);
                    return;
                } else {
                    smokeListFragment.selectionObserver.setEnabled(true);
                    smokeListFragment.getAdapter().firstBind.set(true);
                    return;
                }
            case 2:
                int defaultInt2 = SmokeListFragment.DEFAULT_INT;
                SmokeListAdapter adapter = smokeListFragment.getAdapter();
                Intrinsics.checkNotNullExpressionValue(bool, "value");
                boolean booleanValue = bool.booleanValue();
                // ObservableProperty.setValue runs the delegate's change hooks; thisRef is null
                // and the KProperty comes from PROPERTIES[0].
                kotlin.properties.ObservableProperty enableDuration = adapter.enableDuration;
                kotlin.reflect.KProperty property = SmokeListAdapter.PROPERTIES[0];
                enableDuration.setValue(null, property, booleanValue);
                return;
            case 5:
                int defaultInt3 = SmokeListFragment.DEFAULT_INT;
                SummaryView summaryView = smokeListFragment.getViewBinding().summaryView;
                SummaryField summaryField = SummaryField.Money;
                Intrinsics.checkNotNullExpressionValue(bool, "value");
                // A hidden field takes no space.
                summaryView.setFieldVisibility(summaryField, bool.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 6:
                int defaultInt4 = SmokeListFragment.DEFAULT_INT;
                SummaryView summaryView2 = smokeListFragment.getViewBinding().summaryView;
                // Case 6 applies the same true-to-VISIBLE, false-to-GONE rule to the time spent
                // field.
                SummaryField summaryField2 = SummaryField.TimeSpent;
                Intrinsics.checkNotNullExpressionValue(bool, "value");
                summaryView2.setFieldVisibility(summaryField2, bool.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            default:
                // Reached only from invoke's default branch, for an index outside 0 to 10. It
                // stores the value in HomeViewModel's primaryFlow and forces that lazy.
                int defaultInt5 = SmokeListFragment.DEFAULT_INT;
                HomeViewModel viewModel = smokeListFragment.getViewModel();
                Intrinsics.checkNotNullExpressionValue(bool, "value");
                boolean booleanValue2 = bool.booleanValue();
                kotlinx.coroutines.flow.MutableStateFlow flow = (kotlinx.coroutines.flow.MutableStateFlow) viewModel.primaryFlow.getValue();
                Boolean boxed = booleanValue2;
                flow.setValue(boxed);
                return;
        }
    }

    /**
     * Reached with index 9 or 10; index 10 falls to the default branch.
     */
    public final void applyFormatter(DateTimeFormatter dateTimeFormatter) {
        int caseIndex = this.caseIndex;
        SmokeListFragment smokeListFragment = this.fragment;
        switch (caseIndex) {
            case 9:
                int defaultInt = SmokeListFragment.DEFAULT_INT;
                SmokeListAdapter adapter = smokeListFragment.getAdapter();
                Intrinsics.checkNotNullExpressionValue(dateTimeFormatter, "value");
                adapter.getClass();
                kotlin.reflect.KProperty property = SmokeListAdapter.PROPERTIES[2];
                // The adapter's time formatter is a delegated property, set through its
                // ObservableProperty with PROPERTIES[2].
                adapter.timeFormatter.setValue(null, property, dateTimeFormatter);
                return;
            default:
                int defaultInt2 = SmokeListFragment.DEFAULT_INT;
                // Index 10 sends the formatter back into HomeViewModel's chartLazy flow rather
                // than to a view.
                HomeViewModel viewModel = smokeListFragment.getViewModel();
                Intrinsics.checkNotNullExpressionValue(dateTimeFormatter, "value");
                ((MutableStateFlow) viewModel.chartLazy.getValue()).setValue(dateTimeFormatter);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int caseIndex = this.caseIndex;
        SmokeListFragment smokeListFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                ScreenState screenState = (ScreenState) obj;
                int defaultInt = SmokeListFragment.DEFAULT_INT;
                StateView stateView = smokeListFragment.getViewBinding().stateView;
                Intrinsics.checkNotNullExpressionValue(screenState, "value");
                stateView.setViewState(screenState);
                return unit;
            case 1:
                // Indices 1 and 2 both go to applyBoolean, which tells them apart by caseIndex.
                applyBoolean((Boolean) obj);
                return unit;
            case 2:
                applyBoolean((Boolean) obj);
                return unit;
            case 3:
                TrafficLight trafficLight = (TrafficLight) obj;
                int defaultInt2 = SmokeListFragment.DEFAULT_INT;
                // Both the tint and the icon of the floating button follow the traffic light.
                FloatingActionButton floatingActionButton = smokeListFragment.getViewBinding().button;
                Intrinsics.checkNotNullExpressionValue(trafficLight, "value");
                Context requireContext = smokeListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Maps by ordinal: 0 gives the green tint, 1 yellow and 2 red, and any other
                // ordinal throws NoWhenBranchMatchedException. For Yellow, ordinal 1 gives
                // dalrimex_yellow_secondary and, since it is not Green, the no smoking icon.
                int ordinal = trafficLight.ordinal();
                int colorRes;
                if (ordinal == 0) {
                    colorRes = R.color.dalrimex_green_secondary;
                } else if (ordinal == 1) {
                    colorRes = R.color.dalrimex_yellow_secondary;
                } else {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    colorRes = R.color.dalrimex_red_secondary;
                }
                // ContextCompat.getColor resolves the color resource for the given context, and
                // valueOf makes a one-color list used for every view state.
                ColorStateList valueOf = ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(requireContext, colorRes));
                Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(getButtonColor(context))");
                floatingActionButton.setBackgroundTintList(valueOf);
                // Only Green shows the smoking icon; yellow and red both show the no smoking icon.
                floatingActionButton.setImageResource(TrafficLight.Green == trafficLight ? R.drawable.ic_baseline_smoking_24 : R.drawable.ic_baseline_no_smoking_24);
                return unit;
            case 4:
                ListDensity listDensity = (ListDensity) obj;
                int defaultInt3 = SmokeListFragment.DEFAULT_INT;
                SmokeListAdapter adapter = smokeListFragment.getAdapter();
                Intrinsics.checkNotNullExpressionValue(listDensity, "value");
                adapter.getClass();
                kotlin.reflect.KProperty property = SmokeListAdapter.PROPERTIES[1];
                // PROPERTIES[1] is passed as the KProperty for the density property's
                // ObservableProperty delegate.
                adapter.listDensity.setValue(null, property, listDensity);
                return unit;
            case 5:
                applyBoolean((Boolean) obj);
                return unit;
            case 6:
                applyBoolean((Boolean) obj);
                return unit;
            case 7:
                List list = (List) obj;
                int defaultInt4 = SmokeListFragment.DEFAULT_INT;
                ItemListAdapter adapter2 = smokeListFragment.getAdapter();
                Intrinsics.checkNotNullExpressionValue(list, "value");
                // The adapter receives the complete list in a single setItems call.
                adapter2.setItems(list);
                return unit;
            case 8:
                Summary summary = (Summary) obj;
                int defaultInt5 = SmokeListFragment.DEFAULT_INT;
                SummaryView summaryView = smokeListFragment.getViewBinding().summaryView;
                Intrinsics.checkNotNullExpressionValue(summary, "value");
                summaryView.setSummary(summary);
                return unit;
            case 9:
                applyFormatter((DateTimeFormatter) obj);
                return unit;
            case 10:
                applyFormatter((DateTimeFormatter) obj);
                return unit;
            default:
                applyBoolean((Boolean) obj);
                return unit;
        }
    }
}
