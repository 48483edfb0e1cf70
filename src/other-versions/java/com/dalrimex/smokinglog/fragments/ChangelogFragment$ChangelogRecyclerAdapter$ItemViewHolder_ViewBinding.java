package com.dalrimex.SmokingLog.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;

/**
 * ButterKnife binding class for {@link ChangelogFragment.ChangelogRecyclerAdapter.ItemViewHolder}.
 */
public class ChangelogFragment$ChangelogRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {

    /**
     * Creates a new instance of the {@link ChangelogFragment$ChangelogRecyclerAdapter$ItemViewHolder_ViewBinding} class.
     *
     * @param target Target view holder for view binding.
     * @param source View tree for the specified view holder.
     */
    public ChangelogFragment$ChangelogRecyclerAdapter$ItemViewHolder_ViewBinding(final ChangelogFragment.ChangelogRecyclerAdapter.ItemViewHolder target,
                                                                                 final View source) {
        // bind and recycle use both fields on every row, so changelog_list_item must contain
        // layout_updates as a LinearLayout and textview_title as a TextView.
        target.updates = c_2.c(source, R.id.layout_updates, "field 'updates'", LinearLayout.class);
        target.title = c_2.c(source, R.id.textview_title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
