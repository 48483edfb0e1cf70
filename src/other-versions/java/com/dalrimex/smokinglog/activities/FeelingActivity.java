package com.dalrimex.SmokingLog.activities;

import a.a.a.a.c_2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.dialogs.EmojiPickerDialogFragment;
import com.dalrimex.SmokingLog.models.Feeling;
import com.dalrimex.SmokingLog.viewmodels.FeelingViewModel;

import b.y.T;

import shared.app.core.dialogs.DialogArguments;
import shared.app.core.dialogs.DialogBuilder;
import shared.app.core.repository.FeelingRepository;
import shared.app.core.text.FeelingTextWatcher;
import shared.app.core.util.resources.StringResources;

/**
 * Exposes interaction and data manipulation for a single feeling.
 */
public class FeelingActivity extends Activity
        implements DialogArguments.OnTextChangeListener, EmojiPickerDialogFragment.OnEmojiSetListener, View.OnClickListener
{
    private static final String TAG = FeelingActivity.class.getSimpleName();

    //region Member Variables

    public View _emojiLayout;

    public EditText _stringEditText;

    public EmojiAppCompatTextView _emojiTextView;

    public FeelingViewModel _viewModel;

    /**
     * The local feeling id of the feeling manipulated.
     */
    public int _feelingId;

    //endregion

    //region Accessors

    /**
     * Determines whether the specific action is supported by FeelingActivity.
     *
     * @param action Name of the action.
     * @return {@code true} if the action is supported; otherwise, {@code false}.
     */
    public static boolean isFeelingAction(final String action)
    {
        // Only the add and edit actions are accepted; any other string, including null, gives
        // false.
        return "com.dalrimex.SmokingLog.action.ADD_FEELING".equals(action) || "com.dalrimex.SmokingLog.action.EDIT_FEELING".equals(action);
    }

    /**
     * Gives access to the view model of the specified activity.
     */
    public static FeelingViewModel getViewModel(final FeelingActivity activity)
    {
        // Returns null if onCreate finished before creating the view model, as it does for a
        // missing intent or a missing edit id.
        return activity._viewModel;
    }

    //endregion

    //region Lifecycle Methods

    @Override
    public void onBackPressed()
    {
        // Only an edit with unsaved changes asks before leaving; an add is dropped without a
        // prompt, and the result stays RESULT_CANCELED.
        if ("com.dalrimex.SmokingLog.action.EDIT_FEELING".equals(_viewModel.getAction()) && _viewModel.isDirty()) {
            showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Cancelled unless a feeling is saved
        setResult(RESULT_CANCELED);

        Intent intent = getIntent();
        // A missing intent closes the activity with the RESULT_CANCELED set above.
        if (null == intent) {
            Toast.makeText(this, R.string.invalid_feeling, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        String action = intent.getAction();
        T.a("action", isFeelingAction(action));

        // A missing feeling identifier is only allowed when adding a feeling
        _feelingId = intent.getIntExtra("com.dalrimex.SmokingLog.extra.ID", -1);
        // The extra's default of -1 marks it as absent. Adding needs no id; every other action
        // must carry one that is zero or more.
        if (_feelingId < 0 && !"com.dalrimex.SmokingLog.action.ADD_FEELING".equals(action)) {
            Toast.makeText(this, R.string.invalid_feeling, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The emoji and string observers below write into the views, so the bound view fields must
        // be set before they fire.
        setContentView(R.layout.activity_feeling);
        setupToolbar(true);

        _viewModel = c_2.a(this).a(FeelingViewModel.class);
        // Menus, back handling and saving read the action from the view model, not from the
        // intent.
        _viewModel.setAction(action);
        _viewModel.emoji().a(this, emoji -> _emojiTextView.setText(emoji));
        _viewModel.string().a(this, string -> _stringEditText.setText(string));

        // Try to recover the stored feeling
        if (_feelingId >= 0) {
            Feeling feeling = FeelingRepository.get(_feelingId, false);
            // An id with no stored feeling closes the activity, still with RESULT_CANCELED.
            if (null == feeling) {
                Toast.makeText(this, R.string.invalid_feeling, Toast.LENGTH_SHORT).show();
                finish();
                return;
            } else {
                _viewModel.setFeeling(feeling);
            }
        }

        switch (action) {
            case "com.dalrimex.SmokingLog.action.EDIT_FEELING":
                setTitle(StringResources.getString(this, R.string.edit_feeling));
                break;
            case "com.dalrimex.SmokingLog.action.ADD_FEELING":
                setTitle(StringResources.getString(this, R.string.add_feeling));
                break;
            // Any other action closes the activity before listeners are attached.
            default:
                Toast.makeText(this, "FeelingActivity: How did you get here? Contact support@company.example", Toast.LENGTH_LONG).show();
                finish();
                return;
        }

        // Listeners are attached last, so none of the early exits above leaves a click or text
        // listener behind.
        _emojiLayout.setOnClickListener(this);
        _stringEditText.addTextChangedListener(new FeelingTextWatcher(this));
    }

    /**
     * When this activity is the task root, MainActivity is started after finishing, so closing the
     * editor still leads somewhere in the app.
     */
    @Override
    public void finish()
    {
        super.finish();
        if (isTaskRoot()) {
            MainActivity.start(this);
        }
    }

    //endregion

    //region Menu Methods

    @SuppressWarnings("SwitchStatementWithoutDefaultBranch")
    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        // Unknown actions inflate no menu items; onCreate has already finished the activity for
        // them.
        switch (_viewModel.getAction()) {
            case "com.dalrimex.SmokingLog.action.ADD_FEELING":
                getMenuInflater().inflate(R.menu.menu_add_feeling, menu);
                break;
            case "com.dalrimex.SmokingLog.action.EDIT_FEELING":
                getMenuInflater().inflate(R.menu.menu_edit_feeling, menu);
                break;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.action_discard:
                if ("com.dalrimex.SmokingLog.action.EDIT_FEELING".equals(_viewModel.getAction()) && _viewModel.isDirty()) {
                    // Dialog 10008 is handled in onDialogResult, where only the positive (discard)
                    // button closes the activity.
                    showDialog(DialogBuilder.createConfirmation(10008,
                            StringResources.getString(this, R.string.discard_changes),
                            StringResources.getString(this, R.string.discard),
                            StringResources.getString(this, R.string.cancel)), true);
                } else {
                    finish();
                }
                return true;
            case R.id.action_save:
                // An invalid new feeling is not saved, and the activity stays open with no
                // message.
                if ("com.dalrimex.SmokingLog.action.ADD_FEELING".equals(_viewModel.getAction())) {
                    if (_viewModel.isValid()) {
                        String emoji = _viewModel.getEmoji();
                        String string = _viewModel.getString();
                        FeelingRepository.getInstance().add(emoji, string);
                        // RESULT_OK makes FeelingsActivity reapply its filter for request code
                        // 9345.
                        setResult(RESULT_OK);
                        finish();
                    }
                } else if ("com.dalrimex.SmokingLog.action.EDIT_FEELING".equals(_viewModel.getAction())) {
                    // Saving an unchanged edit just closes, leaving RESULT_CANCELED.
                    if (_viewModel.isDirty()) {
                        saveEditedFeeling();
                    } else {
                        finish();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //endregion

    //region Listener Methods

    @Override
    public boolean onSupportNavigateUp()
    {
        // Same rule as onBackPressed: only a dirty edit prompts.
        if ("com.dalrimex.SmokingLog.action.EDIT_FEELING".equals(_viewModel.getAction()) && _viewModel.isDirty()) {
            showDiscardDialog();
        } else {
            finish();
        }
        return true;
    }

    /**
     * Listener method for when a feeling emoji has been picked.
     *
     * @param args  Arguments of the dialog being shown.
     * @param emoji The emoji picked.
     */
    @Override
    public void onEmojiSelected(@NonNull final DialogArguments args, @NonNull final String emoji)
    {
        // The emoji reaches the text view through the observer registered in onCreate.
        _viewModel.setEmoji(emoji);
    }

    /**
     * Listener method for when a dialog is dismissed.
     *
     * @param args   Descriptive arguments of the dialog being dismissed.
     * @param result Result code of the dialog being dismissed.
     */
    @Override
    public void onDialogResult(@NonNull final DialogArguments args, final int result)
    {
        // These ids match showDiscardDialog (10014) and the discard action (10008). Other ids,
        // such as the emoji picker's 10010, are ignored here.
        switch (args.dialogId) {
            case 10014:
                // If user tapped discard button, discard feeling and bail
                if (DialogInterface.BUTTON_NEGATIVE == result) {
                    finish();
                } else if (DialogInterface.BUTTON_POSITIVE == result) {
                    saveEditedFeeling();
                }
                break;
            case 10008:
                // If user tapped positive button, bail
                if (DialogInterface.BUTTON_POSITIVE == result) {
                    finish();
                }
                break;
        }
    }

    /**
     * Handles click events for the view.
     *
     * @param view view that was clicked.
     */
    @Override
    public void onClick(final View view)
    {
        if (view.getId() == R.id.layout_emoji) {
            final String title = StringResources.getString(this, R.string.emoticon);
            final EmojiPickerDialogFragment dialog = new EmojiPickerDialogFragment();

            final Bundle arguments = new Bundle();
            // Id 10010 is not handled in onDialogResult; the picked emoji comes back through
            // onEmojiSelected.
            arguments.putInt("com.dalrimex.SmokingLog.extra.DIALOG_ID", 10010);
            arguments.putString("com.dalrimex.SmokingLog.extra.TITLE", title);
            if (!T.h("")) {
                arguments.putString("com.dalrimex.SmokingLog.extra.VALUE", "");
            }

            dialog.setArguments(arguments);
            showDialog(dialog, true);
        }
    }

    //endregion

    //region Utility Methods

    /**
     * Starts the {@link FeelingActivity} with the specified <code>action</code>
     *
     * @param context Context that is starting the {@link FeelingActivity}.
     * @param action  The action to handle.
     */
    public static void startFeeling(@NonNull final android.app.Activity context, @NonNull final String action, final int requestCode)
    {
        // This entry point is for adding only; -1 means no id extra is put on the intent.
        T.a("action", "com.dalrimex.SmokingLog.action.ADD_FEELING".equals(action));
        startFeelingForResult(context, action, -1, requestCode);
    }

    /**
     * Starts the {@link FeelingActivity} with the specified <code>action</code>
     *
     * @param context            Context that is starting the {@link FeelingActivity}.
     * @param action             The action to handle.
     * @param associatedFeelingId The associated feeling id.
     */
    public static void startFeelingForResult(@NonNull final android.app.Activity context, @NonNull final String action,
                                             final int associatedFeelingId, final int requestCode)
    {
        T.a("action", isFeelingAction(action));
        // Edits must pass an id of zero or more, matching the check in onCreate.
        if (!"com.dalrimex.SmokingLog.action.ADD_FEELING".equals(action)) {
            T.a("id", associatedFeelingId >= 0);
        }

        // Create intent referencing FeelingActivity
        Intent intent = new Intent(context, FeelingActivity.class);
        intent.setAction(action);

        // Add associated feeling id
        if (associatedFeelingId >= 0) {
            intent.putExtra("com.dalrimex.SmokingLog.extra.ID", associatedFeelingId);
        }

        // Start feeling activity
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Updates the stored feeling from the view model and closes with RESULT_OK, which
     * FeelingsActivity handles for request code 2353. When the feeling is invalid and has an id,
     * nothing is written and the activity stays open.
     */
    public final void saveEditedFeeling()
    {
        if (!_viewModel.isValid()) {
            // Prevent saving of empty feeling
            if (_feelingId >= 0) {
                return;
            }
        }

        int feelingId = _feelingId;
        String emoji = _viewModel.getEmoji();
        String string = _viewModel.getString();
        FeelingRepository.getInstance().update(feelingId, emoji, string);

        setResult(RESULT_OK);
        finish();
    }

    /**
     * Dialog 10014 offers save, cancel and discard; onDialogResult maps the results.
     */
    public final void showDiscardDialog()
    {
        showDialog(DialogBuilder.create(10014,
                StringResources.getString(this, R.string.discard_changes), null, StringResources.getString(this, R.string.save),
                StringResources.getString(this, R.string.cancel), StringResources.getString(this, R.string.discard)), true);
    }

    //endregion
}
