/*
 * Assigns FeelingActivity's emoji row, emoji text view and string editor from the inflated root by
 * resource id. FeelingActivity.onCreate attaches its click listener and text watcher to
 * _emojiLayout and _stringEditText after setContentView, so these fields must be set by then.
 */
package com.dalrimex.SmokingLog.activities;

import android.view.View;
import android.widget.EditText;

import androidx.emoji.widget.EmojiAppCompatTextView;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;

/**
 * View bindings for {@link FeelingActivity}
 */
public class FeelingActivity_ViewBinding extends Activity_ViewBinding
{
    public FeelingActivity_ViewBinding(FeelingActivity target, View root)
    {
        super(target, root);
        target._emojiLayout = c_2.a(root, R.id.layout_emoji, "field '_emojiLayout'");
        target._emojiTextView = c_2.c(root, R.id.textview_emoji, "field '_emojiTextView'", EmojiAppCompatTextView.class);
        target._stringEditText = c_2.c(root, R.id.edittext_string, "field '_stringEditText'", EditText.class);
    }
}
