/*
 * Binds SmokeTimerActivity's cancel and stop buttons and its duration and expiration text views
 * from the given hierarchy. Each button gets a click listener built from this binding and the
 * activity. The cancel button's view is looked up once and serves both its field and its listener.
 */
package com.dalrimex.SmokingLog.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;

import shared.smoking.core.listeners.CancelTimerClickListener;
import shared.smoking.core.listeners.StopTimerClickListener;

/**
 * SmokeTimerActivity View Binder
 */
public class SmokeTimerActivity_ViewBinding extends Activity_ViewBinding
{

    /**
     * Constructor
     *
     * @param target - SmokeTimerActivity to bind views to
     * @param source - The view hierarchy where the views live
     */
    public SmokeTimerActivity_ViewBinding(SmokeTimerActivity target, View source)
    {
        super(target, source);
        View view = c_2.a(source, R.id.button_cancel_timer, "field '_cancelTimerButton' and method 'onClick'");
        target._cancelTimerButton = c_2.a(view, R.id.button_cancel_timer, "field '_cancelTimerButton'", Button.class);
        view.setOnClickListener(new CancelTimerClickListener(this, target));
        target._durationTextView = c_2.c(source, R.id.textview_duration, "field '_durationTextView'", TextView.class);
        target._expirationTextView = c_2.c(source, R.id.textview_expiration, "field '_expirationTextView'", TextView.class);
        // The view variable is reused for the stop button, which has a listener but no field on
        // the activity.
        view = c_2.a(source, R.id.button_stop_timer, "method 'onClick'");
        view.setOnClickListener(new StopTimerClickListener(this, target));
    }
}
