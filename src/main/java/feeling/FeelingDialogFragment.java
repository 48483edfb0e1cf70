package feeling;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.Feeling;
import com.dalrimex.smokinglog.database.models.FeelingModel;
import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsViewModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AbstractDialogFragment;
import app.dialog.DialogResultListener;
import app.dialog.ResultCallback;
import app.resources.LocalizedStrings;

/**
 * Lets the user pick the feeling of a smoke from the feelings that are not deleted, each shown as
 * its emoji and text. The list comes from the {@link SmokeDetailsViewModel} of the activity. The
 * picked feeling is the result, sent as the JSON of a {@link FeelingModel}.
 */
public final class FeelingDialogFragment extends AbstractDialogFragment<Feeling> {

    public static final Companion Companion = new Companion();

    /**
     * The feelings in the order they are listed.
     */
    public final List<Feeling> feelings = new ArrayList<>();

    @Override
    public String getDialogTag() {
        return "FeelingDialogFragment.REQUEST";
    }

    @Override
    public String getLogTag() {
        return "FeelingDialogFragment";
    }

    @Override
    public String getTitle() {
        return LocalizedStrings.getString(requireContext(), R.string.feeling);
    }

    @Override
    public String getNegativeText() {
        return LocalizedStrings.getString(requireContext(), R.string.cancel);
    }

    @Override
    public Dialog createDialog() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        SmokeDetailsViewModel viewModel = new ViewModelProvider(requireActivity()).get(SmokeDetailsViewModel.class);
        viewModel.getFeelings().observe(this, list -> {
            feelings.clear();
            adapter.clear();
            for (Object item : (List<?>) list) {
                Feeling feeling = (Feeling) item;
                feelings.add(feeling);
                adapter.add(feeling.getEmoji() + "  " + feeling.getString());
            }
        });
        MaterialAlertDialogBuilder builder = createDialogBuilder();
        builder.setAdapter(adapter, (dialog, which) -> dismissWithResult(feelings.get(which)));
        return builder.create();
    }

    @Override
    public Bundle buildArguments(Bundle bundle, Feeling feeling) {
        bundle.putString("DialogFragment.RESULT", new Moshi.Builder().build().adapter(FeelingModel.class).toJson(new FeelingModel(feeling)));
        return bundle;
    }

    /**
     * Receives the feelings picked in the dialogs an activity shows.
     */
    public static final class Companion {

        /**
         * Registers callback for the feelings picked in the dialogs that activity shows; it gets
         * the dialog id and the {@link FeelingModel}.
         */
        public void observeResult(FragmentActivity activity, ResultCallback callback) {
            activity.getSupportFragmentManager().setFragmentResultListener("FeelingDialogFragment.REQUEST", activity,
                    new DialogResultListener(callback, 7));
        }
    }
}
