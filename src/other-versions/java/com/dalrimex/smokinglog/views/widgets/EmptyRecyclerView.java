package com.dalrimex.SmokingLog.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.i;

/**
 * {@link androidx.recyclerview.widget.i} subclass that displays empty view when the
 * adapter is empty.
 */
public class EmptyRecyclerView extends i {

    /**
     * View displayed when adapter is empty.
     */
    private View emptyView;

    /**
     * Adapter data observer.
     */
    private final c dataObserver = new c() {

        // Both observer callbacks recompute the empty state.
        @Override
        public final void a() {
            updateEmptyState();
        }

        @Override
        public final void b(int positionStart) {
            updateEmptyState();
        }
    };

    /**
     * Constructor for when EmptyRecyclerView is created from xml.
     *
     * @param context The context
     * @param attrs   The xml attributes
     */
    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final void updateEmptyState() {
        // Nothing happens until both an empty view and an adapter are set. Since both setters call
        // this, their call order does not matter.
        if (emptyView != null && getAdapter() != null) {
            // A zero from a() counts as empty.
            final boolean emptyAdapter = (getAdapter().a() == 0);
            emptyView.setVisibility(emptyAdapter ? View.VISIBLE : View.GONE);
            // The list and the empty view are toggled opposite, so only one is visible.
            setVisibility(emptyAdapter ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setAdapter(i.a adapter) {
        i.a oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.b(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.a(dataObserver);
        }
        // The state is recomputed even for a null adapter, which leaves visibility unchanged.
        updateEmptyState();
    }

    /**
     * Displays {@code view} when adapter count is zero.
     *
     * @param emptyView The empty view
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }
}
