/*
 * Runs the base activity binding, then hands the root and the layout_root id to c_2.a.
 */
package com.dalrimex.SmokingLog.activities;

import android.view.View;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;

/**
 * Resource bindings for the layout.
 */
public class FilePickerActivity_ViewBinding extends Activity_ViewBinding
{
    public FilePickerActivity_ViewBinding(FilePickerActivity target, View root)
    {
        super(target, root);
        c_2.a(root, R.id.layout_root, "field '_layoutRoot'");
    }
}
