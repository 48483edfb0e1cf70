/*
 * Dialog that shows a six-column grid of emoji strings and reports the one tapped. createDialog
 * puts the adapter, the grid layout and the click listener on the lazily inflated RecyclerView and
 * hands that view to the dialog builder. onItemClick looks up the tapped item, passes it to
 * showDialog when it is not null, and closes the dialog. buildArguments stores a result string
 * under the key DialogFragment.RESULT.
 */
package app.emoji;

import app.binding.TwoRecyclerBinding;

import android.app.Dialog;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import app.license.LicenseListAdapter;
import com.dalrimex.SmokingLog.R;
import app.dialog.AbstractDialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.ui.list.ItemClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class EmojiPickerDialogFragment extends AbstractDialogFragment<String> implements ItemClickListener {
    public static final int DEFAULT_INDEX = 0;
    public final LicenseListAdapter emojiAdapter = new LicenseListAdapter();
    // The picker layout's root is the RecyclerView itself, which serves as both root and list.
    public final Lazy binding = LazyKt.lazy(() -> {
        // Inflated with no parent and without attaching, because the view is handed to the dialog
        // builder afterwards.
        RecyclerView list = (RecyclerView) LayoutInflater.from(requireContext()).inflate(R.layout.dialog_emoji_picker, null, false);
        return new TwoRecyclerBinding(list, list);
    });

    @Override
    public String getLogTag() {
        return "EmojiPickerDialogFragment";
    }

    @Override
    public String getDialogTag() {
        return "EmojiPickerDialogFragment.REQUEST";
    }

    @Override
    public Bundle buildArguments(Bundle bundle, String result) {
        bundle.putString("DialogFragment.RESULT", result);
        return bundle;
    }

    @Override
    public void onItemClick(int position, long itemId) {
        String emoji = (String) this.emojiAdapter.getItem(position);
        if (emoji != null) {
            showDialog(emoji);
        }
        // Runs even when the adapter returns null for the position, so any tap closes the picker.
        dismiss();
    }

    @Override
    public Dialog createDialog() {
        ((TwoRecyclerBinding) this.binding.getValue()).listTwo.setAdapter(this.emojiAdapter);
        ((TwoRecyclerBinding) this.binding.getValue()).listTwo.setLayoutManager(new GridLayoutManager(requireContext(), 6));
        // Without this assignment, taps on the grid never reach onItemClick.
        this.emojiAdapter.clickListener = this;
        MaterialAlertDialogBuilder dialogBuilder = createDialogBuilder();
        dialogBuilder.setView(((TwoRecyclerBinding) this.binding.getValue()).listOne);
        return dialogBuilder.create();
    }
}
