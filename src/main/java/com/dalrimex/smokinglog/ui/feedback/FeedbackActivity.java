/*
 * Shows the feedback screen by inflating its layout and setting it as content only once the
 * content fragment container, coordinator layout and footer are all found in it; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.dalrimex.smokinglog.ui.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrimex.SmokingLog.R;

import app.main.BaseActivity;

import helpers.AndroidHelpers;

/**
 * Provides a way for users to send feedback to the support address via email.
 */
public final class FeedbackActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = getLayoutInflater().inflate(R.layout.activity_feedback, null, false);
        // Verify the layout's required views exist, failing like generated view binding does.
        int missingId = R.id.content_fragment;
        if (AndroidHelpers.findViewByIdInChildren(view, R.id.content_fragment) != null) {
            missingId = R.id.coordinator_layout;
            if (AndroidHelpers.findViewByIdInChildren(view, R.id.coordinator_layout) != null) {
                missingId = R.id.footer;
                if (AndroidHelpers.findViewByIdInChildren(view, R.id.footer) != null) {
                    setContentView((LinearLayout) view);
                    return;
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Finishing here closes the screen when the up arrow is tapped, whatever the base class
        // then returns.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final String getLogTag() {
        return DEBUG_TAG;
    }

    /**
     * Debug tag.
     */
    private static final String DEBUG_TAG = "FeedbackActivity";
}
