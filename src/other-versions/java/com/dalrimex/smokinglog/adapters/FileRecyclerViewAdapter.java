package com.dalrimex.SmokingLog.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;

import com.dalrimex.SmokingLog.R;

import shared.core.common.adapters.BaseRecyclerViewAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * This class is used as the {@link RecyclerView.Adapter} for a list of files.
 */
public class FileRecyclerViewAdapter extends BaseRecyclerViewAdapter
{
	// The TAG for this class.
	private static final String TAG = FileRecyclerViewAdapter.class.getSimpleName();

	/**
	 * Row showing a file's name and an icon for its type.
	 */
	class ViewHolder extends BaseViewHolder
	{
		public TextView fileNameTextView;

		public ImageView fileTypeImageView;

		public ViewHolder(BaseRecyclerViewAdapter adapter,
		                  View itemView)
		{
			super(adapter, itemView);
		}

		@Override
		public void bindItem(Object item,
		                     int position)
		{
			// Items must be File instances; any other type throws here.
			final File data = (File) item;

			// Set the FileType icon.
			int drawableId = R.drawable.ic_document_white;
			// Directories always get the folder icon, whatever their name.
			if (data.isDirectory())
			{
				drawableId = R.drawable.ic_folder_white;
			}
			else
			{
				String extension = Helpers.getFileExtension(data.getName());

				// Only the listed extensions get the image icon; every other file keeps the
				// document icon.
				switch (extension)
				{
					case "jpg":
					case "jpeg":
					case "gif":
					case "png":
					case "svg":
						drawableId = R.drawable.ic_image_white;
						break;
				}
			}

			// Set the icon.
			fileTypeImageView.setImageResource(drawableId);

			// Set the name.
			fileNameTextView.setText(data.getName());
		}

		/**
		 * Resets the row to a blank name and the document icon.
		 */
		@Override
		public void setupView()
		{
			// Clear the file name.
			fileNameTextView.setText("");

			// Default to a document.
			fileTypeImageView.setImageResource(R.drawable.ic_document_white);
		}
	}

	/**
	 * @see BaseRecyclerViewAdapter#BaseRecyclerViewAdapter(ArrayList)
	 */
	public FileRecyclerViewAdapter(ArrayList files)
	{
		// Call my parent.
		super(files);

		// Disable stable IDs.
		setHasStableIds(false);
	}

	@Override
	public long getItemStableId(Object item)
	{
		// Stable IDs are turned off in the constructor, so every file returns the same -1.
		return -1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
	                                                  int viewType)
	{
		return new ViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout
				.file_picker_list_item, parent, false));
	}
}
