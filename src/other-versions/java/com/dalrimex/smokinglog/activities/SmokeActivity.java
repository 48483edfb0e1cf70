/*
 * Shows one logged smoke for adding, editing or read-only viewing, chosen by the intent action,
 * and writes additions and edits back through background tasks. onCreate checks the action and id,
 * loads the stored smoke into a SmokeViewModel and subscribes LiveData observers that render each
 * field. The pickers therefore only write values to the view model, and the observers refresh the
 * screen. While the date tracks the current time, a Handler reposts TimerRunnable every second to
 * move it forward; picking a past date or time, pausing or leaving stops it. For edits, save,
 * discard, back and up go through hasUnsavedChanges, and a finished save returns through
 * onSaveComplete.
 */
package com.dalrimex.SmokingLog.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.Optional;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.dialogs.FeelingPickerDialogFragment;
import com.dalrimex.SmokingLog.dialogs.TimeSpanPickerDialogFragment;
import com.dalrimex.SmokingLog.models.Feeling;
import com.dalrimex.SmokingLog.models.GoalState;
import com.dalrimex.SmokingLog.models.GoalType;
import com.dalrimex.SmokingLog.models.GoalValue;
import com.dalrimex.SmokingLog.models.Smoke;
import com.dalrimex.SmokingLog.models.SmokeConfirmation;
import com.dalrimex.SmokingLog.viewmodels.SmokeViewModel;
import com.google.android.material.snackbar.Snackbar;

import lib.shared.core.data.Feelings;
import lib.shared.core.data.SmokingRepository;
import lib.shared.core.dialogs.ConfirmationDialogFragment;
import lib.shared.core.dialogs.DatePickerFactory;
import lib.shared.core.dialogs.DeleteSmokeDialogFragment;
import lib.shared.core.dialogs.DialogArguments;
import lib.shared.core.dialogs.NumberPickerDialogFragment;
import lib.shared.core.dialogs.SelectFieldsDialogFragment;
import lib.shared.core.dialogs.SmokeConfirmationDialogFragment;
import lib.shared.core.dialogs.TimePickerDialogFragment;
import lib.shared.core.tasks.AddSmokeTask;
import lib.shared.core.tasks.SaveSmokeTask;
import lib.shared.core.util.resources.StringResources;

import java.util.Calendar;
import java.util.Date;

public class SmokeActivity
        extends Activity
        implements DatePickerFactory.DatePickerResultListener, DialogArguments.DialogListener,
        DialogArguments.UpgradeDialogListener, FeelingPickerDialogFragment.OnFeelingSelectedListener,
        AddSmokeTask.AddSmokeTaskListener, NumberPickerDialogFragment.NumberPickerResultListener,
        SmokeConfirmationDialogFragment.SmokeConfirmationListener, TimePickerDialogFragment.TimePickerResultListener,
        TimeSpanPickerDialogFragment.OnTimeSpanSetListener, SaveSmokeTask.SaveSmokeListener, View.OnClickListener
{
    private static final String TAG;
    /**
     * Created while the activity is constructed on the main thread, so timer callbacks run on the
     * thread that may update views.
     */
    private final Handler handler = new Handler();
    /**
     * One shared instance, so removeCallbacks in stopTimer cancels exactly what restartTimer
     * posted.
     */
    private final Runnable timerRunnable = new TimerRunnable();
    /**
     * These view fields are assigned by SmokeActivity_ViewBinding, which requires all of them
     * except _detailsEditText and _detailsTextView.
     */
    View _cravingLayout;
    TextView _cravingTextView;
    TextView _dateTextView;
    EditText _detailsEditText;
    TextView _detailsTextView;
    View _durationLayout;
    TextView _durationTextView;
    EmojiAppCompatTextView _feelingEmojiTextView;
    View _feelingLayout;
    TextView _feelingTextView;
    View _rootLayout;
    View _satisfactionLayout;
    TextView _satisfactionTextView;
    TextView _timeTextView;
    View _whenLayout;
    /**
     * Guards saveSmoke against starting a second AddSmokeTask; it is set before the task starts
     * and cleared only in onSaveComplete.
     */
    private volatile boolean isSaving;
    /**
     * Most recent stored smoke, read once in onCreate; it picks the add theme and decides whether
     * saving needs a confirmation.
     */
    private Smoke lastSmoke;
    /**
     * Read from the intent extra and -1 when that extra is absent; it is positive only when an
     * existing smoke was requested.
     */
    private long smokeId;
    /**
     * Id of whichever of the date or time text views was touched last, read by the layout_when
     * click.
     */
    private int touchedViewId;
    private SmokeViewModel viewModel;
    /**
     * True once the edit field holds the stored details or was restored from saved state, so
     * onResume does not overwrite what the user typed.
     */
    private boolean detailsLoaded;

    /**
     * Builds a Smoke without an id from the view model values and the typed details, then hands it
     * to AddSmokeTask. A call made while a save is still pending returns at once, so double taps
     * on save or confirm start only one task.
     */
    private void saveSmoke() {
        if (this.isSaving) {
            return;
        }
        this.isSaving = true;
        new AddSmokeTask(this, this).execute(new Smoke(this.viewModel.getDate(), this.viewModel.getCraving(), this.viewModel.getDuration(), this.viewModel.getFeeling(), this.viewModel.getSatisfaction(), this._detailsEditText.getText().toString()));
    }

    /**
     * Compares the stored smoke with the current edits field by field and returns at the first
     * difference. It is only reached in edit mode, where onCreate has already made sure getSmoke
     * is non-null. Stored details of null count as equal to an empty field, so null against "" is
     * unchanged while null against "x" is a change.
     */
    private boolean hasUnsavedChanges() {
        if (!b.y.T.b(this.viewModel.getSmoke().getDate(), this.viewModel.getDate())) {
            return true;
        }
        if (this.viewModel.getSmoke().getDetails() == null) {
            if (!this._detailsEditText.getText().toString().equals("")) {
                return true;
            }
        } else if (!this.viewModel.getSmoke().getDetails().equals(this._detailsEditText.getText().toString())) {
            return true;
        }
        if (this.viewModel.getSmoke().getCraving() != this.viewModel.getCraving() || this.viewModel.getSmoke().getDuration() != this.viewModel.getDuration() || this.viewModel.getSmoke().getFeeling() != this.viewModel.getFeeling() || this.viewModel.getSmoke().getSatisfaction() != this.viewModel.getSatisfaction()) {
            return true;
        }
        return false;
    }

    /**
     * True only when the picked instant is strictly earlier than b.y.T.a(); an equal value counts
     * as not past, and the callers reject it.
     */
    private boolean isPastDate(Calendar calendar) {
        return calendar.getTime().getTime() < b.y.T.a();
    }

    /**
     * Removes any pending tick first, so at most one callback is queued, then schedules the next
     * tick one second out only while the date follows the current time. TimerRunnable calls this
     * method again after each refresh, which forms the one-second loop.
     */
    private void restartTimer() {
        this.stopTimer();
        if (this.viewModel.getIsDateCurrent()) {
            this.handler.postDelayed(this.timerRunnable, 1000L);
        }
    }

    /**
     * Reads the visibility settings on every call, so it reflects changes made in the
     * select-fields dialog; hidden rows use GONE and take no space.
     */
    private void updateFieldVisibility() {
        this._cravingLayout.setVisibility(this.getSettings().isCravingVisible() ? View.VISIBLE : View.GONE);
        this._feelingLayout.setVisibility(this.getSettings().isFeelingVisible() ? View.VISIBLE : View.GONE);
        this._satisfactionLayout.setVisibility(this.getSettings().isSatisfactionVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * Relaunches this activity in edit mode for the same smoke id and finishes the current
     * instance, so back does not return to it.
     */
    @Optional
    public void showEditSmoke() {
        SmokeActivity.startSmokeActivity(this, "com.dalrimex.SmokingLog.action.EDIT_SMOKE", this.smokeId);
        this.finish();
    }

    @Override
    public void finish() {
        super.finish();
        if (this.isTaskRoot()) {
            MainActivity.start(this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Intent intent = this.getIntent();
        if (intent == null) {
            Toast.makeText((Context) this, R.string.invalid_smoke, Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        String action = intent.getAction();
        b.y.T.a("action", SmokeActivity.isSmokeAction(action));
        final SmokingRepository repository = SmokingRepository.getInstance(this);
        this.lastSmoke = repository.getLastSmoke();
        // Only the add screen is themed: the goal state comes from the last smoke's time and the
        // TimeBetweenSmokes goal, and the Green state is used when there is no previous smoke.
        // setTheme has to run before super.onCreate and setContentView, or the inflated views
        // would not use it.
        if ("com.dalrimex.SmokingLog.action.ADD_SMOKE".equals(action)) {
            if (this.lastSmoke != null) {
                this.setTheme(b.y.T.c(b.y.T.a(GoalValue.LastSmokeTime, b.y.T.a(GoalValue.LastSmokeTime, this.lastSmoke.getDate(), repository.getGoal(GoalType.TimeBetweenSmokes).value()))));
            } else {
                this.setTheme(b.y.T.c(GoalState.Green));
            }
        }
        super.onCreate(bundle);
        // A non-null bundle means the activity is being recreated and the edit field restores its
        // own text, so the stored details are not copied in again.
        this.detailsLoaded = bundle != null;
        // View mode uses the read-only layout, which may lack the edit field; add and edit share
        // the editable layout.
        if ("com.dalrimex.SmokingLog.action.VIEW_SMOKE".equals(action)) {
            this.setContentView(R.layout.activity_smoke_readonly);
        } else {
            this.setContentView(R.layout.activity_smoke);
        }
        this.setupToolbar(true);
        // The view model is kept across configuration changes, so picked values survive rotation,
        // and each observer renders the current value once the activity is started.
        this.viewModel = ViewModelProviders.of(this).get(SmokeViewModel.class);
        this.viewModel.setAction(action);
        this.viewModel.craving().observe(this, new CravingListener());
        this.viewModel.date().observe(this, new DateListener());
        this.viewModel.duration().observe(this, new DurationListener());
        this.viewModel.feeling().observe(this, new FeelingListener());
        this.viewModel.satisfaction().observe(this, new SatisfactionListener());
        // A missing extra yields -1. Edit and view need a positive id, while add works without
        // one.
        this.smokeId = intent.getLongExtra("com.dalrimex.SmokingLog.extra.ID", -1L);
        if (this.smokeId <= 0L && !"com.dalrimex.SmokingLog.action.ADD_SMOKE".equals(action)) {
            Toast.makeText((Context) this, R.string.invalid_smoke, Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        // A positive id loads the stored smoke even in add mode; a missing record closes the
        // activity with the same toast.
        if (this.smokeId > 0L) {
            Smoke smoke = repository.getSmoke(this.smokeId);
            if (smoke == null) {
                Toast.makeText((Context) this, R.string.invalid_smoke, Toast.LENGTH_SHORT).show();
                this.finish();
                return;
            }
            this.viewModel.setSmoke(smoke);
        }
        // 0 = add, 1 = edit, 2 = view
        int actionType = -1;
        // Dispatches on the action string's hash and confirms the match with equals. An unmatched
        // action leaves actionType at -1 and reaches the default branch, which shows a toast and
        // closes the activity.
        switch (action.hashCode()) {
            case -1469442378: {
                if (action.equals("com.dalrimex.SmokingLog.action.EDIT_SMOKE")) {
                    actionType = 1;
                }
            } break;
            case -969313099: {
                if (action.equals("com.dalrimex.SmokingLog.action.ADD_SMOKE")) {
                    actionType = 0;
                }
            } break;
            case -976305391: {
                if (action.equals("com.dalrimex.SmokingLog.action.VIEW_SMOKE")) {
                    actionType = 2;
                }
            } break;
        }
        switch (actionType) {
            default: {
                Toast.makeText((Context) this, "SmokeActivity: How did you get here? Contact support@app.example", Toast.LENGTH_LONG).show();
                this.finish();
                return;
            }
            case 2: {
                this.setTitle(StringResources.getString(this, R.string.smoke_details));
            } break;
            case 1: {
                this.setTitle(StringResources.getString(this, R.string.edit_smoke_title));
            } break;
            case 0: {
                this.setTitle(StringResources.getString(this, R.string.log_smoke_title));
            }
        }
        // Listeners are attached only when the smoke is editable, and onClick checks isReadOnly
        // again for any view that still gets clicks.
        if (!this.viewModel.isReadOnly()) {
            this._cravingLayout.setOnClickListener(this);
            this._dateTextView.setOnTouchListener(new DateTouchListener());
            this._durationLayout.setOnClickListener(this);
            this._feelingLayout.setOnClickListener(this);
            this._satisfactionLayout.setOnClickListener(this);
            this._timeTextView.setOnTouchListener(new DateTouchListener());
            this._whenLayout.setOnClickListener(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the same action dispatch as onCreate; each mode inflates its own menu, and an
        // unknown action inflates none.
        String action = this.viewModel.getAction();
        // 0 = add, 1 = edit, 2 = view
        int actionType = -1;
        switch (action.hashCode()) {
            case -1469442378: {
                if (action.equals("com.dalrimex.SmokingLog.action.EDIT_SMOKE")) {
                    actionType = 1;
                }
            } break;
            case -969313099: {
                if (action.equals("com.dalrimex.SmokingLog.action.ADD_SMOKE")) {
                    actionType = 0;
                }
            } break;
            case -976305391: {
                if (action.equals("com.dalrimex.SmokingLog.action.VIEW_SMOKE")) {
                    actionType = 2;
                }
            } break;
        }
        switch (actionType) {
            default: {
            } break;
            case 2: {
                this.getMenuInflater().inflate(R.menu.menu_view_smoke, menu);
            } break;
            case 1: {
                this.getMenuInflater().inflate(R.menu.menu_edit_smoke, menu);
            } break;
            case 0: {
                this.getMenuInflater().inflate(R.menu.menu_add_smoke, menu);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Only an edit with changes asks before leaving; add and view close directly, so an
        // unsaved new smoke is dropped without a prompt.
        if ("com.dalrimex.SmokingLog.action.EDIT_SMOKE".equals(this.viewModel.getAction()) && this.hasUnsavedChanges()) {
            this.confirmDiscard();
        } else {
            this.finish();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_select_fields: {
                // The select-fields dialog uses id 10015, which onConfirmed answers by reapplying
                // field visibility. Unlike the other cases, this one breaks out to the superclass
                // handler instead of returning true.
                SelectFieldsDialogFragment selectFieldsDialogFragment = new SelectFieldsDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("com.dalrimex.SmokingLog.extra.DIALOG_ID", 10015);
                selectFieldsDialogFragment.setArguments(bundle);
                this.showFragment(selectFieldsDialogFragment, true);
            } break;
            case R.id.action_save: {
                // Adding at the current time may first ask for confirmation based on the last
                // smoke, and the answer arrives in onSmokeConfirmed. A back-dated smoke is saved
                // directly.
                if ("com.dalrimex.SmokingLog.action.ADD_SMOKE".equals(this.viewModel.getAction())) {
                    if (this.viewModel.getIsDateCurrent() && SmokeConfirmation.shouldConfirmSmoke(this, this.lastSmoke)) {
                        SmokeConfirmationDialogFragment smokeConfirmationDialogFragment = new SmokeConfirmationDialogFragment();
                        Bundle bundle = new Bundle(1);
                        bundle.putInt("com.dalrimex.SmokingLog.extra.DIALOG_ID", 10016);
                        smokeConfirmationDialogFragment.setArguments(bundle);
                        this.showFragment(smokeConfirmationDialogFragment, false);
                    } else {
                        this.saveSmoke();
                    }
                } else if ("com.dalrimex.SmokingLog.action.EDIT_SMOKE".equals(this.viewModel.getAction())) {
                    if (this.hasUnsavedChanges()) {
                        this.updateSmoke();
                    } else {
                        this.finish();
                    }
                }
                return true;
            }
            case R.id.action_discard: {
                // The discard confirmation uses id 10008, and onDialogButtonClicked closes the
                // activity when its result is -1.
                if ("com.dalrimex.SmokingLog.action.EDIT_SMOKE".equals(this.viewModel.getAction()) && this.hasUnsavedChanges()) {
                    this.showFragment(ConfirmationDialogFragment.newInstance(10008, StringResources.getString(this, R.string.discard_changes), null, StringResources.getString(this, R.string.discard), null, StringResources.getString(this, R.string.cancel)), true);
                } else {
                    this.finish();
                }
                return true;
            }
            case R.id.action_delete: {
                // Delete needs a loaded stored smoke and a positive id; the dialog receives the
                // smoke's formatted date and id.
                if (this.viewModel.getSmoke() != null && this.smokeId > 0L) {
                    this.showFragment(DeleteSmokeDialogFragment.newInstance(this.getSettings().getDateTimeFormat().format(this.viewModel.getSmoke().getDate()), this.smokeId), true);
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // Mirrors onSupportNavigateUp, so back and up prompt in the same cases.
        if ("com.dalrimex.SmokingLog.action.EDIT_SMOKE".equals(this.viewModel.getAction()) && this.hasUnsavedChanges()) {
            this.confirmDiscard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCancelled() {
        this.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default: {
            } break;
            case R.id.layout_when: {
                if (this.viewModel.isReadOnly()) {
                    return;
                }
                // Opens the date or time picker depending on which text view was touched last
                switch (this.touchedViewId) {
                    default: {
                    } break;
                    // Ids 10002 and 10017 are the ones onConfirmed treats as the date and time
                    // dialogs; a touched id that matches neither opens nothing.
                    case R.id.textview_date: {
                        this.showFragment(DatePickerFactory.newInstance(10002, this.viewModel.getDate()), true);
                    } break;
                    case R.id.textview_time: {
                        this.showFragment(TimePickerDialogFragment.newInstance(10017, this.viewModel.getDate()), true);
                    }
                }
            } break;
            case R.id.layout_satisfaction: {
                if (this.viewModel.isReadOnly()) {
                    return;
                }
                // Satisfaction and craving share the number picker, and ids 10013 and 10001 let
                // onNumberPicked route the result to the right field.
                this.showFragment(NumberPickerDialogFragment.newInstance(10013, StringResources.getString(this, R.string.satisfaction), this.viewModel.getSatisfaction()), true);
            } break;
            case R.id.layout_feeling: {
                if (this.viewModel.isReadOnly()) {
                    return;
                }
                this.showFragment(new FeelingPickerDialogFragment(), true);
            } break;
            case R.id.layout_duration: {
                if (this.viewModel.isReadOnly()) {
                    return;
                }
                String title = StringResources.getString(this, R.string.duration);
                long value = this.viewModel.getDuration();
                // The upper bound comes from a resource integer. The picker shows seconds and
                // starts at the current duration, and its result arrives in onDurationSet.
                int integer = this.getResources().getInteger(R.integer.max_smoke_duration);
                final TimeSpanPickerDialogFragment timeSpanPickerDialogFragment = new TimeSpanPickerDialogFragment();
                final Bundle bundle = new Bundle();
                bundle.putInt("com.dalrimex.SmokingLog.extra.DIALOG_ID", 10009);
                bundle.putInt("com.dalrimex.SmokingLog.extra.MAX_VALUE", integer);
                bundle.putBoolean("com.dalrimex.SmokingLog.extra.SHOW_SECONDS", true);
                bundle.putString("com.dalrimex.SmokingLog.extra.TITLE", title);
                bundle.putLong("com.dalrimex.SmokingLog.extra.VALUE", value);
                timeSpanPickerDialogFragment.setArguments(bundle);
                this.showFragment(timeSpanPickerDialogFragment, true);
            } break;
            case R.id.layout_craving: {
                if (this.viewModel.isReadOnly()) {
                    return;
                }
                this.showFragment(NumberPickerDialogFragment.newInstance(10001, StringResources.getString(this, R.string.craving), this.viewModel.getCraving()), true);
            }
        }
    }

    @Override
    public void onConfirmed(DialogArguments dialog, int n) {
        switch (dialog.dialogId) {
            default: {
            } break;
            case 10017:
            case 10002: {
                // For the date and time dialogs, a result other than -1 while the date is still
                // current moves it to now and restarts the ticking; a date already set in the past
                // is left alone.
                if (n != -1 && this.viewModel.getIsDateCurrent()) {
                    if (this.viewModel.getIsDateCurrent()) {
                        this.viewModel.setDate(new Date());
                    }
                    this.restartTimer();
                }
            } break;
            case 10015: {
                // Choosing fields changes settings, so visibility is applied again.
                this.updateFieldVisibility();
            }
        }
    }

    @Override
    public void onDateSet(DialogArguments dialog, Calendar calendar) {
        // An instant that is not in the past is refused with a snackbar and changes nothing. An
        // accepted date is passed through b.y.T.a before it is stored, and the date stops tracking
        // now, so the timer stops and onResume does not restart it.
        if (!this.isPastDate(calendar)) {
            Snackbar.make(this._rootLayout, R.string.error_future_date, Snackbar.LENGTH_SHORT).show();
            return;
        }
        this.viewModel.setDate(b.y.T.a(calendar.getTime()));
        this.viewModel.setIsDateCurrent(false);
        this.stopTimer();
    }

    @Override
    public void onDialogButtonClicked(DialogArguments dialog, int n) {
        switch (dialog.dialogId) {
            default: {
            } break;
            // Result of the confirmDiscard prompt: -1 saves the edits through updateSmoke, -2
            // leaves without saving, and any other result keeps the screen open.
            case 10014: {
                switch (n) {
                    default: {
                    } break;
                    case -2: {
                        this.finish();
                    } break;
                    case -1: {
                        this.updateSmoke();
                    }
                }
            } break;
            case 10008:
            case 10006: {
                // 10008 is the discard dialog from the options menu, and 10006 gets the same
                // handling; only -1 closes the activity.
                if (n == -1) {
                    this.finish();
                }
            }
        }
    }

    @Override
    public void onDurationSet(DialogArguments dialog, long duration) {
        // A value below 60000 is rejected with a toast and the previous duration is kept; for
        // example, 59999 is refused and 60000 is stored.
        if (duration < 60000L) {
            Toast.makeText((Context) this, R.string.invalid_duration, Toast.LENGTH_SHORT).show();
            return;
        }
        this.viewModel.setDuration(duration);
    }

    @Override
    public void onFeelingSelected(int n) {
        // FeelingListener turns the stored value into the emoji and label.
        this.viewModel.setFeeling(n);
    }

    @Override
    public void onNumberPicked(DialogArguments dialog, int n) {
        // Routes the value by the dialog id set when the picker was opened; any other id is
        // ignored.
        switch (dialog.dialogId) {
            default: {
            } break;
            case 10013: {
                this.viewModel.setSatisfaction(n);
            } break;
            case 10001: {
                this.viewModel.setCraving(n);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops ticking while the activity is not in the foreground; onResume restarts it only if
        // the date is still current.
        this.stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.restartTimer();
        // Visibility is applied again on every resume, so settings changed while the activity was
        // paused take effect.
        this.updateFieldVisibility();
        // The details are copied from the stored smoke; the editable field only on first load.
        // Either details view may be absent, depending on the layout.
        if (this.viewModel.getSmoke() != null) {
            if (this._detailsEditText != null && !this.detailsLoaded) {
                this._detailsEditText.setText(this.viewModel.getSmoke().getDetails());
                this.detailsLoaded = true;
            }
            if (this._detailsTextView != null) {
                this._detailsTextView.setText(this.viewModel.getSmoke().getDetails());
            }
        }
    }

    @Override
    public void onSaveComplete() {
        // Clears the guard set in saveSmoke, opens SmokeTimerActivity only while the date was
        // tracking the current time, then closes this screen.
        this.isSaving = false;
        if (this.viewModel.getIsDateCurrent()) {
            SmokeTimerActivity.launch(this);
        }
        this.finish();
    }

    @Override
    public void onSmokeConfirmed(SmokeConfirmation smokeConfirmation) {
        // Smoked saves as usual; any other answer saves nothing and shows a snackbar that uses
        // Activity.SnackbarCallback.
        if (SmokeConfirmation.Smoked.equals(smokeConfirmation)) {
            this.saveSmoke();
        } else {
            Snackbar.make(this._rootLayout, R.string.smoke_confirmation_waited, Snackbar.LENGTH_LONG).addCallback(new Activity.SnackbarCallback()).show();
        }
    }

    @Override
    public void onTimeSet(DialogArguments dialog, Calendar calendar) {
        // Applies the same validation and state change as onDateSet.
        if (!this.isPastDate(calendar)) {
            Snackbar.make(this._rootLayout, R.string.error_future_date, Snackbar.LENGTH_SHORT).show();
            return;
        }
        this.viewModel.setDate(b.y.T.a(calendar.getTime()));
        this.viewModel.setIsDateCurrent(false);
        this.stopTimer();
    }

    private void confirmDiscard() {
        // Opens a prompt with id 10014 offering save, cancel and discard; onDialogButtonClicked
        // handles the chosen button.
        this.showFragment(ConfirmationDialogFragment.newInstance(10014, StringResources.getString(this, R.string.discard_changes), null, StringResources.getString(this, R.string.save), StringResources.getString(this, R.string.cancel), StringResources.getString(this, R.string.discard)), true);
    }

    /**
     * Builds a pending intent that opens a smoke in the given mode. With request code 0 and
     * FLAG_UPDATE_CURRENT, a later call for the same action replaces the stored id extra, because
     * intent matching compares the action but not the extras.
     */
    public static PendingIntent createSmokePendingIntent(Context context, String action, long id) {
        Intent intent;
        b.y.T.a("action", SmokeActivity.isSmokeAction(action));
        intent = new Intent(context, SmokeActivity.class);
        intent.putExtra("com.dalrimex.SmokingLog.extra.ID", id);
        intent.setAction(action);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * True only for the add, edit and view actions; null and any other string give false.
     */
    public static boolean isSmokeAction(String action) {
        boolean result = true;
        if (!"com.dalrimex.SmokingLog.action.ADD_SMOKE".equals(action) && !"com.dalrimex.SmokingLog.action.EDIT_SMOKE".equals(action) && !"com.dalrimex.SmokingLog.action.VIEW_SMOKE".equals(action)) {
            result = false;
        }
        return result;
    }

    /**
     * The id extra is added only when it is non-negative, so a negative id for add leaves it out
     * and onCreate reads -1.
     */
    public static void startSmokeActivity(android.app.Activity activity, String action, long id) {
        b.y.T.a("action", SmokeActivity.isSmokeAction(action));
        Intent intent = new Intent((Context) activity, SmokeActivity.class);
        if (!"com.dalrimex.SmokingLog.action.ADD_SMOKE".equals(action)) {
            b.y.T.a("id", id >= 0L);
        }
        intent.setAction(action);
        if (id >= 0L) {
            intent.putExtra("com.dalrimex.SmokingLog.extra.ID", id);
        }
        activity.startActivity(intent);
    }

    private void stopTimer() {
        // Removes every pending post of the shared runnable.
        this.handler.removeCallbacks(this.timerRunnable);
    }

    private void refreshDate() {
        // Moves the shown date to now only while it tracks the current time; it runs on every
        // timer tick.
        if (this.viewModel.getIsDateCurrent()) {
            this.viewModel.setDate(new Date());
        }
    }

    private void updateSmoke() {
        // Writes the edited values back under the existing id through SaveSmokeTask, with this
        // activity as the task's listener.
        Smoke smoke = new Smoke(this.smokeId, this.viewModel.getDate(), this.viewModel.getCraving(), this.viewModel.getDuration(), this.viewModel.getFeeling(), this.viewModel.getSatisfaction(), this._detailsEditText.getText().toString());
        new SaveSmokeTask(this, this).execute(smoke);
    }

    static {
        TAG = SmokeActivity.class.getSimpleName();
    }
    private class CravingListener implements Observer<Integer> {
        @Override
        public void onChanged(Integer n) {
            // Renders the craving through b.y.T.b; SatisfactionListener formats its value the same
            // way.
            SmokeActivity.this._cravingTextView.setText(b.y.T.b(SmokeActivity.this, n.intValue()));
        }
    }
    private class DateListener implements Observer<Date> {
        @Override
        public void onChanged(Date date) {
            // Splits one Date into the date and time text views, using the formats from the
            // settings.
            SmokeActivity.this._dateTextView.setText(SmokeActivity.this.getSettings().getDateFormat().format(date));
            SmokeActivity.this._timeTextView.setText(SmokeActivity.this.getSettings().getTimeFormat().format(date));
        }
    }
    // Remembers whether the date or the time was touched so the click opens the matching picker
    private class DateTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Records the view and fires its click, then returns false so the touch is not
            // consumed and normal handling continues.
            SmokeActivity.this.touchedViewId = view.getId();
            view.performClick();
            return false;
        }
    }
    private class DurationListener implements Observer<Long> {
        @Override
        public void onChanged(Long duration) {
            SmokeActivity.this._durationTextView.setText(b.y.T.a(SmokeActivity.this, duration.longValue(), 1));
        }
    }
    private class FeelingListener implements Observer<Integer> {
        @Override
        public void onChanged(Integer n) {
            // Looks up the feeling with true as the second argument; when none matches, both text
            // views keep their previous text.
            Feeling feeling = Feelings.getFeeling(n.intValue(), true);
            if (feeling != null) {
                SmokeActivity.this._feelingEmojiTextView.setText(feeling.getEmoji());
                SmokeActivity.this._feelingTextView.setText(feeling.getString());
            }
        }
    }
    private class SatisfactionListener implements Observer<Integer> {
        @Override
        public void onChanged(Integer n) {
            SmokeActivity.this._satisfactionTextView.setText(b.y.T.b(SmokeActivity.this, n.intValue()));
        }
    }
    // Keeps the shown date current every second while it tracks the current time
    private final class TimerRunnable implements Runnable {
        @Override
        public void run() {
            // Refreshes first and then reschedules; restartTimer posts again only while the date
            // is current, so the loop ends on its own once a past date is picked.
            SmokeActivity.this.refreshDate();
            SmokeActivity.this.restartTimer();
        }
    }
}
