/*
 * Asks whether the user smoked or waited, showing a duration as the dialog message, and returns a
 * SmokeConfirmation through AbstractDialogFragment. Title and button texts come from three lazies
 * backed by ConfirmSmokeTextSource, so each string is resolved once, on first use. A click on the
 * negative button yields Smoked and one on the positive button Waited, each after logging an
 * analytics event, and buildArguments stores the result in a bundle.
 */
package zenlerel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dalrimex.smokinglog.models.SmokeConfirmation;
import com.dalrimex.text.format.DurationFormat;
import com.dalrimex.view.Button;

import java.time.Duration;

import app.analytics.FirebaseAnalyticsUtils;
import app.core.JsonUtils;
import helpers.AndroidHelpers;
import app.dialog.AbstractDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Alert to get smoke confirmation from the user.
 */
public final class ConfirmSmokeDialogFragment extends AbstractDialogFragment<SmokeConfirmation> {
    public static final ConfirmSmokeCompanion Companion = new ConfirmSmokeCompanion();
    public final Lazy smokeLabel$delegate;
    public final Lazy titleLabel$delegate;
    public final Lazy waitLabel$delegate;

    /**
     * Codes 1, 0 and 2 select wait, smoke and title text; the lookups call requireContext, so they
     * run on first access rather than here.
     */
    public ConfirmSmokeDialogFragment() {
        ConfirmSmokeTextSource waitLabelSource = new ConfirmSmokeTextSource(this, 1);
        this.waitLabel$delegate = LazyKt.lazy(waitLabelSource);
        ConfirmSmokeTextSource smokeLabelSource = new ConfirmSmokeTextSource(this, 0);
        this.smokeLabel$delegate = LazyKt.lazy(smokeLabelSource);
        ConfirmSmokeTextSource titleLabelSource = new ConfirmSmokeTextSource(this, 2);
        this.titleLabel$delegate = LazyKt.lazy(titleLabelSource);
    }

    @Override
    public final String getDialogTag() {
        return "ConfirmSmokeDialogFragment.REQUEST";
    }

    @Override
    public final String getLogTag() {
        return "ConfirmSmokeDialogFragment";
    }

    @Override
    public final Dialog createDialog() {
        Bundle arguments = getArguments();
        // One minute is passed as the fallback for when the arguments give no duration under the
        // DURATION key.
        Duration defaultDuration = Duration.ofMinutes(1L);
        Intrinsics.checkNotNullExpressionValue(defaultDuration, "ofMinutes(1)");
        Duration duration = JsonUtils.getDuration(arguments, "ConfirmSmokeDialogFragment.DURATION", defaultDuration);
        SmokeConfirmation smokeConfirmation = SmokeConfirmation.Pending;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Formatted as long text for the current context, this string is the only content set on
        // the builder in this method.
        String message = AndroidHelpers.formatDuration(duration, context, DurationFormat.LONG_TEXT);
        com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder = createDialogBuilder();
        alertDialogBuilder.setMessage(message);
        return alertDialogBuilder.create();
    }

    @Override
    public final String getPositiveText() {
        return (String) this.waitLabel$delegate.getValue();
    }

    @Override
    public final String getNegativeText() {
        return (String) this.smokeLabel$delegate.getValue();
    }

    @Override
    public final String getTitle() {
        return (String) this.titleLabel$delegate.getValue();
    }

    @Override
    public final void onButtonClick(Button button) {
        // Any button other than negative or positive is ignored.
        if (button == Button.NEGATIVE) {
            FirebaseAnalyticsUtils.logEvent(getContext(), "confirm_smoke", null, null);
            showDialog(SmokeConfirmation.Smoked);
        } else if (button == Button.POSITIVE) {
            FirebaseAnalyticsUtils.logEvent(getContext(), "wait_to_smoke", null, null);
            showDialog(SmokeConfirmation.Waited);
        }
    }

    @Override
    public final Bundle buildArguments(Bundle bundle, SmokeConfirmation result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // The enum id is stored under DialogFragment.RESULT and the same bundle is returned.
        JsonUtils.putEnumId(bundle, "DialogFragment.RESULT", result);
        return bundle;
    }
}
