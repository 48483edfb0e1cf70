/*
 * Shows changelog entries in a RecyclerView with one extra header row in front of them. Position 0
 * has view type 0 and gets the header layout, which holds two buttons and three text lines,
 * wrapped in a FeedbackViewHolder. Every later position has type 1 and gets an entry card wrapped
 * in a changelog-mode RowViewHolder. Adapter positions are one ahead of entry indices, so getItem
 * and bindItem subtract one. Binding resets a holder before filling it, because RowViewHolder
 * appends change lines instead of replacing them.
 */
package app.changelog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.license.FeedbackViewHolder;
import app.ui.list.ItemListAdapter;
import app.ui.list.ItemViewHolder;

import bindings.ChartBinding;

import com.dalrimex.SmokingLog.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.menu.LicensedFeatureBinding;

public final class ChangelogAdapter extends ItemListAdapter {
   public ChangelogAdapter() {
      super(false, Changelog.entries, 4);
   }

   // one extra row for the header
   @Override
   public final int getItemCount() {
      // With three entries this returns 4, so the header is at position 0 and the entries are at
      // positions 1 to 3.
      return super.getItemCount() + 1;
   }

   @Override
   public final int getItemViewType(int position) {
      // the header sits at position 0
      boolean header = position == 0;
      // Only position 0 becomes type 0. onCreateViewHolder branches on exactly these two values,
      // and any type other than 0 gets an entry card.
      int type = 1;
      if (header) {
         type = 0;
      }

      return type;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ItemViewHolder cast = (ItemViewHolder)holder;
      bindItem(cast, position);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View viewCasted;
      int id;
      // Each required child is looked up in turn, and id is set before each lookup. If a lookup
      // returns null, id still names that view for the exception below.
      if (viewType == 0) {
         View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_changelog_header, parent, false);
         id = R.id.button_beta;
         MaterialButton betaButton = (MaterialButton)ViewBindings.findChildViewById(headerView, R.id.button_beta);
         if (betaButton != null) {
            id = R.id.button_rate;
            MaterialButton rateButton = (MaterialButton)ViewBindings.findChildViewById(headerView, R.id.button_rate);
            if (rateButton != null) {
               id = R.id.text_view_line1;
               TextView line1 = (TextView)ViewBindings.findChildViewById(headerView, R.id.text_view_line1);
               if (line1 != null) {
                  id = R.id.text_view_line2;
                  TextView line2 = (TextView)ViewBindings.findChildViewById(headerView, R.id.text_view_line2);
                  if (line2 != null) {
                     id = R.id.text_view_line3;
                     TextView line3 = (TextView)ViewBindings.findChildViewById(headerView, R.id.text_view_line3);
                     if (line3 != null) {
                        viewCasted = headerView;
                        // The layout's root is cast to MaterialCardView, so the header layout must
                        // have a card as its root view, or this cast throws.
                        ChartBinding binding = new ChartBinding((MaterialCardView)viewCasted, betaButton, rateButton, line1, line2, line3, 5);
                        return new FeedbackViewHolder(this, binding);
                     }
                  }
               }
            }
         }

         // Reached only when one of the lookups above returned null. The message gives the
         // resource name of the first view that was missing.
         throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(id)));
      } else {
         View changeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_changelog, parent, false);
         id = R.id.layout_updates;
         LinearLayout changeUpdates = (LinearLayout)ViewBindings.findChildViewById(changeView, R.id.layout_updates);
         if (changeUpdates != null) {
            id = R.id.text_view_title;
            MaterialTextView title = (MaterialTextView)ViewBindings.findChildViewById(changeView, R.id.text_view_title);
            if (title != null) {
               viewCasted = changeView;
               // The entry layout's root must also be a MaterialCardView, and it must contain the
               // updates layout and the title view checked above.
               LicensedFeatureBinding binding = new LicensedFeatureBinding((MaterialCardView)viewCasted, changeUpdates, title, 22, 0);
               // This constructor puts the holder in changelog mode, which clears it once before
               // it is first bound.
               return new RowViewHolder(this, binding);
            }
         }

         throw new NullPointerException("Missing required view with ID: ".concat(changeView.getResources().getResourceName(id)));
      }
   }

   // positions are shifted by one for the header
   @Override
   public final Object getItem(int position) {
      // Position 1 returns entry 0. Position 0 would ask the superclass for index -1, so only
      // positions from 1 upward map to an entry.
      return (ChangelogEntry)super.getItem(position - 1);
   }

   @Override
   public final long idOf(Object item) {
      // Every item reports the same id, -1, whatever its content.
      return (long)-1;
   }

   @Override
   public final void bindItem(ItemViewHolder holder, int position) {
      // The header row is not bound here; nothing is set on its views at bind time.
      boolean header = position == 0;
      if (!header) {
         ChangelogEntry value = (ChangelogEntry)super.getItem(position - 1);
         // reset must run before bind: bind adds one text view per change, so a recycled card
         // would otherwise keep the change lines of the entry it showed before.
         holder.reset();
         holder.bind(position, value);
      }
   }
}
