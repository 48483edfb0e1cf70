package app.dialog;

import android.os.Bundle;

import app.ids.IdentifiedValues;

import calendar.DateResultCallback;

import com.dalrimex.smokinglog.database.models.FeelingModel;
import com.dalrimex.smokinglog.models.SmokeConfirmation;
import com.dalrimex.view.Button;

import extensions.BundleExtensions;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;

import java.io.Serializable;
import java.util.Collections;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeReference;

import serialization.SerializerHolder;

import text.TextResultCallback;

import timing.TimeResultCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind picks how DialogFragment.RESULT is decoded. The single-callback constructors fix kinds 6,
 * 5, 1 and 2. The (TimeResultCallback, int) constructor ignores its int and always uses 5.
 */
public final class DialogResultListener extends ResultListenerAdapter {
    public final int kind;

    public DialogResultListener(ResultCallback resultCallback, int i) {
        super(resultCallback);
        this.kind = i;
    }

    public DialogResultListener(TextResultCallback textResultCallback) {
        super(textResultCallback);
        this.kind = 6;
    }

    public DialogResultListener(TimeResultCallback timeResultCallback, int i) {
        super(timeResultCallback);
        this.kind = 5;
    }

    public DialogResultListener(DateResultCallback dateResultCallback) {
        super(dateResultCallback);
        this.kind = 1;
    }

    public DialogResultListener(TimeResultCallback timeResultCallback) {
        super(timeResultCallback);
        this.kind = 2;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        Intrinsics.checkNotNullParameter(result, "result");
        ResultCallback listener = this.listener;
        switch (this.kind) {
            case 0:
                {
                    int dialogId = AbstractDialogFragment.getDialogId(result);
                    listener.onDialogResult(dialogId, (Button) BundleExtensions.getValue(result, "DialogFragment.RESULT", Button.class));
                    return;
                }
            case 1:
                {
                    int dialogId = AbstractDialogFragment.getDialogId(result);
                    // A missing key reads as 0, which is epoch day 1970-01-01.
                    LocalDate date = LocalDate.ofEpochDay(result.getLong("DialogFragment.RESULT", 0L));
                    Intrinsics.checkNotNullExpressionValue(date, "ofEpochDay(getLong(key))");
                    listener.onDialogResult(dialogId, date);
                    return;
                }
            case 2:
                {
                    int dialogId = AbstractDialogFragment.getDialogId(result);
                    Duration duration = Duration.ZERO;
                    Intrinsics.checkNotNullExpressionValue(duration, "ZERO");
                    // A missing duration becomes Duration.ZERO. Kind 8 decodes the same way.
                    listener.onDialogResult(dialogId, BundleExtensions.getDuration(result, "DialogFragment.RESULT", duration));
                    return;
                }
            case 3:
                {
                    int dialogId = AbstractDialogFragment.getDialogId(result);
                    Serializable serializable = result.getSerializable("IdentifiableDialogFragment.CLASS");
                    // The value class travels under IdentifiableDialogFragment.CLASS. A missing or
                    // non-Class entry leaves valueClass null.
                    Class valueClass = serializable instanceof Class ? (Class) serializable : null;
                    Intrinsics.checkNotNull(valueClass);
                    listener.onDialogResult(dialogId, BundleExtensions.getValue(result, "IdentifiableDialogFragment.SELECTED", valueClass));
                    return;
                }
            case 4:
                // A missing result reads as 0.
                listener.onDialogResult(AbstractDialogFragment.getDialogId(result), result.getInt("DialogFragment.RESULT"));
                return;
            case 5:
                {
                    int dialogId = AbstractDialogFragment.getDialogId(result);
                    // A missing key reads as -1, and LocalTime.ofNanoOfDay throws
                    // DateTimeException for a negative value.
                    LocalTime time = LocalTime.ofNanoOfDay(result.getLong("DialogFragment.RESULT", -1L));
                    Intrinsics.checkNotNullExpressionValue(time, "ofNanoOfDay(getLong(key, -1))");
                    listener.onDialogResult(dialogId, time);
                    return;
                }
            case 6:
                {
                    int dialogId = AbstractDialogFragment.getDialogId(result);
                    String string = result.getString("DialogFragment.RESULT");
                    Intrinsics.checkNotNull(string);
                    listener.onDialogResult(dialogId, string);
                    return;
                }
            case 7:
                {
                    int dialogId = AbstractDialogFragment.getDialogId(result);
                    String string = result.getString("DialogFragment.RESULT");
                    Intrinsics.checkNotNull(string);
                    // The feeling is passed around as its serialized form
                    TypeReference type = new TypeReference(Reflection.getOrCreateKotlinClass(FeelingModel.class), Collections.emptyList(), true);
                    // Decoding may yield null, for example if the string holds a null. That case
                    // throws IllegalArgumentException instead of passing null on.
                    Object o = jd.g_2.b((com.squareup.moshi.Moshi) SerializerHolder.lazyFormat.getValue(), type).b(string);
                    if (o == null) {
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                    listener.onDialogResult(dialogId, (FeelingModel) o);
                    return;
                }
            case 8:
                {
                    int dialogId = AbstractDialogFragment.getDialogId(result);
                    Duration duration = Duration.ZERO;
                    Intrinsics.checkNotNullExpressionValue(duration, "ZERO");
                    listener.onDialogResult(dialogId, BundleExtensions.getDuration(result, "DialogFragment.RESULT", duration));
                    return;
                }
            case 9:
                {
                    int dialogId = AbstractDialogFragment.getDialogId(result);
                    // A missing key gives Integer.MIN_VALUE, which is handed to fromId unchanged.
                    int id = result.getInt("DialogFragment.RESULT", Integer.MIN_VALUE);
                    listener.onDialogResult(dialogId, (SmokeConfirmation) IdentifiedValues.of(SmokeConfirmation.class).fromId(id));
                    return;
                }
            default:
                // Unknown kinds still report the dialog id, with a null value.
                listener.onDialogResult(AbstractDialogFragment.getDialogId(result), null);
                return;
        }
    }
}
