/*
 * Holds an activity and a position fixed at construction; invoke either reads the view binding or
 * changes the activity's result, and returns Kotlin's Unit so it satisfies Function1.
 */
package app.feeling.edit;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

import com.dalrimex.smokinglog.ui.feeling.details.FeelingDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument callback. Position 0 writes a String into textView. Any other position ends the
 * screen with RESULT_OK.
 */
public final class FeelingDetailsLambda extends Lambda implements Function1 {
    public final FeelingDetailsActivity activity;
    public final int position;

    public FeelingDetailsLambda(FeelingDetailsActivity feelingDetailsActivity, int i) {
        // Arity 1 passed to Lambda matches Function1.
        super(1);
        this.position = i;
        this.activity = feelingDetailsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.position;
        FeelingDetailsActivity feelingDetailsActivity = this.activity;
        switch (i) {
            case 0: {
                // The text goes into getViewBinding().titleView, so the binding must exist when
                // this runs; a null title reaches setText unchanged.
                String title = (String) obj;
                int noId = FeelingDetailsActivity.NO_ID;
                feelingDetailsActivity.getViewBinding().titleView.setText(title);
                return unit;
            }
            default: {
                // The argument is only cast, so any value typed Void, normally null, is accepted.
                Void ignored = (Void) obj;
                Intrinsics.checkNotNullParameter(feelingDetailsActivity, "<this>");
                // setResult comes before finish so the caller receives RESULT_OK rather than the
                // default result.
                feelingDetailsActivity.setResult(Activity.RESULT_OK);
                feelingDetailsActivity.finish();
                return unit;
            }
        }
    }
}
