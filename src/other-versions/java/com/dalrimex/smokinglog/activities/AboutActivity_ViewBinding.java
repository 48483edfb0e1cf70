/*
 * Binds the about screen's toolbar so taps on it reach the activity, after the base binding has
 * filled the shared ad view, drawer and navigation fields.
 */
package com.dalrimex.SmokingLog.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;

import lib.common.app.listeners.ToolbarClickListener;

public class AboutActivity_ViewBinding extends Activity_ViewBinding {
    
    public AboutActivity_ViewBinding(final AboutActivity target, final View source) {
        super(target, source);

        View view;
        view = c_2.a(source, R.id.toolbar, "field '_toolbar' and method 'onToolbarClick'");
        final Toolbar toolbar = c_2.a(view, R.id.toolbar, "field '_toolbar'", Toolbar.class);
        // The listener holds both this binding and the activity.
        view.setOnClickListener(new ToolbarClickListener(this, target));
    }
}
