package app.smoke.details;

import android.os.Bundle;
import android.view.View;

import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsActivity;
import app.args.DialogArguments;

import app.config.LocaleSettings;

import fragments.DialogFactory;

import java.time.LocalDate;
import java.time.LocalTime;

import java.util.Objects;

import app.prefs.ServiceLocator;

import kotlin.text.StringsKt;

import app.timepicker.TimePickerDialogFragment;

/**
 * Shows the date or the time picker, depending on which view the
 * selection index of the view model points to.
 */
public final class PickerClickListener implements View.OnClickListener {

    /**
     * The attached {@link SmokeDetailsActivity}.
     */
    public final SmokeDetailsActivity activity;

    /**
     * The inflated {@link SmokeDetailsBindingBase}.
     */
    public final SmokeDetailsBindingBase binding;

    /**
     * Secondary constructor.
     *
     * @param activity the attached {@link SmokeDetailsActivity}.
     * @param binding  the inflated {@link SmokeDetailsBindingBase}.
     */
    @SuppressWarnings("WeakerAccess")
    public PickerClickListener(final SmokeDetailsActivity activity, final SmokeDetailsBindingBase binding) {
        super();
        this.activity = activity;
        this.binding = binding;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(View view) {
        showPicker(activity, binding);
    }

    /**
     * Shows the date picker or the {@link TimePickerDialogFragment}.
     *
     * @param activity the associated {@link SmokeDetailsActivity}.
     * @param binding  the inflated {@link SmokeDetailsBindingBase}.
     */
    private static void showPicker(SmokeDetailsActivity activity, SmokeDetailsBindingBase binding) {
        // selectionIndex is compared against view ids, not positions. If it matches neither the
        // date view nor the time view, no picker opens.
        int selectedId = activity.getViewModel().selectionIndex;
        activity.getViewModel().selectionIndex = 0;

        if (selectedId == binding.textViewDate.getId()) {
            Object result = activity.getViewModel().getDate().getValue();
            // A null date or time throws NullPointerException before any dialog is added.
            Objects.requireNonNull(result);
            activity.addDialogFragment(DialogFactory.newDatePickerDialog(0, (LocalDate) result), true);
        } else if (selectedId == binding.textViewTime.getId()) {
            Object result = activity.getViewModel().getTime().getValue();
            Objects.requireNonNull(result);
            LocalTime time = (LocalTime) result;

            // A format containing "H" uses the 24 hour clock
            boolean is24HourView = StringsKt.contains(((LocaleSettings) ServiceLocator.get(activity, LocaleSettings.class)).getTimeFormatPattern(), "H", false);
            TimePickerDialogFragment fragment = new TimePickerDialogFragment();
            Bundle bundle = DialogArguments.create(4, 0, null, null, null, null, null, 116);
            bundle.putBoolean("TimePickerDialogFragment.IS_24_HOUR_VIEW", is24HourView);
            // The time is passed as nanoseconds of day, so 13:30 becomes 48,600,000,000,000.
            bundle.putLong("TimePickerDialogFragment.TIME", time.toNanoOfDay());
            fragment.setArguments(bundle);
            activity.addDialogFragment(fragment, true);
        }
    }
}
