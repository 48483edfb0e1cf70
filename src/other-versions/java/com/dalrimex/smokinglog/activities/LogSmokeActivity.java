package com.dalrimex.SmokingLog.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.content.SmokeRepository;
import com.dalrimex.SmokingLog.dialogs.ConfirmDialog;
import com.dalrimex.SmokingLog.dialogs.DatePickerDialog;
import com.dalrimex.SmokingLog.dialogs.FeelingDialog;
import com.dalrimex.SmokingLog.dialogs.FieldSelectDialog;
import com.dalrimex.SmokingLog.dialogs.RatingDialog;
import com.dalrimex.SmokingLog.dialogs.SmokeDialog;
import com.dalrimex.SmokingLog.dialogs.TimePickerDialog;
import com.dalrimex.SmokingLog.model.DateField;
import com.dalrimex.SmokingLog.model.Feeling;
import com.dalrimex.SmokingLog.model.RecordKey;
import com.dalrimex.SmokingLog.model.Rating;
import com.dalrimex.SmokingLog.model.Smoke;
import com.dalrimex.SmokingLog.model.SmokeSetting;
import com.dalrimex.SmokingLog.preferences.AppPreferences;
import com.dalrimex.SmokingLog.tasks.LogSmokeTask;
import com.dalrimex.SmokingLog.util.Analytics;
import com.dalrimex.SmokingLog.util.DurationCalculator;
import com.dalrimex.SmokingLog.util.FeelingCatalog;
import com.dalrimex.SmokingLog.util.RatingFormatter;
import com.dalrimex.SmokingLog.util.ui.DurationFormatter;
import com.dalrimex.SmokingLog.util.ui.ResourceStrings;
import com.dalrimex.SmokingLog.util.ui.ThemeHelper;

import java.util.Calendar;
import java.util.Date;

/**
 * Activity used to create new {@link Smoke} records.
 * 
 */
public class LogSmokeActivity extends Activity 
                              implements View.OnClickListener,
                                         DatePickerDialog.DatePickListener,
                                         SmokeDialog.ConfirmListener,
                                         SmokeDialog.ResultListener,
                                         FeelingDialog.FeelingListener,
                                         RatingDialog.RatingListener,
                                         TimePickerDialog.TimePickListener,
                                         LogSmokeTask.TaskListener
{
	/**
	 * Keys for the instance state bundle, each the prefix plus a name; for example KEY_FEELING is
	 * "com.dalrimex.SmokingLog.extra.FEELING".
	 */
	private static final String KEY_PREFIX = "com.dalrimex.SmokingLog.extra.";
	private static final String KEY_CRAVING_RATING = KEY_PREFIX + "CRAVING";
	private static final String KEY_CURRENT_DATE = KEY_PREFIX + "IS_DATE_CURRENT";
	private static final String KEY_FEELING = KEY_PREFIX + "FEELING";
	private static final String KEY_SATISFACTION_RATING = KEY_PREFIX + "SATISFACTION";
	private static final String KEY_SELECTED_DATE = KEY_PREFIX + "DATE";
	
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
	 * Handler and {@link Runnable} used for automatically refreshing date and time.
	 * @see {@link TickRunnable}
	 */
	private final Handler _handler = new Handler();
	private final Runnable _tickTask = new TickRunnable();
	
	private Calendar _calendar;
	/**
	 * -1 marks "nothing chosen" for craving, feeling and satisfaction. It is also the default read
	 * back in onRestoreInstanceState.
	 */
	private int _cravingId = -1;
	private int _feelingId = -1;
	/**
	 * True while the form follows the clock. The ticker only reposts while this is set, and
	 * picking a past date clears it.
	 */
	private boolean _isDateCurrent = true;
	private Smoke _lastSmoke;
	private AppPreferences _displayOptions;
	private int _satisfactionId = -1;
	private SmokeSetting _setting;
	/**
	 * Stops a second save from starting. It is volatile so a write is seen by any thread that
	 * reads it. Only onSaveCancelled resets it.
	 */
	private volatile boolean _saving;
	/**
	 * Set by FieldTouchListener before the click reaches layout_when, so onClick can tell whether
	 * the date or the time text was touched.
	 */
	private int _touchedViewId;
	
	
	//------------------------------------------------------------------------------------
	// Overridden Methods
	//------------------------------------------------------------------------------------
	
	@Override
	public void finish() {
		super.finish();
		// When nothing else sits below this activity in its task, MainActivity is started so
		// closing this screen doesn't leave the app.
		if (isTaskRoot()) {
			MainActivity.start(this);
		}
	}
	
	@Override
	public final String getTag() {
		return LogSmokeActivity.class.getSimpleName();
	}
	
	@OnClick({R.id.layout_craving, R.id.layout_feeling, R.id.layout_satisfaction, R.id.layout_when})
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.layout_craving:
				// Request code 1 sends the result to _cravingId in
				// onCravingOrSatisfactionSelected; code 10 below does the same for satisfaction.
				showDialogFragment(RatingDialog.newInstance(1, 
										  ResourceStrings.getString(LogSmokeActivity.this, R.string.craving), 
										 _cravingId), true);
				break;
				
			case R.id.layout_feeling:
				showDialogFragment(new FeelingDialog(), true);
				break;
				
			case R.id.layout_satisfaction:
				showDialogFragment(RatingDialog.newInstance(10, 
										ResourceStrings.getString(LogSmokeActivity.this, R.string.satisfaction), 
									   _satisfactionId), true);
				break;
				
			case R.id.layout_when:
				// The date and time texts share the layout_when click, and the id recorded on
				// touch picks which picker opens. A touch anywhere else in the layout opens
				// nothing.
				int viewId = _touchedViewId;
				_touchedViewId = 0;
				if (R.id.textview_date == viewId) {
					// Request code 2 matches the refresh case in onSelectionDialogResult.
					showDialogFragment(DatePickerDialog.newInstance(2, _calendar), true);
				} else if (R.id.textview_time == viewId) {
					showDialogFragment(TimePickerDialog.newInstance(_calendar), true);
				}
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		_displayOptions = new AppPreferences(this);
		
		// The theme has to be set before super.onCreate and setContentView, so the repository is
		// read first. The theme then reflects the time since the last smoke, and with no previous
		// smoke the green theme is used.
		SmokeRepository repository = SmokeRepository.getInstance(this);
		_lastSmoke = repository.getLastSmoke();
		_setting = repository.getSetting(DateField.SmokeTime);
		if (_lastSmoke != null) {
			RecordKey key = RecordKey.LastSmokeTime;
			setTheme(ThemeHelper.getThemeId(DurationCalculator.getRating(key, 
									  DurationCalculator.calculate(key, 
									  				 _lastSmoke.date, 
									  				 _setting.value))));
		} else {
			setTheme(ThemeHelper.getThemeId(Rating.Green));
		}
		
		super.onCreate(bundle);
		setContentView(R.layout.activity_log_smoke);
		setHomeAsUpEnabled(true);
		
        _dateTextView.setOnTouchListener(new FieldTouchListener());
       _timeTextView.setOnTouchListener(new FieldTouchListener());
       
       // The calendar starts at now. onRestoreInstanceState runs after onCreate and may replace it
       // with the saved time.
       _calendar = Calendar.getInstance();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_log_smoke, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public final void onDialogDateSet(SmokeDialog dialog, Calendar calendar) {
		
		// Only times strictly before now are accepted. An equal or later time shows an error and
		// leaves both the selection and the tracking unchanged.
		if(!isBeforeNow(calendar)) {
			Toast toast = Toast.makeText(this, 
										 ResourceStrings.getString(this, R.string.error_invalid_date), 
										 Toast.LENGTH_SHORT);
			toast.show();
			return;
		}
		
		// Once a date is chosen the form stops following the clock. The next tick sees the flag
		// and neither refreshes nor reposts.
		_isDateCurrent = false;
		_calendar.setTime(calendar.getTime());
		updateDateTimeText(_calendar);
	}
	
	@Override
	public final void onSelectionDialogResult(SmokeDialog dialog, int which) {
		// Code 2 is the date picker's request code. When a picker closes with anything but the
		// positive button while still tracking now, the display jumps to the current time and the
		// ticker restarts. Code 12 refreshes which optional fields are visible.
		switch (dialog.requestCode) {
			case 2:
			case 13:
				// Refresh the date if we are tracking the current time
				if (which != DialogInterface.BUTTON_POSITIVE && _isDateCurrent) {
					refreshCurrentDate();
					restartTimer();
				}
				break;
				
			case 12:
				updateVisibility();
				break;
				
			default:
				break;
		}
	}

	@Override
	public final void onFeelingSelected(int id) {
		_feelingId = id;
		updateFeelingView();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		Smoke smoke;
		double remainingTime;
		long minTime, remainingMinutes;
		switch(id) {
			case android.R.id.home:
				finish();
				return true;
				
				// Display appropriate save dialog
			case R.id.action_save:
				smoke = _lastSmoke;
				if (smoke != null) {
					// Remaining wait in whole seconds. For example, 14,600 ms rounds to 15 and
					// saves directly, while 15,600 ms rounds to 16 and prompts.
					remainingTime = DurationCalculator.calculateRemaining(smoke, _setting).millis / 1000.0;
					remainingTime = Math.round(remainingTime);
					
					// The prompt only applies when logging at the current time; a back-dated smoke
					// is saved directly.
					if (_isDateCurrent && remainingTime > 15) { // More than 15 seconds remaining
						// Recomputed in minutes. For example, 90,000 ms is 1.5 and rounds to 2;
						// 20,000 ms is 0.33, rounds to 0 and is raised to 1.
						remainingTime = DurationCalculator.calculateRemaining(_lastSmoke, _setting).millis / 1000.0;
						remainingTime /= 60.0;
						remainingMinutes = Math.round(remainingTime);
						remainingMinutes = remainingMinutes < 1 ? 1 : remainingMinutes; // Show at least one minute
						// Converted back to milliseconds for DurationFormatter, so 2 minutes
						// becomes 120,000.
						minTime = remainingMinutes * 60 * 1000;
						String message = ResourceStrings.getString(this, R.string.smoke_confirmation, 
																 DurationFormatter.format(this, 
																					 minTime, 
																					 false));
						// Request code 0 is handled in onSmokeDialogResult, where the negative
						// button saves anyway and the positive one waits.
						showDialogFragment(ConfirmDialog.newInstance(0, 
												 message, 
												 ResourceStrings.getString(this, R.string.smoke_confirmation_wait), 
												 ResourceStrings.getString(this, R.string.smoke_confirmation_smoke)), false);
						return true;
					}
				}
				saveSmoke();
				return true;
				
			case R.id.action_select_fields:
				showDialogFragment(FieldSelectDialog.newInstance(), true);
				// Falls through to super after opening the dialog.
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops ticking while paused so no callback stays pending; onResume restarts it.
		stopTimer();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Views are refreshed from the fields here, after any restore, so restored selections are
		// shown.
		updateDateTimeText(_calendar);
		restartTimer();
		updateCravingText();
		updateFeelingView();
		updateVisibility();
		updateSatisfactionText();
	}
	
	@Override
	public final void onSaveCancelled() {
		// Clears the guard so saveSmoke could run again, then closes.
		_saving = false;
		finish();
	}
	
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		// Stored as epoch milliseconds; onRestoreInstanceState only applies values above 0.
		bundle.putLong(KEY_SELECTED_DATE, _calendar.getTime().getTime());
		bundle.putInt(KEY_CRAVING_RATING, _cravingId);
		bundle.putInt(KEY_FEELING, _feelingId);
		bundle.putBoolean(KEY_CURRENT_DATE, _isDateCurrent);
		bundle.putInt(KEY_SATISFACTION_RATING, _satisfactionId);
		super.onSaveInstanceState(bundle);
	}
		
	@Override
	public final void onCravingOrSatisfactionSelected(SmokeDialog dialog, int id) {
		switch(dialog.requestCode) {
			case 1:
				_cravingId = id;
				updateCravingText();
				break;
				
			case 10:
				_satisfactionId = id;
				updateSatisfactionText();
				break;
				
			default:
				break;
		}
	}
	
	@Override
	public final void onSmokeDialogResult(SmokeDialog dialog, int id) {
		// Only the confirmation dialog (request code 0) is acted on. Other codes and other buttons
		// are ignored.
		if (dialog.requestCode == 0) {
			switch(id) {
				case DialogInterface.BUTTON_NEGATIVE: // This button corresponds to the smoke confirmation
					Analytics.logEvent("confirm_smoke");
					saveSmoke();
					break;
					
				case DialogInterface.BUTTON_POSITIVE: // Chose to wait
					Analytics.logEvent("wait_to_smoke");
					String message = ResourceStrings.getString(this, R.string.smoke_confirmation_waited);
					Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
					toast.show();
					return;
			}
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle bundle) {
		long time = bundle.getLong(KEY_SELECTED_DATE);
		// A missing key reads as 0 and keeps the calendar set in onCreate.
		if(time > 0) {
			_calendar.setTime(new Date(time));
		}
		// The defaults match the field initialisers, so an absent key restores the fresh state.
		_isDateCurrent = bundle.getBoolean(KEY_CURRENT_DATE, true);
		_cravingId = bundle.getInt(KEY_CRAVING_RATING, -1);
		_feelingId = bundle.getInt(KEY_FEELING, -1);
		_satisfactionId = bundle.getInt(KEY_SATISFACTION_RATING, -1);
		super.onRestoreInstanceState(bundle);
	}
	
	@Override
	public final void onDatePicked(Calendar calendar) {
		
		if(!isBeforeNow(calendar)) {
			Toast toast = Toast.makeText(this, 
										 ResourceStrings.getString(this, R.string.error_invalid_date),
										 Toast.LENGTH_SHORT);
			toast.show();
			return;
		}
		
		_isDateCurrent = false;
		_calendar.setTime(calendar.getTime());
		updateDateTimeText(_calendar);
	}
	
	
	//------------------------------------------------------------------------------------
	// Private Methods
	//------------------------------------------------------------------------------------
	
	/**
	 * Used internally to update the date text to the provided {@link Calendar instance}. If no
	 * calendar is provided or null is set to the parameter then the current time is used.
	 * 
	 * @param 	calendar		The {@link Calendar instance} to display.
	 */
	private void updateDateText(Calendar calendar) {
		if(calendar == null) {
			calendar = Calendar.getInstance();
		}
		String date = _displayOptions.getDateFormat().format(calendar.getTime());
		_dateTextView.setText(date);
	}
	
	/**
	 * Used internally to update both the date and time text views for this activity. If null is set as 
	 * the {@link Calendar} parameter then the current time is used.
	 * 
	 * @param	calendar		The {@link Calendar instance} to update views with.
	 */
	private void updateDateTimeText(Calendar calendar) {
		if(calendar == null) {
			calendar = Calendar.getInstance();
		}
		updateDateText(calendar);
		updateTimeText(calendar);
	}
	
	/**
	 * Used internally to update the time text to the provided {@link Calendar instance}. If no
	 * calendar is provided then the current time is used.
	 * 
	 * @param 	calendar		The {@link Calendar instance} to display.
	 */
	private void updateTimeText(Calendar calendar) {
		if(calendar == null) {
			calendar = Calendar.getInstance();
		}
		String time = _displayOptions.getTimeFormat().format(calendar.getTime());
		_timeTextView.setText(time);
	}
	
	/**
	 * Used to refresh the current time if {@link #_isDateCurrent} is set to true otherwise the
	 * current time will not be refreshed.
	 */
	private void refreshCurrentDate() {
		if(!_isDateCurrent) {  // Only refresh while the date is set to 'Now'
			return;
		}
		// A new instance replaces _calendar, so a Calendar handed earlier to a picker is not moved
		// by later ticks.
		_calendar = Calendar.getInstance();
		updateDateTimeText(_calendar);
	}
	
	/**
	 * Used to restart the current timer. If the date is not currently 'Now' then the
	 * timer will not be restarted.
	 * 
	 * @see   {@link #_isDateCurrent}
	 */
	private void restartTimer() {
		// Removing first keeps at most one tick pending, so repeated calls never stack callbacks.
		stopTimer();
		if(_isDateCurrent) {
			// Ticks every 1000 ms; each run reposts itself through restartTimer.
			_handler.postDelayed(_tickTask, 1000);
		}
	}
	
	/**
	 * Used internally to save a {@link Smoke smoke} record.
	 * 
	 * @see LogSmokeTask
	 */
	private void saveSmoke() {
		// Further save requests are dropped once a save has started. The flag is only cleared by
		// onSaveCancelled.
		if (_saving) {
			return;
		}
		_saving = true;
		// The record captures the calendar time and the current selections; unset ids are passed
		// as -1.
		new LogSmokeTask(this, this).execute(new Smoke(_calendar.getTime(),	
												  _cravingId,
												  _feelingId,
												  _satisfactionId,
												  _detailsEditText.getText().toString()));
	}
	
	/**
	 * Used internally to stop the time ticker by removing the current timer runnable from the
	 * {@link Handler}.
	 */
	private void stopTimer() {
		_handler.removeCallbacks(_tickTask);
	}
	
	/**
	 * Refreshes the craving text view to display the currently selected craving.
	 */
	private void updateCravingText() {
		_cravingTextView.setText(RatingFormatter.format(this, _cravingId));
	}
	
	/**
	 * Used internally to update whether or not the craving, feeling and satisfaction fields
	 * should be displayed on the activity.
	 */
	private void updateVisibility() {
		_cravingLayout.setVisibility(_displayOptions.isCravingShown() ? View.VISIBLE : View.GONE);
		_feelingLayout.setVisibility(_displayOptions.isFeelingShown() ? View.VISIBLE : View.GONE);
		_satisfactionLayout.setVisibility(_displayOptions.isSatisfactionShown() ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Used internally to update the {@link ImageView} related to a {@link Feeling}.
	 */
	private void updateFeelingView() {
		Feeling feeling = FeelingCatalog.getFeeling(_feelingId);
		// When no Feeling is found for the id, the icon and text keep their current content.
		if(feeling != null) {
			_feelingImageView.setImageResource(feeling.iconResId);
			_feelingTextView.setText(feeling.getName(this));
		}
	}
	
	/**
	 * Used internally to update the satisfaction text with a new value.
	 */
	private void updateSatisfactionText() {
		_satisfactionTextView.setText(RatingFormatter.format(this, _satisfactionId));
	}
	
	
	//------------------------------------------------------------------------------------
	// Public Static Methods
	//------------------------------------------------------------------------------------
	
	/**
	 * Used to create a {@link PendingIntent} that will trigger a new {@link Intent intent} for
	 * this activity.
	 * 
	 * @param 	context			The {@link Context context} with which to create the
	 * 							{@link PendingIntent intent}.
	 * @return	A {@link PendingIntent intent} triggered to start this activity.
	 */
	public static PendingIntent createPendingIntent(Context context) {
		Intent intent = new Intent(context, LogSmokeActivity.class);
		// With request code 0 and FLAG_UPDATE_CURRENT, every call yields the same PendingIntent,
		// with its extras replaced by this intent's.
		return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	/**
	 * Used to start this activity without arguments.
	 * 
	 * @param 	context			The {@link Context context} with which to start this activity
	 * 							using its {@link Context#startActivity(Intent)} method.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, LogSmokeActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * Checked to see if the provided {@link Calendar} time is ahead or behind the current time.
	 * 
	 * @param	calendar		The {@link Calendar} time to check against.
	 * @return	True if the provided time is before now and false otherwise.
	 */
	private static boolean isBeforeNow(Calendar calendar) {
		// Compares epoch milliseconds; an equal time counts as not before now.
		return calendar.getTime().getTime() < new Date().getTime();
	}
	
	
	//------------------------------------------------------------------------------------
	// Nested Classes
	//------------------------------------------------------------------------------------

	final class TickRunnable implements Runnable {
		
		@Override
		public final void run() {
			refreshCurrentDate(); // Refresh date and time
			restartTimer();  // Restart timer
		}
		
	}
	
	final class FieldTouchListener implements View.OnTouchListener {

		@Override
		public final boolean onTouch(View view, MotionEvent event) {
			// Records which text was touched, then returns false so the event isn't consumed and
			// click handling still runs; layout_when's handler reads _touchedViewId.
			_touchedViewId = view.getId();
			view.performClick();
			return false;
		}
		
	}
	
}
