/*
 * Connects the changelog header holder to its inflated row: the constructor fills the holder's two
 * buttons and three text views from the source tree, and unbind clears them again. The holder's
 * own constructor uses all five fields, so they must be set before that code reads them.
 */
package com.dalrimex.SmokingLog.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;

/**
 * ButterKnife binding class for {@link ChangelogFragment.ChangelogRecyclerAdapter.HeaderViewHolder}.
 */
public class ChangelogFragment$ChangelogRecyclerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {

    private ChangelogFragment.ChangelogRecyclerAdapter.HeaderViewHolder target;

    /**
     * Creates a new instance of the {@link ChangelogFragment$ChangelogRecyclerAdapter$HeaderViewHolder_ViewBinding} class.
     *
     * @param target Target view holder for view binding.
     * @param source View tree for the specified view holder.
     */
    public ChangelogFragment$ChangelogRecyclerAdapter$HeaderViewHolder_ViewBinding(final ChangelogFragment.ChangelogRecyclerAdapter.HeaderViewHolder target,
                                                                                   final View source) {
        this.target = target;

        target._betaButton = c_2.c(source, R.id.button_beta, "field '_betaButton'", Button.class);
        target.line1 = c_2.c(source, R.id.textview_line1, "field 'line1'", TextView.class);
        target.line2 = c_2.c(source, R.id.textview_line2, "field 'line2'", TextView.class);
        target.line3 = c_2.c(source, R.id.textview_line3, "field 'line3'", TextView.class);
        target._rateButton = c_2.c(source, R.id.button_rate, "field '_rateButton'", Button.class);
    }

    @Override
    public void unbind() {
        ChangelogFragment.ChangelogRecyclerAdapter.HeaderViewHolder target = this.target;
        // A second unbind call throws instead of doing nothing, unlike the fragment binding, which
        // simply returns; the local copy lets this.target be cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the holder outlive its views without keeping them
        // reachable.
        target._betaButton = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target._rateButton = null;
    }
}
