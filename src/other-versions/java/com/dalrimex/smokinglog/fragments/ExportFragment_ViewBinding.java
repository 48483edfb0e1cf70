/*
 * Binds ExportFragment's view fields. The constructor looks up each field by id in the source view
 * and assigns the result to the matching field of the target. Each lookup receives a field
 * description, and the typed lookups also receive the widget class the field expects. unbind
 * leaves the fields as they are.
 */
package com.dalrimex.SmokingLog.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;

public class ExportFragment_ViewBinding implements Unbinder {

    public ExportFragment_ViewBinding(ExportFragment target, View source) {

        // Each typed lookup passes the field's name along with its class, for example ImageButton
        // for the clear button.
        target._clearFilenameButton = c_2.c(source, R.id.button_clear, "field '_clearFilenameButton'", ImageButton.class);
        // The two plain View fields use the untyped lookup, with no class argument.
        target._customDatesLayout = c_2.a(source, R.id.layout_custom_dates, "field '_customDatesLayout'");
        target._dateRangeTextView = c_2.c(source, R.id.textview_date_range, "field '_dateRangeTextView'", TextView.class);
        target._endDateTextView = c_2.c(source, R.id.textview_end_date, "field '_endDateTextView'", TextView.class);
        target._filenameEditText = c_2.c(source, R.id.edittext_filename, "field '_filenameEditText'", EditText.class);
        target._fragmentRoot = c_2.a(source, R.id.fragment_root, "field '_fragmentRoot'");
        target._startDateTextView = c_2.c(source, R.id.textview_start_date, "field '_startDateTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
