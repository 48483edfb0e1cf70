/*
 * Loads one stored smoke entry by the id passed in its intent and copies its date and ratings into
 * working fields; the details live in the edit field. The user changes these through pickers and
 * rating dialogs, whose results come back through listener callbacks that switch on the dialog's
 * request code. hasUnsavedChanges compares the working state against the loaded entry, and decides
 * whether back, home, discard and save leave directly or go through a confirm dialog. onResume
 * repaints every field from the working state, so restored values and dialog choices are shown
 * through the same update methods. Saving builds a new Smoke with the original id and hands it to
 * SaveEntryTask.
 */
package com.dalrimex.SmokingLog.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.content.SmokeRepository;
import com.dalrimex.SmokingLog.dialogs.ConfirmDialog;
import com.dalrimex.SmokingLog.dialogs.DatePickerDialog;
import com.dalrimex.SmokingLog.dialogs.FeelingDialog;
import com.dalrimex.SmokingLog.dialogs.FieldSelectDialog;
import com.dalrimex.SmokingLog.dialogs.RatingDialog;
import com.dalrimex.SmokingLog.dialogs.SmokeDialog;
import com.dalrimex.SmokingLog.dialogs.TimePickerDialog;
import com.dalrimex.SmokingLog.model.Feeling;
import com.dalrimex.SmokingLog.model.Smoke;
import com.dalrimex.SmokingLog.preferences.AppPreferences;
import com.dalrimex.SmokingLog.tasks.SaveEntryTask;
import com.dalrimex.SmokingLog.util.DateHelper;
import com.dalrimex.SmokingLog.util.FeelingCatalog;
import com.dalrimex.SmokingLog.util.RatingFormatter;
import com.dalrimex.SmokingLog.util.StringUtils;
import com.dalrimex.SmokingLog.util.ui.ResourceStrings;

import java.util.Calendar;
import java.util.Date;

/**
 * Activity that allows user to edit details of an existing smoke entry.
 */
public class EditSmokeActivity extends Activity implements View.OnClickListener, DatePickerDialog.DatePickListener,
        SmokeDialog.ConfirmListener, SmokeDialog.ResultListener, FeelingDialog.FeelingListener, RatingDialog.RatingListener, 
        TimePickerDialog.TimePickListener, SaveEntryTask.SaveListener {

    private static final String TAG = EditSmokeActivity.class.getSimpleName();

    @BindView(R.id.layout_craving)
    View _cravingLayout;
    @BindView(R.id.textview_craving)
    TextView _cravingTextView;
    @BindView(R.id.textview_date)
    TextView _dateTextView;
    @BindView(R.id.edittext_details)
    EditText _detailsEditText;
    @BindView(R.id.imageview_feeling)
    ImageView _feelingImageView;
    @BindView(R.id.layout_feeling)
    View _feelingLayout;
    @BindView(R.id.textview_feeling)
    TextView _feelingTextView;
    @BindView(R.id.layout_satisfaction)
    View _satisfactionLayout;
    @BindView(R.id.textview_satisfaction)
    TextView _satisfactionTextView;
    @BindView(R.id.textview_time)
    TextView _timeTextView;
    /**
     * Supplies the date and time formats and says which rating rows to show. updateDate,
     * updateTime and updateVisibility all rely on it being set in onCreate.
     */
    private AppPreferences formatter;
    /**
     * Entry as loaded, never modified here, so hasUnsavedChanges always compares against the
     * stored values.
     */
    private Smoke entry;
    /**
     * Working date and time. Pickers write into it only after isDateValid accepts the new value.
     */
    private Calendar calendar;
    private long entryId;
    /**
     * Starts at -1, the same default onRestoreInstanceState uses for a missing key; onCreate
     * replaces it with the entry's rating.
     */
    private int craving = -1;
    private int feeling = -1;
    private int satisfaction = -1;
    /**
     * Id of the last touched label inside the date/time row, set by TouchTracker. onClick reads it
     * to choose between the date picker and the time picker.
     */
    private int touchedViewId;

    @Override
    public final String getTag() {
        return TAG;
    }

    /**
     * Returns true at the first difference found, and the date is compared to the millisecond. A
     * null stored details string counts as equal to an empty edit field, so opening an entry
     * without details and leaving the field blank is not a change.
     */
    private boolean hasUnsavedChanges() {
        // Check if date has changed
        if (entry.date.getTime() != calendar.getTimeInMillis()) {
            return true;
        }

        // Check if details have changed
        if (entry.details == null) {
            if (!_detailsEditText.getText().toString().equals("")) {
                return true;
            }
        } else if (!entry.details.equals(_detailsEditText.getText().toString())) {
            return true;
        }

        // Compare ratings against original values
        if (entry.craving != craving) {
            return true;
        }

        if (entry.feeling != feeling) {
            return true;
        }

        if (entry.satisfaction != satisfaction) {
            return true;
        }

        return false;
    }

    /**
     * The date must be strictly before the current moment, so a value exactly now or later is
     * rejected: for example, tomorrow at the same time fails.
     */
    private static boolean isDateValid(Calendar date) {
        return date.getTime().getTime() < new Date().getTime();
    }

    @Override
    public void onBackPressed() {
        // Leaving with changes goes through the discard dialog instead of closing straight away.
        if (hasUnsavedChanges()) {
            showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onConfirm(SmokeDialog dialog, int button) {
        // Code 8 is the discard confirmation opened from the menu, where only the positive button
        // closes the screen without saving. Code 11 treats negative as leave without saving and
        // positive as save.
        switch (dialog.requestCode) {
            case 8:
                if (button == DialogInterface.BUTTON_POSITIVE) {
                    finish();
                }
                break;

            case 11:
                switch (button) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        finish();
                        break;

                    case DialogInterface.BUTTON_POSITIVE:
                        saveEntry();
                        break;
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.layout_craving, R.id.layout_feeling, R.id.layout_satisfaction, R.id.layout_when})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_craving:
                showDialog(RatingDialog.newInstance(1,
                        ResourceStrings.getString(this, R.string.craving), craving), true);
                break;

            case R.id.layout_feeling:
                showDialog(new FeelingDialog(), true);
                break;

            case R.id.layout_satisfaction:
                showDialog(RatingDialog.newInstance(10,
                        ResourceStrings.getString(this, R.string.satisfaction), satisfaction), true);
                break;

            case R.id.layout_when:
                // The date/time row is one click target, and touchedViewId decides which picker
                // opens; a touch elsewhere in the row opens neither. Both pickers get the working
                // calendar, so they start from the current value.
                if (touchedViewId == R.id.textview_date) {
                    showDialog(DatePickerDialog.newInstance(2, calendar), true);
                } else if (touchedViewId == R.id.textview_time) {
                    showDialog(TimePickerDialog.newInstance(calendar), true);
                }
                break;
        }
    }

    /**
     * With no id extra, the entry id falls back to -1. The ratings start from the stored entry, so
     * hasUnsavedChanges reports nothing until the user edits a value; onRestoreInstanceState may
     * replace them afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set content view
        setContentView(R.layout.activity_edit_smoke);

        setHomeButtonEnabled(true);

        formatter = new AppPreferences(Application.getInstance());

        // Get intent data
        entryId = getIntent().getLongExtra("com.dalrimex.SmokingLog.extra.ID", -1L);

        // Load entry using entry id
        entry = SmokeRepository.getById(this, entryId);

        // Create calendar instance
        calendar = Calendar.getInstance();

        // Start from the entry's date
        calendar.setTime(entry.date);

        // Track touch event for when click event is triggered
        _dateTextView.setOnTouchListener(new TouchTracker());

        // Show saved details
        _detailsEditText.setText(!StringUtils.isEmpty(entry.details) ? entry.details : null);

        // Track touch event for when click event is triggered
        _timeTextView.setOnTouchListener(new TouchTracker());

        // Initialize values
        craving = entry.craving;
        feeling = entry.feeling;
        satisfaction = entry.satisfaction;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit_smoke, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDatePicked(SmokeDialog dialog, Calendar date) {
        // A rejected pick leaves the calendar and both labels as they were and only shows a toast.
        if (!isDateValid(date)) {
            Toast.makeText(this, ResourceStrings.getString(this, R.string.error_invalid_date), Toast.LENGTH_SHORT).show();
            return;
        }

        // Copies the time into the existing calendar, so the object that the pickers and
        // hasUnsavedChanges use stays the same.
        calendar.setTime(date.getTime());
        updateDateTime(calendar);
    }

    @Override
    public final void onDialogDismissed(SmokeDialog dialog, int button) {
        switch (dialog.requestCode) {
            // When the dialog with code 12 closes, the rating rows are shown or hidden again from
            // the current preferences.
            case 12:
                updateVisibility();
                break;
        }
    }

    @Override
    public final void setFeeling(int val) {
        // Callback that stores the chosen feeling and repaints its icon and label.
        feeling = val;
        updateFeeling();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home behaves like back: it exits straight away when nothing changed and opens
                // the discard dialog otherwise.
                if (hasUnsavedChanges()) {
                    showDiscardDialog();
                } else {
                    finish();
                }
                break;

            case R.id.action_discard:
                if (hasUnsavedChanges()) {
                    showDialog(ConfirmDialog.newInstance(8, ResourceStrings.getString(this, R.string.discard_changes),
                            ResourceStrings.getString(this, R.string.discard), ResourceStrings.getString(this, R.string.cancel)), true);
                } else {
                    finish();
                }
                // Discard and save return true here, marking the item as handled; home and field
                // selection fall through to the superclass call below.
                return true;

            // When nothing changed, saving is skipped and the screen just closes.
            case R.id.action_save:
                if (hasUnsavedChanges()) {
                    saveEntry();
                } else {
                    finish();
                }
                return true;

            case R.id.action_select_fields:
                showDialog(FieldSelectDialog.newInstance(), true);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so these values override what was loaded from the entry. getLong
        // yields 0 for a missing key, and the > 0 check then keeps the entry's date.
        long dateMilli = savedInstanceState.getLong("com.dalrimex.SmokingLog.extra.DATE");

        if (dateMilli > 0) {
            calendar.setTime(new Date(dateMilli));
        }

        craving = savedInstanceState.getInt("com.dalrimex.SmokingLog.extra.CRAVING", -1);
        feeling = savedInstanceState.getInt("com.dalrimex.SmokingLog.extra.FEELING", -1);
        satisfaction = savedInstanceState.getInt("com.dalrimex.SmokingLog.extra.SATISFACTION", -1);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repaints every field from the working state, covering values set in onCreate or restored
        // after recreation. updateVisibility reads the preferences again each time.
        updateDateTime(calendar);
        updateCraving();
        updateFeeling();
        updateVisibility();
        updateSatisfaction();
    }

    @Override
    public final void onRating(SmokeDialog dialog, int rating) {
        // Code 1 is the craving dialog and code 10 the satisfaction dialog, matching the codes
        // passed in onClick.
        switch (dialog.requestCode) {
            case 1:
                craving = rating;
                updateCraving();
                break;

            case 10:
                satisfaction = rating;
                updateSatisfaction();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys and types mirror onRestoreInstanceState. The details text is not stored here.
        outState.putLong("com.dalrimex.SmokingLog.extra.DATE", calendar.getTime().getTime());
        outState.putInt("com.dalrimex.SmokingLog.extra.CRAVING", craving);
        outState.putInt("com.dalrimex.SmokingLog.extra.FEELING", feeling);
        outState.putInt("com.dalrimex.SmokingLog.extra.SATISFACTION", satisfaction);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onCancel() {
        // Closes the screen when this callback fires, without touching the entry.
        finish();
    }

    @Override
    public final void onTimePicked(Calendar date) {
        // Same rule and outcome as onDatePicked: a time that would put the entry at or after now
        // is refused.
        if (!isDateValid(date)) {
            Toast.makeText(this, ResourceStrings.getString(this, R.string.error_invalid_date), Toast.LENGTH_SHORT).show();
            return;
        }

        calendar.setTime(date.getTime());
        updateDateTime(calendar);
    }

    private void updateDate(Calendar date) {
        // A null calendar falls back to the current moment, so the label always shows some date.
        if (date == null) {
            date = Calendar.getInstance();
        }

        // Update date field
        _dateTextView.setText(formatter.getDateFormat().format(date.getTime()));
    }

    /**
     * Sets both labels from one calendar, so the date and time shown never disagree.
     */
    private void updateDateTime(Calendar date) {
        if (date == null) {
            date = Calendar.getInstance();
        }

        updateDate(date);
        updateTime(date);
    }

    private void updateTime(Calendar date) {
        if (date == null) {
            date = Calendar.getInstance();
        }

        // Update time field
        _timeTextView.setText(formatter.getTimeFormat().format(date.getTime()));
    }

    private void showDiscardDialog() {
        // Offers save, cancel and discard buttons, whereas the menu's discard dialog offers only
        // discard and cancel.
        showDialog(ConfirmDialog.newInstance(ResourceStrings.getString(this, R.string.discard_changes),
                ResourceStrings.getString(this, R.string.save), ResourceStrings.getString(this, R.string.cancel),
                ResourceStrings.getString(this, R.string.discard)), true);
    }

    /**
     * Puts the entry id under the same extra key that onCreate reads.
     */
    public static void start(Context context, long entryId) {
        Intent executionIntent = new Intent(context, EditSmokeActivity.class);
        executionIntent.putExtra("com.dalrimex.SmokingLog.extra.ID", entryId);
        context.startActivity(executionIntent);
    }

    private void updateCraving() {
        // Update text field
        _cravingTextView.setText(RatingFormatter.format(this, craving));
    }

    /**
     * When the catalogue gives no feeling for the value, both views keep their previous contents.
     */
    private void updateFeeling() {
        // Look up feeling for the selected value
        final Feeling feelingResource = FeelingCatalog.getFeeling(feeling);

        // Prevent Java.lang.NullPointerException
        if (feelingResource != null) {
            // Update image field
            _feelingImageView.setImageResource(feelingResource.imageResId);

            // Update text field
            _feelingTextView.setText(feelingResource.getLabel(this));
        }
    }

    private void updateVisibility() {
        // Each rating row is shown or removed from the layout (GONE, taking no space) according to
        // the stored preference. Hidden ratings keep their values and are still passed to
        // saveEntry.
        _cravingLayout.setVisibility(formatter.showCraving() ? View.VISIBLE : View.GONE);
        _feelingLayout.setVisibility(formatter.showFeeling() ? View.VISIBLE : View.GONE);
        _satisfactionLayout.setVisibility(formatter.showSatisfaction() ? View.VISIBLE : View.GONE);
    }

    private void updateSatisfaction() {
        // Update text field
        _satisfactionTextView.setText(RatingFormatter.format(this, satisfaction));
    }

    private void saveEntry() {
        // Builds a fresh Smoke that keeps the original id. Details come straight from the edit
        // field, so an empty field gives an empty string rather than null.
        Smoke entry = new Smoke(entryId, calendar.getTime(), craving, feeling, satisfaction, _detailsEditText.getText().toString());
        new SaveEntryTask(this, this).execute(entry);
    }

    /**
     * Records which of the date or time labels was touched, so the row's click handler knows which
     * picker to open.
     */
    final class TouchTracker implements View.OnTouchListener {
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            touchedViewId = view.getId();
            // We still need the click event to be triggered
            view.performClick();
            // Returning false leaves the touch unconsumed, so the view keeps its normal touch
            // handling.
            return false;
        }
    }
}
