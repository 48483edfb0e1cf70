/*
 * Binds the views of SmokeActivity's layout to its fields in the constructor, after the superclass
 * constructor has done its own binding. Each required lookup throws when its view is missing, but
 * the two details lookups are optional and leave the field null, because the read-only and
 * editable layouts differ. The edit button is looked up directly and wired only when present.
 */
package com.dalrimex.SmokingLog.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;

import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

import lib.shared.core.activities.EditButtonListener;

public class SmokeActivity_ViewBinding
        extends Activity_ViewBinding
{
    public SmokeActivity_ViewBinding(SmokeActivity smokeActivity, View view) {
        super(smokeActivity, view);
        smokeActivity._cravingLayout = Utils.findRequiredView(view, R.id.layout_craving, "field '_cravingLayout'");
        smokeActivity._cravingTextView = Utils.findRequiredViewAsType(view, R.id.textview_craving, "field '_cravingTextView'", TextView.class);
        smokeActivity._dateTextView = Utils.findRequiredViewAsType(view, R.id.textview_date, "field '_dateTextView'", TextView.class);
        // Optional lookups return null instead of failing, which matches the null checks in
        // onResume.
        smokeActivity._detailsEditText = Utils.findOptionalViewAsType(view, R.id.edittext_details, "field '_detailsEditText'", EditText.class);
        smokeActivity._detailsTextView = Utils.findOptionalViewAsType(view, R.id.textview_details, "field '_detailsTextView'", TextView.class);
        smokeActivity._durationLayout = Utils.findRequiredView(view, R.id.layout_duration, "field '_durationLayout'");
        smokeActivity._durationTextView = Utils.findRequiredViewAsType(view, R.id.textview_duration, "field '_durationTextView'", TextView.class);
        smokeActivity._feelingEmojiTextView = Utils.findRequiredViewAsType(view, R.id.textview_feeling_emoji, "field '_feelingEmojiTextView'", EmojiAppCompatTextView.class);
        smokeActivity._feelingLayout = Utils.findRequiredView(view, R.id.layout_feeling, "field '_feelingLayout'");
        smokeActivity._feelingTextView = Utils.findRequiredViewAsType(view, R.id.textview_feeling, "field '_feelingTextView'", TextView.class);
        smokeActivity._rootLayout = Utils.findRequiredView(view, R.id.layout_root, "field '_rootLayout'");
        smokeActivity._satisfactionLayout = Utils.findRequiredView(view, R.id.layout_satisfaction, "field '_satisfactionLayout'");
        smokeActivity._satisfactionTextView = Utils.findRequiredViewAsType(view, R.id.textview_satisfaction, "field '_satisfactionTextView'", TextView.class);
        smokeActivity._timeTextView = Utils.findRequiredViewAsType(view, R.id.textview_time, "field '_timeTextView'", TextView.class);
        smokeActivity._whenLayout = Utils.findRequiredView(view, R.id.layout_when, "field '_whenLayout'");
        // findViewById returns null when the layout has no edit button, and then no listener is
        // attached; EditButtonListener receives both this binding and the activity.
        View editButton = view.findViewById(R.id.button_edit);
        if (editButton != null) {
            editButton.setOnClickListener(new EditButtonListener(this, smokeActivity));
        }
    }
}
