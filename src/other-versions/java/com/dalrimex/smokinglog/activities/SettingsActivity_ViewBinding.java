/*
 * Binds the settings layout's root view into SettingsActivity's _layoutRoot field; unbind does
 * nothing, so the field keeps that view.
 */
package com.dalrimex.SmokingLog.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

public class SettingsActivity_ViewBinding implements Unbinder {
	
	private SettingsActivity target;
	
	public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
		this.target = target;
        target._layoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field '_layoutRoot'");
		
	}

	@Override
	public void unbind() {
	}

}
