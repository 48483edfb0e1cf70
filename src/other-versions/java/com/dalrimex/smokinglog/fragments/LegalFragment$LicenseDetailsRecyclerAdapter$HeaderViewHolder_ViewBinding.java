package com.dalrimex.SmokingLog.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

/**
 * The header's constructor writes to _copyrightTextView right after its super call, so this
 * binding must have run by then.
 */
public class LegalFragment$LicenseDetailsRecyclerAdapter$HeaderViewHolder_ViewBinding implements Unbinder
{
    public LegalFragment$LicenseDetailsRecyclerAdapter$HeaderViewHolder_ViewBinding (LegalFragment.LicenseDetailsRecyclerAdapter.HeaderViewHolder target, View source)
    {
        target._copyrightTextView = Utils.findRequiredViewAsType(source, R.id.textview_copyright, "field '_copyrightTextView'", TextView.class);
    }

    @Override
    public void unbind ()
    {
        // The bound views are not released.
    }
}
