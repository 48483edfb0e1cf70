/*
 * Updates the feelings-management screen from observed values, as a one-argument Kotlin function
 * whose branch is fixed by the index given at construction. Index 0 takes a chosen deleted filter
 * and writes a new filter into the view model's state flow. Index 1 puts a feeling list into the
 * adapter, and 2 pushes a screen state into the state view. Any other index shows or hides the
 * toolbar progress indicator. Every branch returns Unit, as Kotlin callers of a Function1 expect.
 */
package app.feeling.manage;

import android.view.View;

import com.dalrimex.smokinglog.models.DeletedFilter;
import com.dalrimex.smokinglog.ui.feeling.manage.ManageFeelingsActivity;
import com.dalrimex.widgets.StateView;

import app.feelings.FeelingFilter;
import app.feelings.FeelingsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.ui.list.ItemListAdapter;

import app.state.ScreenState;

import com.dalrimex.SmokingLog.R;

import helpers.AndroidHelpers;

/**
 * One class serves four observers, so the branch index must match the value type that observer
 * delivers, or the casts in invoke fail.
 */
public final class ManageFeelingsUiUpdater extends Lambda implements Function1 {
    // Selects which of the screen updates this instance performs
    public final int which;
    public final ManageFeelingsActivity activity;

    public ManageFeelingsUiUpdater(ManageFeelingsActivity activity, int i) {
        super(1);
        this.which = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object input) {
        // Index 0 expects a DeletedFilter, 1 a List, 2 a ScreenState and any other value a
        // Boolean.
        switch (this.which) {
            case 0:
                DeletedFilter filter = (DeletedFilter) input;
                int i = ManageFeelingsActivity.NO_ID;
                FeelingsViewModel viewModel = (ManageFeelingsViewModel) this.activity.viewModelLazy.getValue();
                Intrinsics.checkNotNullExpressionValue(filter, "filter");
                MutableStateFlow mutableFlow = viewModel.filterFlow();
                // The current search text is kept, so changing the deleted filter never clears a
                // search in progress; for example, search "tired" with Active becomes search
                // "tired" with the new filter.
                FeelingFilter value = (FeelingFilter) viewModel.filterFlow().getValue();
                String search = value.search;
                value.getClass();
                // Writing a new object to the state flow lets its collectors see the change; a
                // value equal to the current one is not re-emitted.
                mutableFlow.setValue(new FeelingFilter(search, filter));
                break;
            case 1:
                ItemListAdapter itemListAdapter = this.activity.adapter;
                Intrinsics.checkNotNullExpressionValue((List) input, "feelings");
                // The whole list replaces the adapter contents in one call rather than being
                // merged item by item.
                itemListAdapter.setItems((List) input);
                break;
            case 2:
                ScreenState screenState = (ScreenState) input;
                int i2 = ManageFeelingsActivity.NO_ID;
                StateView stateView = this.activity.getViewBinding().stateView;
                Intrinsics.checkNotNullExpressionValue(screenState, "value");
                stateView.setViewState(screenState);
                break;
            default:
                Boolean visible = (Boolean) input;
                int i3 = ManageFeelingsActivity.NO_ID;
                // The indicator is looked up inside the toolbar's children each time, not cached,
                // and is then toggled.
                View view = AndroidHelpers.findViewByIdInChildren(this.activity.getViewBinding().toolbarBinding.root, R.id.progress_indicator);
                Intrinsics.checkNotNullExpressionValue(visible, "value");
                // A hidden indicator takes no layout space.
                view.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                break;
        }
        return Unit.INSTANCE;
    }
}
