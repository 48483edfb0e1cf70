package com.dalrimex.SmokingLog.activities;

import android.view.View;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;

import shared.smoking.core.listeners.LayoutClickListener;

/**
 * SnackbarActivity View Binder
 */
public class SnackbarActivity_ViewBinding extends Activity_ViewBinding
{

    /**
     * Constructor
     *
     * @param target - SnackbarActivity to bind views to
     * @param source - The view hierarchy where the views live
     */
    public SnackbarActivity_ViewBinding(SnackbarActivity target, View source)
    {
        super(target, source);
        // The root layout is the view the snackbar is attached to.
        target._layoutRoot = c_2.a(source, R.id.layout_root, "field '_layoutRoot'");
        // Taps on the content layout go to onClick. That view is not kept in a field.
        View view = c_2.a(source, R.id.layout_content, "method 'onClick'");
        view.setOnClickListener(new LayoutClickListener(this, target));
    }
}
