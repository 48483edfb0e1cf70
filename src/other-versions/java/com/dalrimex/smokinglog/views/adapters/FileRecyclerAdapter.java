package com.dalrimex.SmokingLog.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.listeners.ItemClickListener;
import com.dalrimex.SmokingLog.listeners.ItemLongClickListener;
import com.dalrimex.SmokingLog.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter used to bind a list of files
 * to a {@link RecyclerView}.
 */
public class FileRecyclerAdapter
    extends RecyclerView.Adapter {

    /**
     * Tag used for logging purposes.
     */
    private static final String TAG = FileRecyclerAdapter.class.getSimpleName();

    /**
     * Internal list of all the files used
     * to populate a {@link RecyclerView}.
     */
    private final ArrayList<File> files;

    /**
     * Interface used to handle click events.
     */
    public ItemClickListener onItemClickListener;

    /**
     * Interface used to handle long click events.
     */
    public ItemLongClickListener onItemLongClickListener;

    /**
     * Instantiate a new instance of {@link FileRecyclerAdapter}.
     * @param files - the list of files for this adapter.
     */
    public FileRecyclerAdapter(final ArrayList<File> files) {
        // The caller's list is kept by reference, so later changes to it only reach the screen
        // after the caller notifies this adapter.
        this.files = files;
        // Ids are not stable; getItemId below returns -1 for every row, so click listeners should
        // rely on the position instead.
        setHasStableIds(false);
    }

    /**
     * Get a {@link File} for a specified 'position'.
     * @param position - the position file required.
     * @return the {@link File} for a given 'position'.
     */
    public final File getItem(final int position) {
        // Returns null when the list is null or the position is at or past its end.
        if (this.files != null && position < this.files.size()) {
            return this.files.get(position);
        }

        return null;
    }

    @Override
    @NonNull public final RecyclerView.ViewHolder onCreateViewHolder(
        @NonNull final ViewGroup parent,
        final int viewType) {
        final View itemView =
            LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_file, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(
        @NonNull final RecyclerView.ViewHolder vh,
        final int position) {
        final ViewHolder viewHolder = (ViewHolder)vh;
        final File file = getItem(position);
        // Recycled holders still show the previous file, so the name and icon are cleared before
        // the new values go in.
        viewHolder.reset();

        @DrawableRes int drawableResId;

        // Directories are checked first, so a folder named "photos.png" still gets the folder
        // icon.
        if (file.isDirectory()) {
            drawableResId = R.drawable.vector_folder;
        } else {
            // Only these five extensions get the image icon; every other extension gets the
            // document icon.
            switch (FileUtils.getFileExtension(file.getName())) {
                case "png":
                case "jpg":
                case "jpeg":
                case "gif":
                case "svg":
                    drawableResId = R.drawable.vector_image;
                    break;
                default:
                    drawableResId = R.drawable.vector_document;
                    break;
            }
        }

        viewHolder.fileTypeImageView.setImageResource(drawableResId);
        viewHolder.fileNameTextView.setText(file.getName());
    }

    @Override
    public final long getItemId(final int position) {
        return -1;
    }

    @Override
    public final int getItemCount() {
        return this.files != null ? this.files.size() : 0;
    }

    /**
     * Implementation of a {@link RecyclerView.ViewHolder}.
     */
    class ViewHolder
        extends RecyclerView.ViewHolder
        implements
        View.OnClickListener,
        View.OnLongClickListener {

        /**
         * {@link TextView} to display a file name.
         */
        @BindView(R.id.textview_filename)
        TextView fileNameTextView;

        /**
         * {@link ImageView} to display a file type.
         */
        @BindView(R.id.imageview_filetype)
        ImageView fileTypeImageView;

        /**
         * Instantiate a new instance of {@link ViewHolder}.
         * @param itemView - the item view.
         */
        ViewHolder(final View itemView) {
            super(itemView);

            // Bind views
            ButterKnife.bind(this, itemView);

            // Listen for click and long click events
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            // Reset the view
            reset();
        }

        @Override
        public void onClick(final View view) {
            // The position is -1 (RecyclerView.NO_POSITION) while the row's removal is pending
            // layout. The id passed is always -1 here because ids are not stable.
            if (FileRecyclerAdapter.this.onItemClickListener != null) {
                FileRecyclerAdapter.this.onItemClickListener.onItemClick(
                    getAdapterPosition(),
                    getItemId());
            }
        }

        @Override
        public boolean onLongClick(final View view) {
            // With no listener this returns false, leaving the long click unconsumed.
            return
                FileRecyclerAdapter.this.onItemLongClickListener != null
                    && FileRecyclerAdapter.this.onItemLongClickListener.onItemLongClick(
                    getAdapterPosition(),
                    getItemId());
        }

        /**
         * Resets the state of this {@link RecyclerView.ViewHolder}.
         */
        final void reset() {
            this.fileNameTextView.setText("");
            this.fileTypeImageView.setImageResource(R.drawable.vector_document);
        }
    }
}
