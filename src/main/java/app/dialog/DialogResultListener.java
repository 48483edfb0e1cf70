/*
 * Turns a fragment result Bundle back into a typed value and passes it, together with the id from
 * AbstractDialogFragment.getDialogId, to the stored ResultCallback. Each dialog writes its answer
 * under DialogFragment.RESULT (AlertDialogFragment writes a button id), so the listener's kind
 * must match how that value was written; a mismatch reads a default or the wrong type. requestKey
 * is null-checked and not otherwise used.
 */
package app.dialog;

import android.os.Bundle;

import app.ids.IdentifiedValues;

import com.dalrimex.smokinglog.database.models.FeelingModel;
import com.dalrimex.smokinglog.models.SmokeConfirmation;
import com.dalrimex.view.Button;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeReference;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind picks how DialogFragment.RESULT is decoded: 0 a button, 1 a date, 2 and 8 a duration, 3 an
 * identified value, 4 an int, 5 a time, 6 a string, 7 a feeling, 9 a smoke confirmation.
 */
public final class DialogResultListener extends ResultListenerAdapter {
    /**
     * Fixed at construction; an unlisted value falls to the default branch, which reports null.
     */
    public final int kind;

    public DialogResultListener(ResultCallback resultCallback, int i) {
        super(resultCallback);
        this.kind = i;
    }

    /* R8 constructor variants for the marker types below, which do not exist; callers pass the kind (6, 5, 1, 2).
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
    */

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        Intrinsics.checkNotNullParameter(result, "result");
        ResultCallback listener = this.listener;
        switch (this.kind) {
            case 0:
                {
                    int dialogId = AbstractDialogFragment.getDialogId(result);
                    // A missing key passes Integer.MIN_VALUE to the id lookup.
                    listener.onResult(dialogId, (Button) IdentifiedValues.fromId(result.getInt("DialogFragment.RESULT", Integer.MIN_VALUE), Button.class));
                    return;
                }
            case 1:
                {
                    int dialogId = AbstractDialogFragment.getDialogId(result);
                    // Stored as days since the epoch; a missing key gives epoch day 0.
                    LocalDate date = LocalDate.ofEpochDay(result.getLong("DialogFragment.RESULT", 0L));
                    Intrinsics.checkNotNullExpressionValue(date, "ofEpochDay(getLong(key))");
                    listener.onResult(dialogId, date);
                    return;
                }
            case 2:
                {
                    int dialogId = AbstractDialogFragment.getDialogId(result);
                    Duration duration = Duration.ZERO;
                    Intrinsics.checkNotNullExpressionValue(duration, "ZERO");
                    // Stored in milliseconds; the default is Duration.ZERO.toMillis(), which is 0.
                    // Example: 90000 becomes PT1M30S. Case 8 decodes the same way.
                    listener.onResult(dialogId, Duration.ofMillis(result.getLong("DialogFragment.RESULT", duration.toMillis())));
                    return;
                }
            case 3:
                {
                    int dialogId = AbstractDialogFragment.getDialogId(result);
                    // The value class travels in the bundle; checkNotNull fails if it is absent or
                    // is not a Class.
                    Serializable serializable = result.getSerializable("IdentifiableDialogFragment.CLASS");
                    Class valueClass = serializable instanceof Class ? (Class) serializable : null;
                    Intrinsics.checkNotNull(valueClass);
                    listener.onResult(dialogId, IdentifiedValues.fromId(result.getInt("IdentifiableDialogFragment.SELECTED", Integer.MIN_VALUE), valueClass));
                    return;
                }
            case 4:
                // No default is given, so a missing key yields Bundle.getInt's 0.
                listener.onResult(AbstractDialogFragment.getDialogId(result), result.getInt("DialogFragment.RESULT"));
                return;
            case 5:
                {
                    int dialogId = AbstractDialogFragment.getDialogId(result);
                    // Nanoseconds since midnight, valid from 0 to 86,399,999,999,999. Example:
                    // 30,600,000,000,000 becomes 08:30. The -1 default for a missing key makes
                    // ofNanoOfDay throw DateTimeException.
                    LocalTime time = LocalTime.ofNanoOfDay(result.getLong("DialogFragment.RESULT", -1L));
                    Intrinsics.checkNotNullExpressionValue(time, "ofNanoOfDay(getLong(key, -1))");
                    listener.onResult(dialogId, time);
                    return;
                }
            case 6:
                {
                    int dialogId = AbstractDialogFragment.getDialogId(result);
                    String string = result.getString("DialogFragment.RESULT");
                    // A missing string fails here instead of passing null on.
                    Intrinsics.checkNotNull(string);
                    listener.onResult(dialogId, string);
                    return;
                }
            case 7:
                {
                    int dialogId = AbstractDialogFragment.getDialogId(result);
                    String string = result.getString("DialogFragment.RESULT");
                    Intrinsics.checkNotNull(string);
                    // The feeling is passed around as its serialized form
                    TypeReference type = new TypeReference(Reflection.getOrCreateKotlinClass(FeelingModel.class), Collections.emptyList(), true);
                    Object o;
                    try {
                        // Builds a new Moshi instance per result; an IOException from parsing is
                        // rethrown as IllegalArgumentException.
                        o = com.squareup.moshi._MoshiKotlinExtensionsKt.adapter(new com.squareup.moshi.Moshi.Builder().build(), type).fromJson(string);
                    } catch (IOException e) {
                        throw new IllegalArgumentException(e);
                    }
                    if (o == null) {
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                    listener.onResult(dialogId, (FeelingModel) o);
                    return;
                }
            case 8:
                {
                    int dialogId = AbstractDialogFragment.getDialogId(result);
                    Duration duration = Duration.ZERO;
                    Intrinsics.checkNotNullExpressionValue(duration, "ZERO");
                    listener.onResult(dialogId, Duration.ofMillis(result.getLong("DialogFragment.RESULT", duration.toMillis())));
                    return;
                }
            case 9:
                {
                    int dialogId = AbstractDialogFragment.getDialogId(result);
                    int id = result.getInt("DialogFragment.RESULT", Integer.MIN_VALUE);
                    // Same MIN_VALUE default as case 0, but the lookup goes through
                    // IdentifiedValues.of(SmokeConfirmation.class).
                    listener.onResult(dialogId, (SmokeConfirmation) IdentifiedValues.of(SmokeConfirmation.class).fromId(id));
                    return;
                }
            default:
                // Passes only the dialog id, with a null value.
                listener.onResult(AbstractDialogFragment.getDialogId(result), null);
                return;
        }
    }
}
