/*
 * Lets the user choose a date range (a preset, or custom start and end dates) and a filename, then
 * starts ExportService for that data. ExportViewModel holds the range and both dates. Three
 * observers update the labels and the filename hint whenever any of these changes, and the picker
 * and dialog results write back into the view model. Saving goes through a storage permission
 * check on Android M and later. If the permissions must be requested, the save resumes in
 * onRequestPermissionsResult. A receiver created in onCreate shows a snackbar when an export
 * starts or completes.
 */
package com.dalrimex.SmokingLog.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import b.q.k;
import b.q.s;
import b.y.T;

import butterknife.ButterKnife;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.models.DateRange;
import com.dalrimex.SmokingLog.models.Identifiable;
import com.dalrimex.SmokingLog.receivers.LocalBroadcastReceiver;
import com.dalrimex.SmokingLog.services.ExportService;
import com.dalrimex.SmokingLog.viewmodels.ExportViewModel;
import com.google.android.material.snackbar.Snackbar;

import shared.common.core.dialogs.DatePickerFactory;
import shared.common.core.dialogs.DialogArguments;
import shared.common.core.dialogs.DialogFactory;
import shared.common.core.fragments.BaseFragment;
import shared.common.core.fragments.FilenameTextWatcher;
import shared.common.core.util.text.StringResources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Receives the end and start date picker results (10003 and 10004) and the date range dialog
 * result (10005).
 */
public class ExportFragment extends BaseFragment implements DatePickerFactory.DatePickerResultListener, DialogFactory.DialogResultListener {

    /**
     * The fixed choices for the range dialog, shown in this order. The list is copied into an
     * array typed as DateRange but exposed as Identifiable[].
     */
    public static final Identifiable[] DATE_RANGES = new ArrayList<Identifiable>() {{

        add(DateRange.SevenDays);
        add(DateRange.ThirtyDays);
        add(DateRange.NinetyDays);
        add(DateRange.Custom);
        add(DateRange.All);
    }}.toArray(new DateRange[0]);

    public static final String TAG = "ExportFragment";

    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    public ImageButton _clearFilenameButton;

    public View _customDatesLayout;

    public TextView _dateRangeTextView;

    public TextView _endDateTextView;

    public EditText _filenameEditText;

    /**
     * Anchors the snackbar shown when permission is denied.
     */
    public View _fragmentRoot;

    public TextView _startDateTextView;

    public ExportViewModel viewModel;

    /**
     * Called directly from the save item when the permissions are present, or after they are
     * granted.
     */
    public final void saveExport() {

        // Grab and check the value of the export filename EditText.
        String filename = _filenameEditText.getText().toString();
        // If the EditText value is empty, then have the export service use the hint as the filename.
        if (T.h(filename)) {

            filename = _filenameEditText.getHint().toString();
        }

        // The All range sends null for both dates. Any other range, including a preset, sends the
        // view model's current dates.
        Date endDate = DateRange.All.equals(viewModel.getDateRange()) ? null : viewModel.getEndDate();
        Date startDate = DateRange.All.equals(viewModel.getDateRange()) ? null : viewModel.getStartDate();

        // Begin the data export.
        ExportService.startExport(Application.instance, filename, startDate, endDate);
    }

    /**
     * The end date is normalised with T.a and the start date with T.b before the check. A date
     * that crosses the other bound is rejected with a snackbar and leaves the view model
     * unchanged.
     */
    @Override
    public void onDateSelected(DialogArguments arguments, Calendar result) {

        // 10003 is the end date picker, 10004 the start date picker.
        if (arguments.requestCode == 10003) {

            result.setTime(T.a(result.getTime(), 0));
            // Compares millisecond values, so an end equal to the start is accepted.
            if (result.getTime().getTime() < viewModel.getStartDate().getTime()) {

                showSnackbar(R.string.error_end_date, Snackbar.LENGTH_LONG);
                return;
            }
            // Picking either date switches the range to Custom, even if a preset was selected
            // before.
            viewModel.setDateRange(DateRange.Custom);
            viewModel.setEndDate(result.getTime());
        }
        else if (arguments.requestCode == 10004) {

            result.setTime(T.b(result.getTime(), 0));
            if (result.getTime().getTime() > viewModel.getEndDate().getTime()) {

                showSnackbar(R.string.error_start_date, Snackbar.LENGTH_LONG);
                return;
            }
            viewModel.setDateRange(DateRange.Custom);
            viewModel.setStartDate(result.getTime());
        }
    }

    @Override
    public void onItemSelected(DialogArguments arguments, Identifiable identifiable) {

        // The request code isn't checked. Any DateRange item sets the range, and other items are
        // ignored.
        if (identifiable instanceof DateRange) {

            viewModel.setDateRange((DateRange) identifiable);
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Create our broadcast receiver.
        new ExportServiceReceiver(getContext(), this);

        viewModel = a.a.a.a.c_2.a(this).a(ExportViewModel.class);
        // Each of the three observers also refreshes the filename hint, so the hint follows every
        // change to the range or the dates.
        viewModel.dateRange().a(this, new DateRangeObserver());
        viewModel.endDate().a(this, new EndDateObserver());
        viewModel.startDate().a(this, new StartDateObserver());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_export, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.export_fragment, container, false);
        ButterKnife.bind(this, view);

        // Clearing leaves the text empty, so saveExport falls back to the hint.
        _clearFilenameButton.setOnClickListener(v -> _filenameEditText.setText(null));
        _filenameEditText.addTextChangedListener(new FilenameTextWatcher(this));
        // Every character of each change is checked. Typing "<" drops it, and inserting
        // "ab<" keeps "ab". Inserting "a<b" keeps "ab".
        _filenameEditText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {

            // An empty source, as in a deletion, is accepted unchanged.
            if (source.length() < 1) return null;
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {

                if ("?:\"*|/\\<>".indexOf(source.charAt(i)) < 0) kept.append(source.charAt(i));
            }
            // Returning null keeps the change as typed. The filtered text replaces the inserted
            // range only when at least one character was removed.
            return kept.length() == end - start ? null : kept;
        }});

        // The range dialog and both date pickers open with the current value preselected. Their
        // request codes match the checks in onItemSelected and onDateSelected.
        view.findViewById(R.id.layout_date_range).setOnClickListener(v -> showDialogFragment(DialogFactory.create(
                10005,
                viewModel.getDateRange(),
                StringResources.get(Application.instance, R.string.date_range),
                DATE_RANGES),
                true));
        view.findViewById(R.id.layout_end_date).setOnClickListener(v -> showDialogFragment(DatePickerFactory.create(
                10003,
                viewModel.getEndDate()),
                true));
        view.findViewById(R.id.layout_start_date).setOnClickListener(v -> showDialogFragment(DatePickerFactory.create(
                10004,
                viewModel.getStartDate()),
                true));

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_save: {

                // Before Android M, no runtime check is made and the save goes ahead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // Check whether the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE
                    // permissions have been granted.
                    Application context = Application.instance;
                    boolean granted = true;
                    for (String permission : new String[] {

                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }) {

                        // The first permission that T.a rejects stops the loop and marks the check
                        // as failed.
                        if (permission != null && !T.a(context, permission)) {

                            granted = false;
                            break;
                        }
                    }

                    // When permission is missing, both permissions are requested with code 1 and
                    // the save waits for that result. Returning true still marks the item as
                    // handled.
                    if (!granted) {

                        // Permission has not been granted.
                        // Ask the user to grant the required permissions.
                        requestPermissions(
                                new String[] {

                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                },
                                1);
                        return true;
                    }
                }

                saveExport();
                return true;
            }
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {

                // T.a on the grant results decides whether the save goes ahead. Otherwise a
                // snackbar is built whose Close action does nothing beyond the dismissal Snackbar
                // applies when its action is clicked.
                if (T.a(grantResults)) {

                    saveExport();
                }
                else {

                    Snackbar snackbar = Snackbar.make(_fragmentRoot, R.string.permission_denied, Snackbar.LENGTH_LONG);
                    snackbar.setAction(R.string.close, v -> {});
                    snackbar.g();
                }

                break;
            }
        }
    }

    @Override
    public void onResume() {
        // The navigation check and the title are set again on each resume.
        super.onResume();
        setNavigationItemChecked(R.id.action_export, true);
        setTitle(R.string.export);
    }

    /**
     * Does nothing while the fragment has no view. With the All range the hint is export_ plus
     * today's date and .json. Otherwise it is export_, then the start date, a dash and the end
     * date, then .json.
     */
    public static void updateFilenameHint(ExportFragment fragment) {

        if (!fragment.isViewAvailable()) {

            return;
        }

        if (DateRange.All.equals(fragment.viewModel.getDateRange())) {

            fragment._filenameEditText.setHint(
                    "export_"
                            + fragment.dateFormat.format(new Date())
                            + ".json");
        }
        else {

            fragment._filenameEditText.setHint(
                    "export_"
                            + fragment.dateFormat.format(fragment.viewModel.getStartDate())
                            + "-"
                            + fragment.dateFormat.format(fragment.viewModel.getEndDate())
                            + ".json");
        }
    }

    /**
     * Listens for the two export actions through the LocalBroadcastReceiver base class, which gets
     * the context and lifecycle owner.
     */
    private final class ExportServiceReceiver extends LocalBroadcastReceiver {

        public ExportServiceReceiver(Context pContext, k pLifecycleOwner) {
            super(pContext, pLifecycleOwner);
        }

        @Override
        public IntentFilter getIntentFilter() {

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.dalrimex.SmokingLog.action.EXPORT_COMPLETED");
            intentFilter.addAction("com.dalrimex.SmokingLog.action.EXPORT_STARTED");
            return intentFilter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // An action that T.h rejects is ignored before the view is looked up.
            if (T.h(action)) {

                return;
            }

            // Once the fragment's view is gone, a broadcast is dropped without a snackbar.
            View fragmentRoot = getView();
            if (fragmentRoot == null) {

                return;
            }

            // Only the two actions in the filter are handled. Any other action reaches no case and
            // does nothing.
            switch (action) {

                case "com.dalrimex.SmokingLog.action.EXPORT_COMPLETED": {

                    Snackbar.make(fragmentRoot, R.string.export_completed, Snackbar.LENGTH_LONG).g();
                    break;
                }
                case "com.dalrimex.SmokingLog.action.EXPORT_STARTED": {

                    Snackbar.make(fragmentRoot, R.string.exporting, Snackbar.LENGTH_LONG).g();
                    break;
                }
            }
        }
    }

    /**
     * The All range hides the custom date rows. Any other range shows them.
     */
    private final class DateRangeObserver implements s {
        @Override
        public void a(Object result) {

            DateRange dateRange = (DateRange) result;
            _customDatesLayout.setVisibility(
                    DateRange.All.equals(dateRange)
                            ? View.GONE
                            : View.VISIBLE);
            _dateRangeTextView.setText(DateRange.getString(getApplicationContext(), dateRange));

            // The hint depends on the range, so it is refreshed here. The date observers also
            // refresh it.
            updateFilenameHint(ExportFragment.this);
        }
    }

    private final class EndDateObserver implements s {
        @Override
        public void a(Object result) {

            Date endDate = (Date) result;
            // Displayed in the settings' date format, which differs from the yyyyMMdd format used
            // in the hint.
            _endDateTextView.setText(getSettings().getDateFormat().format(endDate));
            updateFilenameHint(ExportFragment.this);
        }
    }

    private final class StartDateObserver implements s {
        @Override
        public void a(Object result) {

            Date startDate = (Date) result;
            // Uses the same display format as the end date label, then refreshes the hint.
            _startDateTextView.setText(getSettings().getDateFormat().format(startDate));
            updateFilenameHint(ExportFragment.this);
        }
    }
}
