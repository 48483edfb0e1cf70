/*
 * Assigns FeelingsActivity's empty-state text view, taken from the framework id
 * android.R.id.empty, and its recycler view. onCreate uses both right after setContentView, so
 * they must be bound by then.
 */
package com.dalrimex.SmokingLog.activities;

import android.view.View;
import android.widget.TextView;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.widgets.EmptyRecyclerView;

/**
 * View bindings for {@link FeelingsActivity}
 */
public class FeelingsActivity_ViewBinding extends Activity_ViewBinding
{
    public FeelingsActivity_ViewBinding(FeelingsActivity target, View root)
    {
        super(target, root);
        target._emptyTextView = c_2.c(root, android.R.id.empty, "field '_emptyTextView'", TextView.class);
        target._recyclerView = c_2.c(root, R.id.recyclerview, "field '_recyclerView'", EmptyRecyclerView.class);
    }
}
