package com.dalrimex.SmokingLog.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import platform.util.Utils;

import butterknife.ButterKnife;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.widgets.TimeSpanPicker;

import d.c.b.b.k.b_2;

import shared.common.app.dialogs.DialogArguments;
import shared.common.app.util.Exceptions;
import shared.common.app.util.resources.Strings;

/**
 * Implementation of a {@link DialogArguments} that provides a time span picker.
 */
public final class TimeSpanPickerDialogFragment extends DialogArguments
        implements DialogInterface.OnClickListener, TimeSpanPicker.OnValueChangeListener {

    private static final String TAG = TimeSpanPickerDialogFragment.class.getSimpleName();
    /**
     * Extra (String) - Dialog title.
     */
    private static final String EXTRA_TITLE = "com.dalrimex.SmokingLog.extra.TITLE";

    /**
     * Extra (Boolean) - Flag which indicates if seconds should be displayed in the picker.
     */
    private static final String EXTRA_SHOW_SECONDS = "com.dalrimex.SmokingLog.extra.SHOW_SECONDS";

    /**
     * Extra (Integer) - Max TimeSpan value.
     */
    private static final String EXTRA_MAX_VALUE = "com.dalrimex.SmokingLog.extra.MAX_VALUE";

    /**
     * Extra (Long) - TimeSpan value.
     */
    private static final String EXTRA_VALUE = "com.dalrimex.SmokingLog.extra.VALUE";

    /**
     * Dialog title.
     */
    public String title;
    /**
     * Flag which determines if seconds should be shown within the time span picker.
     */
    public boolean showSeconds = false;
    /**
     * Max value that the time span picker can display.
     */
    public int maxValue;
    /**
     * Value that the time span picker is initially set with.
     */
    public long value = -1;
    /**
     * TimeSpan picker.
     */
    public TimeSpanPicker _timeSpanPicker;
    /**
     * Listener which is invoked when the positive button is pressed.
     */
    public OnTimeSpanSetListener listener;
    /**
     * Dialog displaying the time picker.
     */
    public Dialog dialog;

    /**
     * Creates a new instance of the {@link TimeSpanPickerDialogFragment} class.
     */
    public TimeSpanPickerDialogFragment() {
    }

    /**
     * Event which is raised when a {@link TimeSpanPicker} value changes.
     *
     * @param view  TimeSpan picker which changed.
     * @param value TimeSpan value.
     */
    @Override
    public void onTimeSpanChanged(final TimeSpanPicker view, final long value) {
        // Keeps value in step with the picker, so onSaveInstanceState stores what the user last
        // chose rather than the starting value.
        this.value = value;
    }

    @Override
    public Dialog createDialog(final Bundle savedInstanceState) {
        final b_2 builder = createBuilder();

        builder.a.f = title;

        builder.a(Strings.get(Application.context, R.string.cancel), null);
        builder.b(Strings.get(Application.context, R.string.ok), this);

        final View layout = Utils
                .getService(Application.context, LayoutInflater.class)
                .inflate(R.layout.time_span_picker_dialog, null);
        // Binding has to happen before the picker calls below. It fills _timeSpanPicker, which is
        // null until then.
        ButterKnife.bind(this, layout);

        // The picker is set from whatever readArguments and onCreate left in the fields. With no
        // arguments at all, maxValue is 0 and value is -1.
        _timeSpanPicker.setMaxValue(maxValue);
        _timeSpanPicker.setShowSeconds(showSeconds);
        _timeSpanPicker.setValue(value);
        _timeSpanPicker.setOnValueChangeListener(this);

        builder.b(layout);

        // The dialog is kept so onResume can apply the title again.
        dialog = builder.a();
        return dialog;
    }

    @Override
    public void readArguments(final Bundle arguments) {
        super.readArguments(arguments);
        if (arguments != null) {
            title = arguments.getString(EXTRA_TITLE);
            showSeconds = arguments.getBoolean(EXTRA_SHOW_SECONDS, false);
            maxValue = arguments.getInt(EXTRA_MAX_VALUE);
            // -1 means the value is not set yet. An argument only fills it when nothing else has,
            // so a value restored from saved state or changed in the picker wins. A missing extra
            // gives 1000.
            if (value == -1) {
                value = arguments.getLong(EXTRA_VALUE, 1000);
            }
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // The host context must implement OnTimeSpanSetListener. Otherwise the cast below would
        // throw ClassCastException.
        Utils.checkArgument("context", context instanceof OnTimeSpanSetListener,
                "Parent must implement TimeSpanPickerDialogFragment.OnTimeSpanSetListener", Exceptions.IllegalArgumentException);
        listener = (OnTimeSpanSetListener) context;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The result is read from the picker itself, not from the value field.
            final long timeSpan = _timeSpanPicker.getValue();
            // listener is null after onDetach, so a click that arrives late reports nothing to the
            // host.
            if (listener != null) {
                listener.onTimeSpanSet(this, timeSpan);
            }
        }
        // Only the OK button sets the success code. resultListener below hears about every button,
        // with which passed through unchanged.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            opResultCode = Activity.RESULT_OK;
        }
        if (resultListener != null) {
            resultListener.onResult(this, which);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the value written in onSaveInstanceState. It uses the same key as the
            // argument extra.
            value = savedInstanceState.getLong(EXTRA_VALUE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops the host reference so the fragment holds nothing of a context it has left.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // dialog stays null until createDialog has run.
        if (dialog != null) {
            dialog.setTitle(title);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong(EXTRA_VALUE, value);
    }

    /**
     * Interface definition for a callback to be invoked when the user has made a time span selection for a
     * {@link TimeSpanPickerDialogFragment}.
     */
    public interface OnTimeSpanSetListener {
        void onTimeSpanSet(DialogArguments dialog, long value);
    }
}
