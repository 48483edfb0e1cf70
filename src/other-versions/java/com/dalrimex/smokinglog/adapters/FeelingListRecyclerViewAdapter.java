package com.dalrimex.SmokingLog.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.util.Helpers;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.models.Checkable;
import com.dalrimex.SmokingLog.models.Feeling;
import com.dalrimex.SmokingLog.models.FeelingsRepositoryFilter;

import shared.core.common.adapters.CheckableRecyclerViewAdapter;
import shared.core.common.data.RepositoryProvider;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class displays a list of feelings.
 */
public class FeelingListRecyclerViewAdapter extends CheckableRecyclerViewAdapter
{
	// The TAG for this class.
	private static final String TAG = FeelingListRecyclerViewAdapter.class.getSimpleName();

	/**
	 * Read-only row that shows a feeling's emoji and text, both dimmed when the feeling is
	 * deleted.
	 */
	class ItemViewHolder extends CheckableViewHolder<Feeling>
	{
		public EmojiAppCompatTextView emojiTextView;

		public TextView stringTextView;

		public ItemViewHolder(CheckableRecyclerViewAdapter adapter,
		                      View itemView)
		{
			super(adapter, itemView);
		}

		@Override
		public void prepareView()
		{

		}

		@Override
		public CompoundButton getCompoundButton()
		{
			// This row has no toggle, so there is no compound button to hand back.
			return null;
		}

		@Override
		public void bindCheckable(Checkable<Feeling> item,
		                          int position)
		{
			// Both views are disabled for a deleted feeling, so deleted entries still appear but
			// look inactive.
			emojiTextView.setEnabled(!item.getValue().isDeleted());
			emojiTextView.setText(item.getValue().getEmoji());
			stringTextView.setEnabled(!item.getValue().isDeleted());
			stringTextView.setText(item.getValue().getString());
		}
	}

	/**
	 * Row used in edit mode (view type 1); its switch is on while the feeling is not deleted.
	 */
	class EditableViewHolder extends ItemViewHolder
	{
		/**
		 * The switch view for delete state.
		 */
		public SwitchCompat deletedSwitch;

		public EditableViewHolder(CheckableRecyclerViewAdapter adapter,
		                          View itemView)
		{
			super(adapter, itemView);
		}

		@Override
		public CompoundButton getCompoundButton()
		{
			return deletedSwitch;
		}

		@Override
		public void bindCheckable(Checkable<Feeling> item,
		                          int position)
		{
			// The parent fills and dims the text views first, so this only adds the switch state.
			super.bindCheckable(item, position);

			// Set the checkable field.
			deletedSwitch.setChecked(!item.getValue().isDeleted());
		}
	}

	/**
	 * This is the filter being applied to the adapter.
	 */
	public FeelingsRepositoryFilter filter;

	/**
	 * This flag indicates if edit mode is enabled or not.
	 */
	public boolean editMode = false;

	/**
	 * This is the current text filter being applied to the list.
	 */
	public CharSequence filterText;

	/**
	 * This constructor will populate the adapter with checkable {@link Feeling} items.
	 *
	 * @param filter
	 * 		The filter to apply to fields.
	 */
	public FeelingListRecyclerViewAdapter(FeelingsRepositoryFilter filter)
	{
		// Call my parent.
		super(RepositoryProvider.getFeelingsRepository().getFeelings(filter, false));

		// Enable stable ID system.
		setHasStableIds(true);

		// Set our filter.
		this.filter = filter;
	}

	/**
	 * This method will reload the feelings from the repository and apply the current filters.
	 */
	public void applyFilter()
	{
		// Feelings are reloaded from the repository on every call, so repository changes show up
		// before text filtering.
		ArrayList<Feeling> source = RepositoryProvider.getFeelingsRepository().getFeelings(filter, false);

		final Iterator<Feeling> iterator = source.iterator();
		// Sized to the source so the copy never has to grow.
		final ArrayList<Feeling> filteredList = new ArrayList<>(source.size());

		while (iterator.hasNext())
		{
			final Feeling currentField = iterator.next();

			boolean shouldAdd = true;

			// A null, empty or blank filter keeps every feeling. Otherwise the feeling's text is
			// lowercased and must contain the filter, e.g. "Happy" is kept for "hap".
			if (filterText != null)
			{
				final String currentFieldString = currentField.getString();
				final CharSequence currentFilter = filterText;

				shouldAdd = Helpers.isEmpty(currentFilter) || Helpers.isBlank(currentFilter.toString()) ||
						currentFieldString.toLowerCase().contains(currentFilter.toString().toLowerCase());
			}

			if (shouldAdd)
			{
				filteredList.add(currentField);
			}
		}

		// Replace the displayed items.
		setItems(filteredList);
	}

	@Override
	public long getCheckableItemId(Object item)
	{
		// Stable IDs are on, so each feeling's id must be unique within the list.
		return ((Feeling) ((Checkable) item).getValue()).getId();
	}

	@Override
	public int getItemViewType(int position)
	{
		// Every row gets the same type. Rows already shown keep their old holder until they are
		// rebound.
		return (editMode) ? 1 : 2;
	}

	@Override
	public CheckableViewHolder<Feeling> onCreateViewHolder(ViewGroup parent,
	                                                       int viewType)
	{
		// Type 1 gets the edit mode layout; any other value gets the read-only layout.
		if (viewType == 1)
		{
			return new EditableViewHolder(this, LayoutInflater.from(parent.getContext())
					.inflate(R.layout.list_item_feeling_editmode, parent, false));
		}
		else
		{
			return new ItemViewHolder(this, LayoutInflater.from(parent.getContext())
					.inflate(R.layout.list_item_feeling, parent, false));
		}
	}
}
