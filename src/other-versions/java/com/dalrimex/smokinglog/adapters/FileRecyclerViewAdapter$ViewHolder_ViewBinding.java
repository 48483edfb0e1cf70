/*
 * Binds the file name text view and file type image of a file picker row into a
 * FileRecyclerViewAdapter.ViewHolder, and later clears both fields; the binding keeps the target
 * only so that unbind can reach it.
 */
package com.dalrimex.SmokingLog.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

public class FileRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder
{
	private FileRecyclerViewAdapter.ViewHolder target;

	public FileRecyclerViewAdapter$ViewHolder_ViewBinding(FileRecyclerViewAdapter.ViewHolder target,
	                                                      View source)
	{
		// Both ids are required in file_picker_list_item. Binding fails if either view is missing
		// or has another type.
		target.fileNameTextView = Utils.findRequiredViewAsType(
				source, R.id.textview_filename, "field 'fileNameTextView'", TextView.class);
		target.fileTypeImageView = Utils.findRequiredViewAsType(
				source, R.id.imageview_filetype, "field 'fileTypeImageView'", ImageView.class);
		this.target = target;
	}

	@Override
	public void unbind()
	{
		FileRecyclerViewAdapter.ViewHolder target = this.target;
		// Unbinding twice does no harm: the second call finds target already null and returns
		// without touching the holder.
		if (target == null) return;
		this.target = null;

		target.fileNameTextView = null;
		target.fileTypeImageView = null;
	}
}
