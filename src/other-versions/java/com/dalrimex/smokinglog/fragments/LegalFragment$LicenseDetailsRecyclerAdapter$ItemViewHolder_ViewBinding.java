/*
 * Connects the five text views of a license row to its view holder by id. Each lookup is required,
 * so a missing view or wrong type throws, with the field named in the message. Nothing is cleared
 * on unbind.
 */
package com.dalrimex.SmokingLog.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

public class LegalFragment$LicenseDetailsRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder
{
    public LegalFragment$LicenseDetailsRecyclerAdapter$ItemViewHolder_ViewBinding (LegalFragment.LicenseDetailsRecyclerAdapter.ItemViewHolder target, View source)
    {
        target.copyright = Utils.findRequiredViewAsType(source, R.id.textview_copyright, "field 'copyright'", TextView.class);
        target.line1 = Utils.findRequiredViewAsType(source, R.id.textview_line1, "field 'line1'", TextView.class);
        target.line2 = Utils.findRequiredViewAsType(source, R.id.textview_line2, "field 'line2'", TextView.class);
        target.line3 = Utils.findRequiredViewAsType(source, R.id.textview_line3, "field 'line3'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind ()
    {
        // The bound views are not released.
    }
}
