/*
 * Sets LegalFragment's list view by id and keeps the fragment, so unbind can null that field. A
 * second unbind throws, because the kept reference is cleared on the first call.
 */
package com.dalrimex.SmokingLog.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

public class LegalFragment_ViewBinding implements Unbinder
{
    private LegalFragment target;

    public LegalFragment_ViewBinding (LegalFragment target, View source)
    {
        this.target = target;
        target._recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field '_recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind ()
    {
        // The bound views are released.
        LegalFragment target = this.target;
        // After the first unbind the target is null, so any later call throws instead of clearing
        // the field twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._recyclerView = null;
    }
}
