/*
 * Shows either the list or a separate empty-state view, depending on whether the adapter has any
 * items. setAdapter moves the one observer from the old adapter to the new one. setEmptyView
 * stores the companion view. Both setters then call updateEmptyState, which sets the two views to
 * opposite visibilities.
 */
package com.dalrimex.SmokingLog.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import shared.ui.common.widgets.EmptyStateObserver;

/**
 * RecyclerView management class to handle the displaying of the empty state view.
 */
public class EmptyRecyclerView extends RecyclerView {

    public final     AdapterDataObserver _observer;
    public           View                _emptyView;

    /*
    ##########################################################
    ##                        Override                      ##
    ##########################################################
     */

    /**
     * {@inheritDoc}
     */
    public EmptyRecyclerView(Context context) {

        this(context, null, 0);
    }

    /**
     * {@inheritDoc}
     */
    public EmptyRecyclerView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    /**
     * {@inheritDoc}
     */
    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        // One observer instance is kept for the view's lifetime, so the same object can later be
        // unregistered from an outgoing adapter.
        _observer = new EmptyStateObserver(this);
    }

    /*
    ##########################################################
    ##                    Public Methods                    ##
    ##########################################################
    */

    public void updateEmptyState() {

        // Nothing changes until both an empty view and an adapter exist; either can be set first
        // because both setters call this method.
        if ((_emptyView != null) && (getAdapter() != null)) {

            int __itemCount = getAdapter().getItemCount();
            // For example, 0 items shows the empty view and sets the list to GONE; 3 items do the
            // reverse.
            boolean __emptyViewVisible = (__itemCount == 0);
            _emptyView.setVisibility(__emptyViewVisible ? View.VISIBLE : View.GONE);
            setVisibility(__emptyViewVisible ? View.GONE : View.VISIBLE);
        }
    }

    /*
    ##########################################################
    ##                  Accessors / Mutators                ##
    ##########################################################
     */

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAdapter(Adapter adapter) {

        Adapter current;

        current = getAdapter();

        // Unregister before the swap so the old adapter stops notifying this view.
        if (current != null) {

            current.unregisterAdapterDataObserver(_observer);
        }

        super.setAdapter(adapter);

        if (adapter != null) {

            adapter.registerAdapterDataObserver(_observer);
        }

        // Refresh right away so visibility matches the new adapter's current count, or hides
        // nothing when the adapter is null.
        updateEmptyState();
    }

    public void setEmptyView(View emptyView) {

        _emptyView = emptyView;
        updateEmptyState();
    }
}
