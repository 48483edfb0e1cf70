/*
 * Provides a developer settings screen whose preferences are inflated from R.xml.development.
 * Clicks on action preferences are handled in onPreferenceClick, which can force a crash, open a
 * JSON file chooser whose result starts an import, show dialogs, open the upgrade screen or
 * re-save the smoking goals. The date and time format lists are labelled with each pattern and a
 * sample of the current moment formatted in the app locale. Their summaries are refreshed whenever
 * a format setting or the system-format switch changes.
 */
package com.dalrimex.SmokingLog.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.models.GoalType;
import com.dalrimex.SmokingLog.services.ImportService;
import com.crashlytics.android.Crashlytics;

import lib.common.core.dialogs.RateDialogFragment;
import lib.common.core.dialogs.UpdateDialogFragment;
import lib.common.core.dialogs.UpgradeDialogFragment;
import lib.common.core.goals.SmokingRepository;
import lib.common.core.settings.BasePreferenceActivity;
import lib.common.core.settings.BasePreferenceFragment;
import lib.common.core.util.LocaleHelper;
import lib.common.core.util.Logger;
import lib.common.core.util.text.Strings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DevelopmentActivity extends BasePreferenceActivity {

  /** Activity Log Tag */
  @SuppressWarnings("HardCodedStringLiteral")
  private static final String TAG = DevelopmentActivity.class.getSimpleName();

  /**
   * Starts a new instance of this activity.
   */
  public static void start(final Activity activity) {
    // The calling activity launches this screen with a plain explicit intent that carries no
    // extras.
    final Intent intent = new Intent(activity, DevelopmentActivity.class);
    activity.startActivity(intent);
  }

  /**
   * Creates a new Settings Fragment.
   */
  @Override
  public BasePreferenceFragment createPreferenceFragment() {
    return new SettingsFragment();
  }

  @Override
  public String getActivityTitle() {
    return Strings.getString(this, R.string.development);
  }

  /**
   * This class is a preference fragment.
   */
  public static class SettingsFragment extends BasePreferenceFragment
    implements Preference.OnPreferenceClickListener {

    public ListPreference _dateFormatPreference;

    public ListPreference _timeFormatPreference;

    /**
     * Initializes the Date Format List Entries.
     */
    private void initializeDateFormatEntries() {
      // Each label is the pattern, then " - ", then the current date and time formatted with that
      // pattern in the app's locale. Only labels are built here, and the values come from the XML.
      final Locale locale = LocaleHelper.getLocale(Application.instance);
      final Date date = new Date();
      final List<String> entryList = new ArrayList<>();

      for (String value : getResources().getStringArray(R.array.date_format_values_experimental)) {
        final SimpleDateFormat format = new SimpleDateFormat(value, locale);
        entryList.add(new StringBuilder().append(value).append(" - ").append(format.format(date))
          .toString());
      }

      _dateFormatPreference.a(entryList.toArray(new String[entryList.size()]));
    }

    /**
     * Initializes the Time Format List Entries.
     */
    private void initializeTimeFormatEntries() {
      final Locale locale = LocaleHelper.getLocale(Application.instance);
      final Date date = new Date();
      final List<String> entryList = new ArrayList<>();

      for (String value : getResources().getStringArray(R.array.time_format_values)) {
        final SimpleDateFormat format = new SimpleDateFormat(value, locale);
        entryList.add(new StringBuilder().append(value).append(" - ").append(format.format(date))
          .toString());
      }

      _timeFormatPreference.a(entryList.toArray(new String[entryList.size()]));
    }

    /**
     * Updates the Summary for the date and time format preferences.
     */
    private void updateDateAndTimeFormatSummaries() {
      updateDateAndTimeFormatSummaries(Application.settings.isSystemDateFormatEnabled());
    }

    /**
     * Updates the Summary for the date and time format preferences.
     *
     * @param enabled True to show the system format.
     */
    private void updateDateAndTimeFormatSummaries(final boolean enabled) {
      final Date date = new Date();

      // When the system format is on, the summaries show the system pattern and a sample. The
      // casts require DateFormat to return SimpleDateFormat instances. When it is off, the
      // placeholder "%1$s" is passed instead.
      if (enabled) {
        final SimpleDateFormat dateFormat =
          (SimpleDateFormat)DateFormat.getDateFormat(Application.instance);
        final SimpleDateFormat timeFormat =
          (SimpleDateFormat)DateFormat.getTimeFormat(Application.instance);
        _dateFormatPreference.a((CharSequence) (dateFormat.toPattern() + " - " + dateFormat.format(date)));
        _timeFormatPreference.a((CharSequence) (timeFormat.toPattern() + " - " + timeFormat.format(date)));
      } else {
        _dateFormatPreference.a((CharSequence) "%1$s");
        _timeFormatPreference.a((CharSequence) "%1$s");
      }
    }

    @Override
    public void createPreferences(final Bundle savedInstanceState, final String rootKey) {
      setPreferencesFromResource(R.xml.development, rootKey);
      // Each of these keys must match an entry in R.xml.development and a case in
      // onPreferenceClick.
      setOnPreferenceClickListener("action_force_crash", this);
      setOnPreferenceClickListener("action_import", this);
      setOnPreferenceClickListener("action_show_rate_dialog", this);
      setOnPreferenceClickListener("action_show_update_dialog", this);
      setOnPreferenceClickListener("action_show_upgrade_activity", this);
      setOnPreferenceClickListener("action_show_upgrade_dialog", this);
      setOnPreferenceClickListener("action_update_goals", this);

      // The fields must be looked up before the three calls below, which dereference them.
      _dateFormatPreference = (ListPreference)findPreference("date_format");
      _timeFormatPreference = (ListPreference)findPreference("time_format");

      initializeDateFormatEntries();
      initializeTimeFormatEntries();
      updateDateAndTimeFormatSummaries();
    }

    @Override
    public boolean isPreferenceChangeValid(final Preference preference, final Object value) {
      final String key = preference.y();

      // A key that passes this check is refused, so no change is applied for it.
      if (b.y.T.h(key)) {
        return false;
      }

      switch (key) {
        case "date_format": {
          // The format refresh reads the stored system-format flag, so a date or time format
          // change only re-renders with whichever mode is already saved.
          updateDateAndTimeFormatSummaries();

          return true;
        }
        case "time_format": {
          updateDateAndTimeFormatSummaries();

          return true;
        }
        case "use_system_date_format": {
          // Uses the incoming value rather than the stored setting, because the change is still
          // being validated and may not be saved yet.
          updateDateAndTimeFormatSummaries((boolean)value);

          return true;
        }
        case "debug_logging_enabled": {
          final boolean enabled = (boolean)value;
          // Turns debug logging on or off at once, without waiting for a restart.
          Logger.debugEnabled.set(enabled);

          return true;
        }
        default: {
          return true;
        }
      }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
      // 49865 matches the request code used by action_import. Only a successful result that
      // carries a data URI starts an import.
      if (requestCode == 49865 && resultCode == Activity.RESULT_OK) {
        if (data == null) {
          return;
        }

        final Uri fileUri = data.getData();

        if (fileUri != null) {
          ImportService.startImport(Application.instance, fileUri);
        }
      }
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
      switch (preference.y()) {
        case "action_force_crash": {
          Crashlytics.getInstance().crash();
        }
        // Falls through to the import file chooser.
        case "action_import": {
          final Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
          chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
          // Limits the chooser to openable documents of type application/json.
          chooseFile.setType("application/json");

          startActivityForResult(Intent.createChooser(chooseFile, "Select File"), 49865);

          return true;
        }
        case "action_update_goals": {
          // Each goal is written back with its own current value. For example, a SmokesPerDay goal
          // of 10 is saved again as 10, so setGoal runs without the goal changing.
          SmokingRepository.setGoal(
            Application.instance,
            GoalType.SmokesPerDay,
            SmokingRepository.getGoal(Application.instance, GoalType.SmokesPerDay).value());
          SmokingRepository.setGoal(
            Application.instance,
            GoalType.TimeBetweenSmokes,
            SmokingRepository.getGoal(Application.instance, GoalType.TimeBetweenSmokes).value());

          return true;
        }
        case "action_show_rate_dialog": {
          final RateDialogFragment rateDialog = new RateDialogFragment();
          Bundle rateDialogArguments = new Bundle(1);
          // The dialog id argument is 10012 for the rate dialog and 10018 for the update dialog.
          rateDialogArguments.putInt("com.dalrimex.SmokingLog.extra.DIALOG_ID", 10012);
          rateDialog.setArguments(rateDialogArguments);
          showDialogFragment(rateDialog, true);

          return true;
        }
        case "action_show_upgrade_activity": {
          UpgradeApplicationActivity.start((Activity) getActivity());

          return true;
        }
        case "action_show_update_dialog": {
          final UpdateDialogFragment updateDialog = new UpdateDialogFragment();
          Bundle updateDialogArguments = new Bundle(1);
          updateDialogArguments.putInt("com.dalrimex.SmokingLog.extra.DIALOG_ID", 10018);
          updateDialog.setArguments(updateDialogArguments);
          showDialogFragment(updateDialog, true);

          return true;
        }
        case "action_show_upgrade_dialog": {
          showDialogFragment(UpgradeDialogFragment.newInstance(), true);

          return true;
        }
        // Keys not listed here are reported as unhandled.
        default:
          return false;
      }
    }
  }
}
