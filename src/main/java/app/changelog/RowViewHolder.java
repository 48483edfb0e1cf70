/*
 * One holder class serves two kinds of row, chosen by mode: changelog entry cards (mode 0) and
 * feeling rows (mode 1). The fields content and holderSource are reused by both modes. In
 * changelog mode they hold the card binding and a LayoutInflater. In feeling mode they hold the
 * emoji view and the text view. bind and reset both dispatch on mode. Only changelog rows need
 * clearing, because their bind inflates and appends views, while feeling rows just overwrite two
 * texts.
 */
package app.changelog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding.ListItemFeelingBinding;
import app.ui.list.ItemListAdapter;
import app.resources.LocalizedStrings;
import app.ui.list.ItemViewHolder;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.entities.FeelingEntity;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.menu.LicensedFeatureBinding;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public class RowViewHolder extends ItemViewHolder {
   // 0: changelog entry, 1: feeling
   public int mode;
   public final Object content;
   public final Object holderSource;

   /**
    * Feeling-mode constructor: content holds the emoji view and holderSource holds the text view
    * that bindFeeling later casts back.
    */
   public RowViewHolder(final ItemListAdapter<?, ?> adapter, final LinearLayout root, final AppCompatTextView emojiView, final TextView stringView) {
      super(adapter, root);
      this.mode = 1;
      this.content = emojiView;
      this.holderSource = stringView;
   }

   public RowViewHolder(final ItemListAdapter<?, ?> adapter, final ListItemFeelingBinding viewBinding) {
      this(adapter, viewBinding.root, viewBinding.textViewEmoji, viewBinding.textViewString);
   }

   /**
    * Changelog-mode constructor. It calls reset at the end, so a new card starts with an empty
    * updates layout and no version text.
    */
   public RowViewHolder(final ChangelogAdapter adapter, final LicensedFeatureBinding viewBinding) {
      super(adapter, (MaterialCardView) viewBinding.root);
      this.mode = 0;
      this.content = viewBinding;
      // One inflater is taken from the card's context here and reused for every change line,
      // instead of being looked up on each bind.
      LayoutInflater inflater = LayoutInflater.from(((MaterialCardView) viewBinding.root).getContext());
      this.holderSource = inflater;
      this.reset();
   }

   @Override
   public void bind(int position, Object item) {
      switch(mode) {
         case 0:
            ChangelogEntry entry = (ChangelogEntry)item;
            LicensedFeatureBinding viewBinding = (LicensedFeatureBinding)content;
            ((MaterialTextView) viewBinding.versionView).setText(entry.version);
            // Each change string becomes its own inflated text view appended to the updates
            // layout. Nothing is removed here, so the caller must call reset first, as
            // ChangelogAdapter.bindItem does.
            Iterator<String> it = ((List<String>) entry.changes).iterator();
            while(it.hasNext()) {
               String key = it.next();
               // The parent is passed only so the new view gets LinearLayout parameters. With
               // attachToRoot false, it is added explicitly after its text is set.
               View newChange = ((LayoutInflater)holderSource).inflate(R.layout.text_view_body2, (LinearLayout) viewBinding.versionLayout, false);
               if (newChange == null) {
                  throw new NullPointerException("rootView");
               }
               // The key_value format string joins two arguments: a prefix and the change text.
               // The prefix is the bullet string for a text such as "Fixed crash" and an empty
               // string for one made only of spaces.
               TextView change = (MaterialTextView)newChange;
               // blank lines get no bullet
               change.setText(LocalizedStrings.getFormattedString(this.getContext(), R.string.key_value, new Object[]{!StringsKt.isBlank(key) ? LocalizedStrings.getString(this.getContext(), R.string.bullet) : "", key}));
               ((LinearLayout) viewBinding.versionLayout).addView(change);
            }
            return;
         default:
            // Any mode other than 0 is handled as a feeling row, so the item must then be a
            // FeelingEntity or the cast throws.
            this.bindFeeling((FeelingEntity)item, position);
      }
   }

   /**
    * A deleted feeling stays visible but both of its views are disabled; enabled is set from the
    * same deleted flag on each of them.
    */
   public void bindFeeling(FeelingEntity item, int position) {
      final AppCompatTextView emojiView = (AppCompatTextView)this.content;
      emojiView.setEnabled(!item.getDeleted());
      emojiView.setText(item.getEmoji());
      final TextView stringView = (TextView)this.holderSource;
      stringView.setEnabled(!item.getDeleted());
      stringView.setText(item.getString());
   }

   @Override
   public final void reset() {
      // Feeling rows need nothing cleared here, because bindFeeling overwrites the enabled state
      // and text of both of its views on every bind.
      switch(mode) {
         case 0:
            LicensedFeatureBinding viewBinding = (LicensedFeatureBinding)content;
            ((LinearLayout) viewBinding.versionLayout).removeAllViews();
            ((MaterialTextView) viewBinding.versionView).setText(null);
            return;
         default:
      }
   }
}
