package app.home;

import android.content.Context;
import android.content.res.ColorStateList;

import app.data.converters.TrafficLight;
import app.state.ScreenState;
import app.ui.list.ItemListAdapter;
import operators.l_2;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.ListDensity;
import com.dalrimex.smokinglog.models.SummaryField;
import com.dalrimex.smokinglog.ui.smoke.list.SmokeListFragment;
import com.dalrimex.smokinglog.widget.SummaryView;
import com.dalrimex.widgets.StateView;
import com.google.android.gms.internal.play_billing.e0_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.time.format.DateTimeFormatter;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import qh.p0_2;

/**
 * caseIndex picks the target: 0 state view, 1 progress, 2 duration, 3 button colour, 4 density, 5
 * money, 6 time spent, 7 items, 8 summary, 9 time formatter, 10 chart formatter, else primaryFlow.
 */
public final class SmokeListObserver extends dh.g_2 implements l_2 {
    public final int caseIndex;
    public final SmokeListFragment fragment;

    public SmokeListObserver(SmokeListFragment smokeListFragment, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.fragment = smokeListFragment;
    }

    /**
     * The boolean cases share this method. An index not listed here sends the value to the home
     * view model's primaryFlow.
     */
    public final void applyBoolean(Boolean bool) {
        int caseIndex = this.caseIndex;
        SmokeListFragment smokeListFragment = this.fragment;
        switch (caseIndex) {
            case 1:
                int defaultInt = SmokeListFragment.DEFAULT_INT;
                LinearProgressIndicator linearProgressIndicator = smokeListFragment.getViewBinding().progressBar;
                pe.b_2.l(linearProgressIndicator, "viewBinding.progressBar");
                pe.b_2.l(bool, "value");
                qa.f_2.M(linearProgressIndicator, bool);
                // While loading, firstBind is cleared and selection observing paused. When loading
                // ends both are re-enabled, observer first.
                if (bool.booleanValue()) {
                    smokeListFragment.getAdapter().firstBind.set(false);
                    smokeListFragment.selectionObserver.setActive(false);
                    return;
                } else {
                    smokeListFragment.selectionObserver.setActive(true);
                    smokeListFragment.getAdapter().firstBind.set(true);
                    return;
                }
            case 2:
                int defaultInt2 = SmokeListFragment.DEFAULT_INT;
                SmokeListAdapter adapter = smokeListFragment.getAdapter();
                pe.b_2.l(bool, "value");
                boolean booleanValue = bool.booleanValue();
                fh.a_2 enableDuration = adapter.enableDuration;
                // The PROPERTIES index must match the delegate: 0 for enableDuration, 1 for
                // listDensity, 2 for timeFormatter.
                jh.g_2 property = SmokeListAdapter.PROPERTIES[0];
                enableDuration.c(booleanValue, property);
                return;
            case 5:
                int defaultInt3 = SmokeListFragment.DEFAULT_INT;
                SummaryView summaryView = smokeListFragment.getViewBinding().summaryView;
                SummaryField summaryField = SummaryField.Money;
                pe.b_2.l(bool, "value");
                // 0 and 8 are View.VISIBLE and View.GONE, so a hidden field takes no space.
                summaryView.setFieldVisibility(summaryField, bool.booleanValue() ? 0 : 8);
                return;
            case 6:
                int defaultInt4 = SmokeListFragment.DEFAULT_INT;
                SummaryView summaryView2 = smokeListFragment.getViewBinding().summaryView;
                SummaryField summaryField2 = SummaryField.TimeSpent;
                pe.b_2.l(bool, "value");
                summaryView2.setFieldVisibility(summaryField2, bool.booleanValue() ? 0 : 8);
                return;
            default:
                int defaultInt5 = SmokeListFragment.DEFAULT_INT;
                HomeViewModel viewModel = smokeListFragment.getViewModel();
                pe.b_2.l(bool, "value");
                boolean booleanValue2 = bool.booleanValue();
                qh.y_2 flow = (qh.y_2) viewModel.primaryFlow.getValue();
                Boolean boxed = booleanValue2;
                ((p0_2) flow).j(boxed);
                return;
        }
    }

    /**
     * Formatter cases: 9 feeds the adapter, and any other index feeds the chart holder.
     */
    public final void applyFormatter(DateTimeFormatter dateTimeFormatter) {
        int caseIndex = this.caseIndex;
        SmokeListFragment smokeListFragment = this.fragment;
        switch (caseIndex) {
            case 9:
                int defaultInt = SmokeListFragment.DEFAULT_INT;
                SmokeListAdapter adapter = smokeListFragment.getAdapter();
                pe.b_2.l(dateTimeFormatter, "value");
                adapter.getClass();
                jh.g_2 property = SmokeListAdapter.PROPERTIES[2];
                adapter.timeFormatter.c(dateTimeFormatter, property);
                return;
            default:
                int defaultInt2 = SmokeListFragment.DEFAULT_INT;
                HomeViewModel viewModel = smokeListFragment.getViewModel();
                pe.b_2.l(dateTimeFormatter, "value");
                ((p0_2) (qh.y_2) viewModel.chartLazy.getValue()).j(dateTimeFormatter);
                return;
        }
    }

    @Override
    public final Object g(Object obj) {
        // Every branch returns unit; nothing is reported back to the caller.
        rg.i_2 unit = rg.i_2.a;
        int caseIndex = this.caseIndex;
        SmokeListFragment smokeListFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                ScreenState screenState = (ScreenState) obj;
                int defaultInt = SmokeListFragment.DEFAULT_INT;
                StateView stateView = smokeListFragment.getViewBinding().stateView;
                pe.b_2.l(screenState, "value");
                stateView.setViewState(screenState);
                return unit;
            case 1:
                // Cases 1, 2, 5, 6 and default share applyBoolean, which dispatches again on
                // caseIndex.
                applyBoolean((Boolean) obj);
                return unit;
            case 2:
                applyBoolean((Boolean) obj);
                return unit;
            case 3:
                TrafficLight trafficLight = (TrafficLight) obj;
                int defaultInt2 = SmokeListFragment.DEFAULT_INT;
                FloatingActionButton floatingActionButton = smokeListFragment.getViewBinding().button;
                pe.b_2.l(trafficLight, "value");
                Context requireContext = smokeListFragment.requireContext();
                pe.b_2.l(requireContext, "requireContext()");
                // Colour follows enum order: ordinal 0 is green, 1 yellow, 2 red. Any further
                // constant throws NoWhenBranchMatchedException.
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
                ColorStateList valueOf = ColorStateList.valueOf(e0_2.z(requireContext, colorRes));
                pe.b_2.l(valueOf, "valueOf(getButtonColor(context))");
                floatingActionButton.setBackgroundTintList(valueOf);
                // Only Green shows the smoking icon; yellow and red both show the no-smoking icon.
                floatingActionButton.setImageResource(TrafficLight.Green == trafficLight ? R.drawable.ic_baseline_smoking_24 : R.drawable.ic_baseline_no_smoking_24);
                return unit;
            case 4:
                ListDensity listDensity = (ListDensity) obj;
                int defaultInt3 = SmokeListFragment.DEFAULT_INT;
                SmokeListAdapter adapter = smokeListFragment.getAdapter();
                pe.b_2.l(listDensity, "value");
                adapter.getClass();
                jh.g_2 property = SmokeListAdapter.PROPERTIES[1];
                adapter.listDensity.c(listDensity, property);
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
                pe.b_2.l(list, "value");
                adapter2.setItems(list);
                return unit;
            case 8:
                Summary summary = (Summary) obj;
                int defaultInt5 = SmokeListFragment.DEFAULT_INT;
                SummaryView summaryView = smokeListFragment.getViewBinding().summaryView;
                pe.b_2.l(summary, "value");
                summaryView.setSummary(summary);
                return unit;
            case 9:
                // Indices 9 and 10 both go to applyFormatter, which splits them again.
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
