/*
 * Hosts the app's settings screens. The activity picks which nested BaseSettingsFragment to show
 * from an optional class-name extra. Each nested fragment loads its preference XML, or builds
 * preferences in code, and vets edits in isPreferenceChangeValid before they are stored.
 * launchWithFragment writes the class name that both createFragment and getSettingsTitle read, so
 * a screen opened that way gets a matching fragment and title; the other launch methods send no
 * extra and open the root SettingsFragment. Several validators write derived values, such as price
 * per smoke and the smoking goals, straight into Application.settings or SmokingRepository, so
 * validating a change has side effects beyond accepting or rejecting it.
 */
package com.dalrimex.SmokingLog.activities;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.format.DateFormat;
import android.text.method.DigitsKeyListener;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.google.android.material.snackbar.Snackbar;

import shared.util.AppUtils;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.models.DateRange;
import com.dalrimex.SmokingLog.models.GoalType;
import com.dalrimex.SmokingLog.models.Summary;
import com.dalrimex.SmokingLog.models.Theme;
import com.dalrimex.SmokingLog.preferences.IdentifiablePreference;
import com.dalrimex.SmokingLog.preferences.TimeSpanPickerPreference;
import com.dalrimex.SmokingLog.receivers.SummaryWidgetProvider;
import com.dalrimex.SmokingLog.services.SummaryNotificationService;
import com.dalrimex.SmokingLog.viewmodels.DashboardViewModel;
import com.dalrimex.SmokingLog.viewmodels.HistoryViewModel;
import com.dalrimex.SmokingLog.viewmodels.SmokeListViewModel;

import app.smoking.core.ThemeAttributes;
import app.smoking.core.data.SmokingRepository;
import app.smoking.core.dialogs.UpgradeUtils;
import app.smoking.core.licensing.LicenseManager;
import app.smoking.core.preferences.WidgetInfoProvider;
import app.smoking.core.settings.BaseSettingsActivity;
import app.smoking.core.settings.BaseSettingsFragment;
import app.smoking.core.settings.SummaryProvider;
import app.smoking.core.units.UnitConverter;
import app.smoking.core.utils.LocaleUtils;
import app.smoking.core.utils.text.StringResources;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The {@link Activity} that contains the {@link Application}'s settings.
 */
public class SettingsActivity extends BaseSettingsActivity {

    /**
     * The tag for logging.
     */
    private static final String TAG = SettingsActivity.class.getSimpleName();

    //region Activity Override

    /**
     * {@inheritDoc}
     */
    @Override
    public BaseSettingsFragment createFragment() {
        // Without an intent there is no fragment extra to read, so the root settings screen is
        // used.
        Intent intent = getIntent();

        if (intent == null) {
            return new SettingsFragment();
        }

        // The extra holds a fully qualified class name, as written by launchWithFragment.
        String fragmentClassName = intent.getStringExtra("com.dalrimex.SmokingLog.extra.FRAGMENT");

        // A missing or empty extra gets the same fallback to the root screen.
        if (AppUtils.isEmpty(fragmentClassName)) {
            return new SettingsFragment();
        }

        // The fragment manager's FragmentFactory builds the fragment from the class name, using
        // this activity's class loader.
        Fragment fragment = getSupportFragmentManager()
                .getFragmentFactory()
                .instantiate(getClassLoader(), fragmentClassName);

        // Any class that is not a BaseSettingsFragment falls back to the root screen, so the
        // declared return type holds whatever class the extra names.
        return fragment instanceof BaseSettingsFragment
                ? (BaseSettingsFragment) fragment
                : new SettingsFragment();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSettingsTitle() {
        // Mirrors the extra handling in createFragment, so the title matches the fragment built
        // from the same intent.
        Intent intent = getIntent();

        if (intent == null) {
            return getDefaultTitle();
        }

        String fragmentClassName = intent.getStringExtra("com.dalrimex.SmokingLog.extra.FRAGMENT");

        if (AppUtils.isEmpty(fragmentClassName)) {
            return getDefaultTitle();
        }

        // Get the string resource id based on the fragment class
        String title;

        // Only five fragment classes have their own title. Any other named class, such as
        // NotificationsSettingsFragment or WidgetSettingsFragment, gets the default settings
        // title.
        if (DashboardSettingsFragment.class.getName().equals(fragmentClassName)) {
            title = StringResources.getString(this, R.string.dashboard_screen);
        } else if (HistorySettingsFragment.class.getName().equals(fragmentClassName)) {
            title = StringResources.getString(this, R.string.history_screen);
        } else if (ManageFeelingsSettingsFragment.class.getName().equals(fragmentClassName)) {
            title = StringResources.getString(this, R.string.manage_feelings_screen);
        } else if (SmokeListSettingsFragment.class.getName().equals(fragmentClassName)) {
            title = StringResources.getString(this, R.string.smoke_list_screen);
        } else if (SmokingSettingsFragment.class.getName().equals(fragmentClassName)) {
            title = StringResources.getString(this, R.string.smoking_settings);
        } else {
            return getDefaultTitle();
        }

        return title;
    }

    /**
     * Gets the default title of this {@link Activity}.
     *
     * @return A {@link String}.
     */
    public final String getDefaultTitle() {
        // Used as the title whenever no screen-specific title applies.
        return StringResources.getString(this, R.string.settings);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        // Defers entirely to the base settings activity.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();

        // Returning true marks the help item as handled, so the base class does not also process
        // it.
        if (itemId == R.id.action_help) {
            // Launch help activity
            HelpActivity.launch(this, "settings");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //endregion

    /**
     * Launches a {@link SettingsActivity}.
     *
     * @param activity A {@link android.app.Activity}.
     */
    public static void launch(@NonNull android.app.Activity activity) {
        // No fragment extra is added, so the root SettingsFragment opens with the default title.
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Launches a {@link SettingsActivity}.
     *
     * @param activity           A {@link android.app.Activity}.
     * @param fragmentToOpenType The type of {@link BaseSettingsFragment} to be opened.
     */
    public static void launchWithFragment(
            @NonNull android.app.Activity activity,
            @NonNull Class<? extends BaseSettingsFragment> fragmentToOpenType) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        // Stores the class name that createFragment instantiates and getSettingsTitle maps to a
        // title.
        intent.putExtra("com.dalrimex.SmokingLog.extra.FRAGMENT", fragmentToOpenType.getName());
        activity.startActivity(intent);
    }

    /**
     * Starts an {@link SettingsActivity} for result.
     *
     * @param activity    A {@link android.app.Activity}.
     * @param requestCode A {@link Integer}.
     */
    public static void launchForResult(@NonNull android.app.Activity activity, int requestCode) {
        // No fragment extra is sent either, so the root screen opens; the request code comes back
        // to the caller's onActivityResult.
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Controller class where a user can manage the smoking settings and goals.
     */
    public static class SmokingSettingsFragment extends BaseSettingsFragment {

        /**
         * The smoke duration {@link Preference} instance.
         */
        public TimeSpanPickerPreference _smokeDurationPreference;

        /**
         * The time between smoke goal {@link Preference} instance.
         */
        public TimeSpanPickerPreference _timeBetweenSmokesPreference;

        /**
         * The price per pack {@link Preference} instance.
         */
        public EditTextPreference _pricePerPackPreference;

        //region BaseSettingsFragment Override

        /**
         * {@inheritDoc}
         */
        @Override
        public void createPreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
            // The preferences must be inflated first, because the lookups below find them by key
            // in this XML.
            setPreferencesFromResource(R.xml.settings_smoking, rootKey);

            // Smoke duration preference
            _smokeDurationPreference = (TimeSpanPickerPreference) setOnWidgetClickListener(
                    "smoke_duration",
                    calculateSmokeDuration -> calculateSmokeDuration()
            );

            // Time between smokes preference
            _timeBetweenSmokesPreference = (TimeSpanPickerPreference) setOnWidgetClickListener(
                    "time_between_smokes_goal",
                    calculateTimeBetweenSmokes -> calculateTimeBetweenSmokesGoal()
            );

            // Price per pack preference
            _pricePerPackPreference = (EditTextPreference) findPreference("price_per_pack");
            // Each time the edit dialog binds its text field, the field is limited to a decimal
            // number keypad and to digits with either '.' or ',' as separator. Both are allowed
            // because the price is later parsed with the configurable NumberFormat, whose decimal
            // mark can be either.
            _pricePerPackPreference.setOnBindEditTextListener(editText -> {
                int inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                editText.setInputType(inputType);
                editText.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
            });

            // Lazily create the shared summary provider
            if (SummaryProvider.instance == null) {
                // A single SummaryProvider is kept in a static field and reused by every fragment
                // instance that shows the price.
                SummaryProvider.instance = new SummaryProvider();
            }
            _pricePerPackPreference.setSummaryProvider(SummaryProvider.instance);
        }

        /**
         * Sets the smoke duration to the average smoke duration of the last seven days.
         *
         * @return Always {@code true}.
         */
        private boolean calculateSmokeDuration() {
            // The first day of the week shapes both ends of the date range queried below.
            int firstDayOfWeek = Application.settings.getFirstDayOfWeek();

            // Get the latest summary info
            Summary summary = SmokingRepository.getInstance(Application.instance)
                    .getSummary(DateRange.getDateRangeStart(DateRange.SevenDays, firstDayOfWeek),
                            AppUtils.getEndOfWeek(firstDayOfWeek));

            // Use -1 when no average is available
            long smokeDurationAverage = summary.duration() > 0 && summary.smokeCount() > 0
                    ? summary.duration() / summary.smokeCount()
                    : -1L;

            // Only apply the value if it is valid
            if (smokeDurationAverage > 0 && isPreferenceChangeValid(_smokeDurationPreference, smokeDurationAverage)) {
                // The average uses integer division: a total duration of 3,600,000 over 12 smokes
                // gives 300,000. It is set only if it passes the same validation a user edit
                // would. With no smokes or no recorded duration the average is -1 and the
                // preference is left alone.
                _smokeDurationPreference.setValue(smokeDurationAverage);
            }

            // Consider the click-event handled
            return true;
        }

        /**
         * Sets the time between smokes goal by spreading the smokes per day goal over the
         * time that is not spent sleeping.
         *
         * @return {@code false} if the smokes per day goal is 1 or less; otherwise {@code true}.
         */
        private boolean calculateTimeBetweenSmokesGoal() {
            // When no value has been stored, the sleep duration falls back to the resource
            // default.
            long sleepDuration = Application.settings.getLong(
                    "sleep_duration",
                    Application.settings.getResources().getInteger(R.integer.default_sleep_duration));

            // The current smokes-per-day goal decides how many gaps the waking day is split into.
            long averageSmokesPerDay = SmokingRepository.getGoal(
                    Application.instance,
                    GoalType.SmokesPerDay)
                    .value();

            // A goal of 0 or 1 leaves no gap between smokes, and a goal of 1 would make the
            // divisor below zero. In both cases the click is reported as not handled and nothing
            // changes.
            if (averageSmokesPerDay <= 1) {
                return false;
            }

            // Calculate the time between smokes
            long timeBetweenSmokes = 86400000L - sleepDuration;
            // N smokes spread over the waking day leave N - 1 gaps. For example, a day of
            // 86,400,000 ms, a sleep duration of 28,800,000 and a goal of 5 leave 57,600,000 of
            // waking time, divided by 4 to give 14,400,000 (four hours).
            timeBetweenSmokes /= averageSmokesPerDay - 1;

            // Only apply the value if it is valid
            if (isPreferenceChangeValid(_timeBetweenSmokesPreference, timeBetweenSmokes)) {
                // isPreferenceChangeValid also writes this value as the TimeBetweenSmokes goal in
                // the repository before the preference value is set.
                _timeBetweenSmokesPreference.setValue(timeBetweenSmokes);
            }

            // Consider the click-event handled
            return true;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean isPreferenceChangeValid(@NonNull Preference preference, @NonNull Object newValue) {
            // Each case either returns false to reject the new value, so the preference keeps its
            // old one, or reaches the final return true to accept it. Keys not listed are always
            // accepted.
            String key = preference.getKey();
            String strValue = newValue.toString();

            switch (key) {
                case "price_per_pack":
                    try {
                        // Parse the price with the configured number format
                        NumberFormat numberFormat = Application.settings.getNumberFormat();
                        // NumberFormat.parse throws a ParseException on text it cannot read, and
                        // the catch below turns that into a rejected change.
                        Number number = numberFormat.parse(newValue.toString());

                        // Zero or negative prices take the same catch path as unparsable text.
                        if (number.floatValue() <= 0) {
                            throw new Exception("Invalid price per pack");
                        }

                        // Get smokes per pack constant
                        long smokesPerPack = Application.settings.getLong(
                                "smokes_per_pack",
                                Application.settings.getResources().getInteger(R.integer.default_smokes_per_pack));

                        // For example, a price of 10.00 with 20 smokes per pack stores 0.5 as
                        // price_per_smoke. The per-smoke price is therefore recomputed before the
                        // new pack price itself is saved.
                        float pricePerSmoke = number.floatValue() / smokesPerPack;

                        Application.settings.setFloat("price_per_smoke", pricePerSmoke, false);
                    } catch (Exception ex) {
                        // Any failure, whether parsing or range, shows one message and keeps the
                        // previous price.
                        showSnackbar("Invalid price per pack", Snackbar.LENGTH_SHORT);
                        return false;
                    }

                    break;
                case "smokes_per_pack":
                    try {
                        // Parse value
                        int smokesPerPack = Integer.parseInt(newValue.toString());

                        // Integer.parseInt throws NumberFormatException on non-integers; that
                        // exception and a value of zero or below both end in the catch.
                        if (smokesPerPack <= 0) {
                            throw new Exception("Invalid smokes per pack");
                        }

                        // Get price per pack constant
                        NumberFormat numberFormat = Application.settings.getNumberFormat();
                        // The stored price per pack is read again, so price_per_smoke stays
                        // consistent when only the pack size changes.
                        Number pricePerPack = numberFormat.parse(Application.settings.getPricePerPack());

                        // For example, a stored price of 12 and a new pack size of 24 give 0.5 per
                        // smoke.
                        float pricePerSmoke = pricePerPack.floatValue() / smokesPerPack;

                        Application.settings.setFloat("price_per_smoke", pricePerSmoke, false);
                    } catch (Exception ex) {
                        showSnackbar("Invalid smokes per pack", Snackbar.LENGTH_SHORT);
                        return false;
                    }

                    break;

                case "smokes_per_day_goal":
                // Both goal keys share one parser; they differ only in whether zero is allowed and
                // in which goal type is written.
                case "time_between_smokes_goal":
                    long amount = 0;
                    boolean isValidValue = false;

                    // An empty string is ruled out first. The pattern then admits only digits, so
                    // signs, decimal points and spaces are refused before parsing.
                    if (!AppUtils.isEmpty(strValue) && strValue.matches("\\d*")) {
                        try {
                            // A digit string too long for a long throws NumberFormatException,
                            // which leaves the value invalid.
                            amount = Long.parseLong(strValue);

                            // Smokes per day goal can be equal to 0
                            isValidValue = "smokes_per_day_goal".equals(key) ? amount >= 0 : amount > 0;
                        } catch (NumberFormatException ex) {
                            amount = 0;
                        }
                    }

                    // For example, "0" is valid for smokes_per_day_goal but not for
                    // time_between_smokes_goal, while "-5" or "abc" fail the digit pattern for
                    // both keys.
                    if (!isValidValue) {
                        String message = "'" + preference.getTitle() + "' must be a positive number";
                        showSnackbar(message, Snackbar.LENGTH_SHORT);
                    }

                    if (isValidValue) {
                        // A valid goal is written to the repository here, during validation,
                        // rather than waiting for the preference to store it.
                        if (key.equals("smokes_per_day_goal")) {
                            SmokingRepository.setGoal(Application.instance, GoalType.SmokesPerDay, amount);
                        }

                        if (key.equals("time_between_smokes_goal")) {
                            SmokingRepository.setGoal(Application.instance, GoalType.TimeBetweenSmokes, amount);
                        }
                    }

                    return isValidValue;
                case "use_system_number_format":
                    // This key is a switch, so the new value arrives as a Boolean.
                    boolean useSystemNumberFormat = (Boolean) newValue;

                    // Store the setting and show the price per pack in the new number format
                    Application.settings.setBoolean("use_system_number_format", useSystemNumberFormat, true);
                    if (SummaryProvider.instance == null) {
                        SummaryProvider.instance = new SummaryProvider();
                    }
                    // The flag is stored before getPricePerPack is read, so the text put back into
                    // the preference follows the newly chosen setting.
                    _pricePerPackPreference.setSummaryProvider(SummaryProvider.instance);
                    _pricePerPackPreference.setText(Application.settings.getPricePerPack());
                    break;
                default:
                    break;
            }

            return true;
        }

        //endregion
    }

    /**
     * Controller class to where a user can manage their feelings.
     */
    public static class ManageFeelingsSettingsFragment extends BaseSettingsFragment {

        //region BaseSettingsFragment Override

        /**
         * {@inheritDoc}
         */
        @Override
        public void createPreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
            // Only inflates its XML; this screen adds no validation of its own.
            setPreferencesFromResource(R.xml.settings_manage_feelings, rootKey);
        }

        //endregion
    }

    /**
     * Controller class to where a user can customize the date range and list size for history
     * within the application.
     */
    public static class HistorySettingsFragment extends BaseSettingsFragment {

        //region BaseSettingsFragment Override

        /**
         * {@inheritDoc}
         */
        @Override
        public void createPreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
            // The casts below require this XML to declare history_date_range and
            // history_list_density as IdentifiablePreference.
            setPreferencesFromResource(R.xml.settings_history, rootKey);

            // Set the history date range/list density entries
            IdentifiablePreference historyDateRange = (IdentifiablePreference) findPreference("history_date_range");
            // The offered choices come from HistoryViewModel's constants, and the current
            // selection is restored from Application.settings each time the screen is built.
            historyDateRange.setValues(HistoryViewModel.DATE_RANGES);
            historyDateRange.setValue(Application.settings.getHistoryDateRange());

            IdentifiablePreference historyListDensity = (IdentifiablePreference) findPreference("history_list_density");
            historyListDensity.setValues(HistoryViewModel.LIST_DENSITIES);
            historyListDensity.setValue(Application.settings.getHistoryListDensity());
        }

        //endregion
    }

    /**
     * Controller class to where a user can customize the smoke list within the application.
     */
    public static class SmokeListSettingsFragment extends BaseSettingsFragment {

        //region BaseSettingsFragment Override

        /**
         * {@inheritDoc}
         */
        @Override
        public void createPreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
            // The cast below requires this XML to declare smoke_list_density as an
            // IdentifiablePreference.
            setPreferencesFromResource(R.xml.settings_smoke_list, rootKey);

            // Set the list density entries
            IdentifiablePreference listDensity = (IdentifiablePreference) findPreference("smoke_list_density");
            // The choices come from SmokeListViewModel and the selection from the stored smoke
            // list density.
            listDensity.setValues(SmokeListViewModel.LIST_DENSITIES);
            listDensity.setValue(Application.settings.getSmokeListDensity());
        }

        //endregion
    }

    /**
     * Controller class to where a user can customize the dashboard date range and list size within
     * the application.
     */
    public static class DashboardSettingsFragment extends BaseSettingsFragment {

        //region BaseSettingsFragment Override

        /**
         * {@inheritDoc}
         */
        @Override
        public void createPreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
            // The casts below require this XML to declare dashboard_date_range and
            // dashboard_list_density as IdentifiablePreference.
            setPreferencesFromResource(R.xml.settings_dashboard, rootKey);

            // Set the dashboard date range/list density entries
            IdentifiablePreference dashboardDateRange = (IdentifiablePreference) findPreference("dashboard_date_range");
            // The choices come from DashboardViewModel's constants and the selections from the
            // stored dashboard settings.
            dashboardDateRange.setValues(DashboardViewModel.DATE_RANGES);
            dashboardDateRange.setValue(Application.settings.getDashboardDateRange());

            IdentifiablePreference dashboardListDensity = (IdentifiablePreference) findPreference("dashboard_list_density");
            dashboardListDensity.setValues(DashboardViewModel.LIST_DENSITIES);
            dashboardListDensity.setValue(Application.settings.getDashboardListDensity());
        }

        //endregion
    }

    /**
     * Controller class to where a user can customize notification settings
     * within the application.
     */
    public static class NotificationsSettingsFragment extends BaseSettingsFragment {

        //region BaseSettingsFragment Override

        /**
         * {@inheritDoc}
         */
        @Override
        public void createPreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
            // The preferences come only from XML; side effects for two keys are handled in
            // isPreferenceChangeValid below.
            setPreferencesFromResource(R.xml.settings_notifications, rootKey);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean isPreferenceChangeValid(@NonNull Preference preference, @NonNull Object newValue) {
            String key = preference.getKey();

            // Keys other than these two pass straight through and are accepted.
            switch (key) {
                case "enable_summary_notification":
                    // Turning the switch on starts the summary notification service and turning it
                    // off stops it. Without a context neither happens, yet the change is still
                    // accepted.
                    Context context = getContext();

                    if (context != null) {
                        if ((boolean) newValue) {
                            SummaryNotificationService.start(context);
                        } else {
                            SummaryNotificationService.stop(context);
                        }
                    }

                    break;
                case "summary_notification_action":
                    // Without a license the upgrade dialog is shown and the selection is refused,
                    // so the stored action stays as it was.
                    if (!LicenseManager.isLicensed()) {
                        showDialogFragment(UpgradeUtils.createDialogFragment(), true);
                        return false;
                    }

                    break;
            }

            return true;
        }

        //endregion
    }

    /**
     * Controller class to where a user can customize date and time settings within the
     * application.
     */
    public static class DateAndTimeSettingsFragment extends BaseSettingsFragment {

        /**
         * The date format {@link ListPreference}.
         */
        public ListPreference _dateFormatPreference;

        /**
         * The offset minutes {@link ListPreference}.
         */
        public ListPreference _offsetMinutesPreference;

        /**
         * The time format {@link ListPreference}.
         */
        public ListPreference _timeFormatPreference;

        //region BaseSettingsFragment Override

        /**
         * {@inheritDoc}
         */
        @Override
        public void createPreferences(@Nullable Bundle savedInstanceState, String rootKey) {
            // The three preferences are looked up before the initializers run, since each
            // initializer writes to one of these fields.
            setPreferencesFromResource(R.xml.settings_date_and_time, rootKey);
            _dateFormatPreference = (ListPreference) getPreferenceScreen().findPreference("date_format");
            _offsetMinutesPreference = (ListPreference) getPreferenceScreen().findPreference("offset_minutes");
            _timeFormatPreference = (ListPreference) getPreferenceScreen().findPreference("time_format");
            // The entry labels are rebuilt on every creation, so the sample text uses the current
            // date and locale.
            initializeDateFormatEntries();
            initializeOffsetMinuteEntries();
            initializeTimeFormatEntries();
            // The summaries are set last, after the entries exist, based on the stored
            // system-format flag.
            updateDateAndTimeFormatSummaries();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        @SuppressLint("SimpleDateFormat")
        public boolean isPreferenceChangeValid(@NonNull Preference preference, @NonNull Object newValue) {
            String key = preference.getKey();

            // A preference without a key is refused outright.
            if (AppUtils.isEmpty(key)) return false;

            switch (key) {
                case "date_format":
                    updateDateAndTimeFormatSummaries();
                    break;
                case "time_format":
                    // Offset entries differ between 12- and 24-hour formats, so they are rebuilt
                    // whenever the time format or the system-format flag changes. For the time
                    // format they are rebuilt after the new value has been stored.
                    getListView().post(this::initializeOffsetMinuteEntries);
                    // The summaries are refreshed right away from the stored system-format flag,
                    // which a time format change does not alter.
                    updateDateAndTimeFormatSummaries();
                    break;
                case "use_system_date_format":
                    initializeOffsetMinuteEntries();
                    // The summaries use newValue directly because, while this listener runs, the
                    // preference has not yet stored the new flag.
                    updateDateAndTimeFormatSummaries((boolean) newValue);
                    break;
                default:
                    break;
            }

            return true;
        }

        //endregion

        /**
         * Initializes the date format entries.
         */
        @SuppressLint("SimpleDateFormat")
        private void initializeDateFormatEntries() {
            // The samples are formatted in the locale that LocaleUtils returns for the
            // application.
            Locale locale = LocaleUtils.getLocale(Application.instance);
            Date date = new Date();
            List<String> entries = new ArrayList<>();

            for (String format : getResources().getStringArray(R.array.date_format_values)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, locale);
                // Each label pairs the raw pattern with today's date in that pattern. Labels are
                // built in the order of date_format_values, so label i belongs to the i-th
                // pattern.
                entries.add(format + " - " + simpleDateFormat.format(date));
            }

            // Add demo entries
            CharSequence[] dateFormatEntries = entries.toArray(new CharSequence[entries.size()]);
            // Only the visible labels are set here; the entry values are not touched.
            _dateFormatPreference.setEntries(dateFormatEntries);
        }

        /**
         * Initializes the offset minute entries.
         */
        private void initializeOffsetMinuteEntries() {
            // Either the 24-hour or the 12-hour label set is chosen from the stored time format;
            // only the labels change, not the entry values.
            _offsetMinutesPreference.setEntries(Application.settings.isTimeFormat24Hour()
                    ? R.array.time_offset_24_hour_entries
                    : R.array.time_offset_entries);
        }

        /**
         * Initializes the time format entries.
         */
        @SuppressLint("SimpleDateFormat")
        private void initializeTimeFormatEntries() {
            Locale locale = LocaleUtils.getLocale(Application.instance);
            Date date = new Date();
            List<String> entries = new ArrayList<>();

            for (String format : getResources().getStringArray(R.array.time_format_values)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, locale);
                // Same labelling scheme as the date formats: one sample per pattern in
                // time_format_values.
                entries.add(format + " - " + simpleDateFormat.format(date));
            }

            // Add demo entries
            CharSequence[] timeFormatEntries = entries.toArray(new CharSequence[entries.size()]);
            _timeFormatPreference.setEntries(timeFormatEntries);
        }

        /**
         * Updates the selected date and time format summaries.
         *
         * @param useSystemDateFormat Whether the system date format is being used.
         */
        @SuppressLint("SimpleDateFormat")
        private void updateDateAndTimeFormatSummaries(boolean useSystemDateFormat) {
            Date date = new Date();

            if (useSystemDateFormat) {
                // The system formats are cast to SimpleDateFormat so their patterns can be read,
                // and each summary shows the pattern followed by today's value in it.
                SimpleDateFormat dateFormat = (SimpleDateFormat) DateFormat.getDateFormat(Application.instance);
                SimpleDateFormat timeFormat = (SimpleDateFormat) DateFormat.getTimeFormat(Application.instance);
                _dateFormatPreference.setSummary(dateFormat.toPattern() + " - " + dateFormat.format(date));
                _timeFormatPreference.setSummary(timeFormat.toPattern() + " - " + timeFormat.format(date));
            } else {
                // With custom formats, the summary is a format marker that ListPreference replaces
                // with the selected entry's label, so it follows the choice without further
                // updates.
                _dateFormatPreference.setSummary("%1$s");
                _timeFormatPreference.setSummary("%1$s");
            }
        }

        /**
         * Updates the selected date and time format summaries.
         */
        private void updateDateAndTimeFormatSummaries() {
            // Reads the stored flag; callers that already know the new value use the boolean
            // overload instead.
            updateDateAndTimeFormatSummaries(Application.settings.isUseSystemDateFormat());
        }
    }

    /**
     * Controller class to where a user can customize miscellaneous settings within the application.
     */
    public static class MiscellaneousSettingsFragment extends BaseSettingsFragment {

        //region BaseSettingsFragment Override

        /**
         * {@inheritDoc}
         */
        @Override
        public void createPreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
            // Only check_for_updates gets extra handling in the validator below.
            setPreferencesFromResource(R.xml.settings_miscellaneous, rootKey);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean isPreferenceChangeValid(@NonNull Preference preference, @NonNull Object newValue) {
            String key = preference.getKey();

            if (AppUtils.isEmpty(key)) return false;

            switch (key) {
                case "check_for_updates":
                    // Any change to the switch, on or off, records the current date under
                    // check_for_updates_delay in Application.storage.
                    Application.storage.setDate("check_for_updates_delay", new Date(), true);
                    break;
                default:
                    break;
            }

            return true;
        }

        //endregion
    }

    /**
     * Controller class that lists the summary widgets within the application.
     */
    public static class WidgetSettingsFragment extends BaseSettingsFragment {

        //region BaseSettingsFragment Override

        /**
         * {@inheritDoc}
         */
        @Override
        public void createPreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
            // The screen is built in code rather than from XML, which needs a context; without
            // one, creation fails at once.
            Context context = getContext();

            if (context == null) {
                throw new IllegalStateException("Context is null");
            }

            PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(context);

            // Unlicensed users see a single upgrade entry instead of a widget list, and the method
            // returns before any widgets are queried.
            if (!LicenseManager.isLicensed()) {
                Preference upgradePreference = new Preference(context, null);
                upgradePreference.setIcon(R.mipmap.icon_yellow);
                upgradePreference.setIcon(AppUtils.getThemedDrawable(
                        context,
                        ThemeAttributes.upgradeIcon,
                        ThemeAttributes.upgradeIconTint));
                upgradePreference.setSummary(R.string.upgrade_message);
                upgradePreference.setTitle(R.string.upgrade_to_smoking_log_plus);
                preferenceScreen.addPreference(upgradePreference);

                setPreferenceScreen(preferenceScreen);

                return;
            }

            // Each widget's size options come from the system AppWidgetManager and its descriptive
            // text from WidgetInfoProvider, both looked up by widget id.
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(Application.instance);
            WidgetInfoProvider widgetInfoProvider = new WidgetInfoProvider(Application.instance);
            // With no placed widgets the loop adds nothing, and an empty screen is shown.
            int[] widgetIds = SummaryWidgetProvider.getWidgetIds(Application.instance);

            for (int i = 0; i < widgetIds.length; i++) {
                Preference preference = new Preference(context, null);

                int widgetId = widgetIds[i];
                Bundle options = widgetManager.getAppWidgetOptions(widgetId);
                // A widget with no stored size options falls back to 40 dp high and 110 dp wide
                // before conversion to pixels.
                int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 40);
                int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 110);
                int width = UnitConverter.dpToPixels(minWidth);
                int height = UnitConverter.dpToPixels(minHeight);

                // Tapping an entry opens the configuration activity for that widget id.
                preference.setIntent(ConfigureSummaryWidgetActivity.createIntent(context, widgetId));
                // The summary reads width, then 'x', then height in pixels, followed by the
                // widget's info text.
                preference.setSummary(width + "x" + height + " - " + widgetInfoProvider.getWidgetInfo(widgetId).getString(Application.instance));
                preference.setTitle("Summary [" + widgetId + "]");
                preferenceScreen.addPreference(preference);
            }

            // The screen is set once, after all entries have been added.
            setPreferenceScreen(preferenceScreen);
        }

        //endregion
    }

    /**
     * Controller class to where a user can customize display settings within the
     * application.
     */
    public static class UserInterfaceSettingsFragment extends BaseSettingsFragment {

        @Override
        public void createPreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
            setPreferencesFromResource(R.xml.settings_user_interface, rootKey);
            // Registers this fragment as the change listener for the theme preference, so theme
            // changes reach isPreferenceChangeValid below.
            findPreference("theme").setOnPreferenceChangeListener(this);
        }

        /**
         * Accepts every key except theme. A theme change is accepted only when the value is a
         * Theme; it is then applied app-wide and the activity is recreated so the current screens
         * redraw with it.
         */
        @Override
        public boolean isPreferenceChangeValid(@NonNull Preference preference, @NonNull Object newValue) {
            String key = preference.getKey();

            switch (key) {
                case "theme":
                    // Any other value type for theme breaks out to the final false and is refused.
                    if (newValue instanceof Theme) {
                        Application.instance.applyTheme((Theme) newValue);

                        // Recreate the activity to apply new theme
                        android.app.Activity activity = getActivity();

                        if (activity != null) {
                            // If the fragment is detached, the recreate step is skipped, but the
                            // theme has already been applied.
                            activity.recreate();
                        }

                        return true;
                    }

                    break;
                default:
                    return true;
            }

            return false;
        }
    }

    /**
     * Controller class to where a user can manage the application's settings.
     */
    public static class SettingsFragment extends BaseSettingsFragment {

        //region BaseSettingsFragment Override

        /**
         * {@inheritDoc}
         */
        @Override
        public void createPreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
            // The root screen, used whenever no other fragment is requested or the requested one
            // cannot be used.
            setPreferencesFromResource(R.xml.settings, rootKey);
        }

        //endregion
    }
}
