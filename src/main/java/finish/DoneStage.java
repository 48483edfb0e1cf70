package finish;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.launcher.LauncherStageFragment;

import binding.LauncherBinding;

import com.dalrimex.smokinglog.ui.launcher.LauncherResult;
import com.dalrimex.smokinglog.ui.update.UpdateActivity;

import stages.Config;

/**
 * Last launcher stage: runs when an update check is due. Opens the update screen and lets the
 * launch go on once the user comes back from it.
 */
public final class DoneStage extends LauncherStageFragment {

    public static final Config stage = new Config(5);

    /** Opens the update screen; any result continues the launch. */
    public final ActivityResultLauncher<Intent> updateLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> showResult(LauncherResult.Success));

    @Override
    public final String getLogTag() {
        return "UpdateLauncherFragment";
    }

    @Override
    public final Config getConfig() {
        return stage;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LauncherBinding.inflate(inflater, container).root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on a fresh start; after recreation the update screen is already open.
        if (savedInstanceState == null) {
            updateLauncher.launch(new Intent(requireContext(), UpdateActivity.class));
        }
    }
}
