package com.dalrimex.smokinglog.tasker.action;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.dalrimex.SmokingLog.R;

import app.binding.SwitchBarBinding;
import app.toolbar.ToolbarBinding;
import helpers.AndroidHelpers;

/**
 * Inflates activity_log_smoke into a {@link SwitchBarBinding}. A missing view throws
 * NullPointerException naming the id of the first view not found.
 */
final class LogSmokeBindingInflater {
    private LogSmokeBindingInflater() {
    }

    static SwitchBarBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_log_smoke, null, false);
        int missingId = R.id.layout_show_toast;
        bind: {
            FrameLayout showToastLayout = (FrameLayout) AndroidHelpers.findViewByIdInChildren(view, R.id.layout_show_toast);
            if (showToastLayout == null) break bind;
            missingId = R.id.switch_show_toast;
            SwitchCompat showToastSwitch = (SwitchCompat) AndroidHelpers.findViewByIdInChildren(view, R.id.switch_show_toast);
            if (showToastSwitch == null) break bind;
            missingId = R.id.toolbar_layout;
            View toolbarView = AndroidHelpers.findViewByIdInChildren(view, R.id.toolbar_layout);
            if (toolbarView == null) break bind;
            return new SwitchBarBinding((LinearLayout) view, showToastLayout, showToastSwitch, ToolbarBinding.bind(toolbarView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
