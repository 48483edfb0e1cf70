/*
 * Shows one stored smoke record read-only. onCreate reads the record id from the intent extra,
 * loads the record through SmokeRepository and fills the craving, date, time, details,
 * satisfaction and feeling views once. The menu opens a field-selection dialog or a delete dialog.
 * Visibility of the optional fields follows AppPreferences and is re-applied on each resume and
 * when a dialog returns request code 12. A positive result from any SmokeDialog, and the edit
 * button, both finish this activity.
 */
package com.dalrimex.SmokingLog.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.content.SmokeRepository;
import com.dalrimex.SmokingLog.dialogs.DeleteDialog;
import com.dalrimex.SmokingLog.dialogs.FieldSelectDialog;
import com.dalrimex.SmokingLog.dialogs.SmokeDialog;
import com.dalrimex.SmokingLog.model.Feeling;
import com.dalrimex.SmokingLog.model.Smoke;
import com.dalrimex.SmokingLog.preferences.AppPreferences;
import com.dalrimex.SmokingLog.util.FeelingCatalog;
import com.dalrimex.SmokingLog.util.RatingFormatter;

/**
 * Activity used to display a single {@link Smoke} record.
 */
public class ViewSmokeActivity extends Activity implements SmokeDialog.ConfirmListener, SmokeDialog.ResultListener
{
	
	/**
	 * Optional field layouts whose visibility updateVisibility sets from the display preferences.
	 */
	@BindView(R.id.layout_craving)
	View _cravingLayout;
	@BindView(R.id.layout_feeling)
	View _feelingLayout;
	@BindView(R.id.layout_satisfaction)
	View _satisfactionLayout;
	
	/**
	 * Id from the launching intent, or -1 when the extra is absent; it is also passed on to the
	 * edit activity and the delete dialog.
	 */
	private long _smokeId;
	/**
	 * Loaded once in onCreate; the delete action later reads its date.
	 */
	private Smoke _smoke;
	private AppPreferences _displayOptions;
	
	
	//------------------------------------------------------------------------------------
	// Overridden Methods
	//------------------------------------------------------------------------------------
	
	@Override
	public final String getTag() {
		return ViewSmokeActivity.class.getSimpleName();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.setContentView(R.layout.activity_view_smoke);
		setHomeAsUpEnabled(true);
		
		_displayOptions = new AppPreferences(this);
		
		// Retrieve data from intent
		Intent intent = getIntent();
		// The key must match the one used by start.
		_smokeId = intent.getLongExtra("com.dalrimex.SmokingLog.extra.ID", -1);
		
		// Load the smoke record
		_smoke = SmokeRepository.getSmoke(this, _smokeId);
		
		// Update UI
		TextView textView = (TextView)findViewById(R.id.textview_craving);
		// RatingFormatter turns the stored rating id into display text; satisfaction is formatted
		// the same way.
		textView.setText(RatingFormatter.format(this, _smoke.craving));
		textView = (TextView)findViewById(R.id.textview_date);
		// Date and time come from the same stored Date, each in the user's chosen format.
		textView.setText(_displayOptions.getDateFormat().format(_smoke.date));
		textView = (TextView)findViewById(R.id.textview_details);
		textView.setText(_smoke.details);
		textView = (TextView)findViewById(R.id.textview_satisfaction);
		textView.setText(RatingFormatter.format(this, _smoke.satisfaction));
		textView = (TextView)findViewById(R.id.textview_time);
		textView.setText(_displayOptions.getTimeFormat().format(_smoke.date));
		// The stored feeling id is looked up in FeelingCatalog, and both the icon and the name are
		// taken from the result.
		Feeling feeling = FeelingCatalog.getFeeling(_smoke.feeling);
		ImageView imageView = (ImageView)findViewById(R.id.imageview_feeling);
		imageView.setImageResource(feeling.iconResId);
		textView = (TextView)findViewById(R.id.textview_feeling);
		textView.setText(feeling.getName(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Display actions
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_view_smoke, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public final void onSmokeDialogResult(SmokeDialog dialog, int id) {
		// Any dialog reporting BUTTON_POSITIVE closes the activity, whatever its request code.
		if(id == DialogInterface.BUTTON_POSITIVE) {
			finish();

		}
	}
	
	@Override
	public final void onSelectionDialogResult(SmokeDialog dialog, int requestId) {
		// Same request code that LogSmokeActivity uses to re-apply field visibility.
		if (dialog.requestCode == 12) {
			updateVisibility();
		}
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			// After break this falls through to super, while delete returns true at once.
			case R.id.action_select_fields:
				showDialogFragment(FieldSelectDialog.newInstance(), true);
				break;
				
			case R.id.action_delete:
				// The delete dialog gets the date in the full format and the record id.
				showDialogFragment(DeleteDialog.newInstance(_displayOptions.getFullDateFormat().format(_smoke.date), _smokeId), true);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onResume() {
		// Re-applied on resume so that preference changes made in another screen take effect here.
		super.onResume();
		updateVisibility();
	}
	
	
	//------------------------------------------------------------------------------------
	// Binding Methods
	//------------------------------------------------------------------------------------
	
	@OnClick(R.id.button_edit)
	/**
	 * Used internally to display an {@link EditSmokeActivity editing activity} for the currently
	 * selected {@link Smoke smoke} record.
	 * 
	 * @see {@link EditSmokeActivity}
	 */
	void showEditSmoke() {
		// The edit activity gets the same id; finishing stops this screen, whose views were filled
		// only once, from staying on the back stack.
		EditSmokeActivity.start(this, _smokeId);
		finish();
	}
	
	
	//------------------------------------------------------------------------------------
	// Private Methods
	//------------------------------------------------------------------------------------
	
	/**
	 * Used internally to update whether or not the craving, feeling and satisfaction fields
	 * should be displayed on the activity.
	 */
	private void updateVisibility() {
		// GONE removes the layout from the flow as well as hiding it.
		_cravingLayout.setVisibility(_displayOptions.isCravingShown() ? View.VISIBLE : View.GONE);
		_feelingLayout.setVisibility(_displayOptions.isFeelingShown() ? View.VISIBLE : View.GONE);
		_satisfactionLayout.setVisibility(_displayOptions.isSatisfactionShown() ? View.VISIBLE : View.GONE);
	}
	
	
	//------------------------------------------------------------------------------------
	// Public Methods
	//------------------------------------------------------------------------------------
	
	/**
	 * A static method used to start this activity using the provided {@link Context context}.
	 * 
	 * @param context	The {@link Context context} with which this activity is started.
	 * @param smokeId	The id of the {@link Smoke smoke} record to be displayed.
	 */
	public static void start(Context context, long smokeId) {
		// The record id travels in an extra whose key onCreate reads back.
		Intent intent = new Intent(context, ViewSmokeActivity.class);
		intent.putExtra("com.dalrimex.SmokingLog.extra.ID", smokeId);
		context.startActivity(intent);
	}

}
