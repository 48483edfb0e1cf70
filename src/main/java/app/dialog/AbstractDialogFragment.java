package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentKt;

import app.ads.AdsDialogDefaults;
import app.ads.AdsLifecycleStep;
import com.dalrimex.view.Button;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import helpers.AndroidHelpers;
import kotlin.Lazy;
import kotlin.LazyKt;
import logging.LogTagged;
import kotlin.text.StringsKt;

/**
 * Defines a dialog fragment.
 *
 * @param <T> A type that contains information about this dialog.
 */
public abstract class AbstractDialogFragment<T> extends DialogFragment implements DialogInterface.OnClickListener, LogTagged
{
    /**
     * The default dialog identifier value.
     */
    public static final int DEFAULT_DIALOG_ID;

    /**
     * The dialog identifier.
     */
    public final Lazy dialogId;

    /**
     * The message.
     */
    public final Lazy message;

    /**
     * The negative button text.
     */
    public final Lazy negativeText;

    /**
     * The neutral button text.
     */
    public final Lazy neutralText;

    /**
     * The positive button text.
     */
    public final Lazy positiveText;

    /**
     * The title.
     */
    public final Lazy title;

    /**
     * A lazily read dialog argument.
     */
    public final Lazy dialogKey;

    /**
     * DEFAULT_DIALOG_ID is 0, the same value getDialogId returns when the bundle has no
     * identifier. The AdsDialogDefaults object is not kept; only its construction runs, once, when
     * this class loads.
     */
    static
    {
        DEFAULT_DIALOG_ID = 0;
        new AdsDialogDefaults(3, 0);
    }

    /**
     * Public ctor.
     */
    public AbstractDialogFragment()
    {
        super();

        // Each reader's number picks which argument it returns: 1 identifier, 2 message, 3
        // negative, 4 neutral, 5 positive, 6 title and 0 the key. Keep every field paired with its
        // number.
        dialogId = LazyKt.lazy(new DialogArgumentReader(this, 1));
        message = LazyKt.lazy(new DialogArgumentReader(this, 2));
        negativeText = LazyKt.lazy(new DialogArgumentReader(this, 3));
        neutralText = LazyKt.lazy(new DialogArgumentReader(this, 4));
        positiveText = LazyKt.lazy(new DialogArgumentReader(this, 5));
        title = LazyKt.lazy(new DialogArgumentReader(this, 6));
        dialogKey = LazyKt.lazy(new DialogArgumentReader(this, 0));
    }

    /**
     * Gets the dialog identifier of the specified fragment.
     *
     * @param fragmentBundle The dialog fragment arguments.
     * @return The dialog identifier, or 0 if the identifier is not present.
     */
    public static final int getDialogId(final Bundle fragmentBundle)
    {
        // Bundle.getInt returns 0 for a missing key, so an absent identifier reads as
        // DEFAULT_DIALOG_ID. The key must match the one written in showDialog, and the bundle must
        // not be null.
        return fragmentBundle.getInt("DialogFragment.DIALOG_ID");
    }

    /**
     * Builds a fragment's arguments.
     *
     * @param currentBundle The current argument bundle.
     * @param value         The key value.
     * @return The new argument bundle.
     */
    public abstract Bundle buildArguments(Bundle currentBundle, T value);

    /**
     * Shows an AbstractDialogFragment with an optional strongly-typed argument.
     *
     * @param argument The argument to supply.
     */
    public final void showDialog(final T argument)
    {
        final String dialogTag = getDialogTag();
        // dialogId must hold a Number. Any other type throws ClassCastException, and null throws
        // NullPointerException.
        final int intValue = ((Number)dialogId.getValue()).intValue();
        final Bundle fragmentBundle = new Bundle(2);

        fragmentBundle.putInt("DialogFragment.DIALOG_ID", intValue);

        // The identifier is written before buildArguments runs, so the subclass receives it.
        // Whatever bundle it returns is the one used to show this fragment.
        final Bundle dialogBundle = buildArguments(fragmentBundle, argument);
        final AbstractDialogFragment<T> dialogFragment = this;

        FragmentKt.setFragmentResult(dialogFragment, dialogTag, dialogBundle);
    }

    /** Hands result to the listener of {@link #getDialogTag()}, then dismisses this dialog. */
    public final void dismissWithResult(final T result)
    {
        showDialog(result);
        dismiss();
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The start-up callbacks (create, attach, start, resume and dismiss) log after super. The
        // teardown callbacks (pause, stop, destroy, destroy view and detach) log before it.
        // savedInstanceState may be null.
        AndroidHelpers.logDebug(this, null, new OnCreateLogMessage(1, savedInstanceState));
    }

    @Override
    public final void onAttach(final Context context)
    {
        super.onAttach(context);
        AndroidHelpers.logDebug(this, null, new OnAttachMessage(context, 0));
    }

    /**
     * Handles dialog interface button clicks.
     *
     * @param dialog The DialogInterface that was clicked.
     * @param which  The which that was clicked (e.g.
     *               {@link DialogInterface#BUTTON1}) or the
     *               position of the item clicked
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        final Button button;

        // Only the three button constants map to a Button. A list item position or any other value
        // throws IllegalArgumentException, so this listener can't serve item lists.
        switch(which)
        {
            case DialogInterface.BUTTON1:
                button = Button.POSITIVE;
                break;

            case DialogInterface.BUTTON2:
                button = Button.NEGATIVE;
                break;

            case DialogInterface.BUTTON3:
                button = Button.NEUTRAL;
                break;

            default:
                throw new IllegalArgumentException("Invalid dialog interface button: " + which);
        }

        // The default onButtonClick does nothing; subclasses override it to react.
        onButtonClick(button);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AndroidHelpers.logDebug(this, null, new OnCreateLogMessage(2, savedInstanceState));
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        return createDialog();
    }

    /** Creates the dialog this fragment shows. */
    public abstract Dialog createDialog();

    @Override
    public final void onDestroy()
    {
        AndroidHelpers.logDebug(this, null, AdsLifecycleStep.dialogDestroy);
        super.onDestroy();
    }

    @Override
    public final void onDestroyView()
    {
        AndroidHelpers.logDebug(this, null, AdsLifecycleStep.dialogDestroyView);
        super.onDestroyView();
    }

    @Override
    public final void onDetach()
    {
        AndroidHelpers.logDebug(this, null, AdsLifecycleStep.dialogDetach);
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        AndroidHelpers.logDebug(this, null, AdsLifecycleStep.dialogDismiss);
    }

    @Override
    public final void onPause()
    {
        AndroidHelpers.logDebug(this, null, AdsLifecycleStep.dialogPause);
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        AndroidHelpers.logDebug(this, null, AdsLifecycleStep.dialogResume);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        AndroidHelpers.logDebug(this, null, AdsLifecycleStep.dialogStart);
    }

    @Override
    public final void onStop()
    {
        AndroidHelpers.logDebug(this, null, AdsLifecycleStep.dialogStop);
        super.onStop();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        AndroidHelpers.logDebug(this, null, LifecycleStep.fragmentViewCreated);
    }

    /**
     * Handle button click events.
     *
     * @param which The button.
     */
    public void onButtonClick(final Button which)
    {

    }

    /**
     * Configures a dialog with the information stored in this instance.
     *
     * @param dialog The dialog to configure.
     */
    public final void configureDialog(final AlertDialog dialog)
    {
        // Each getter is called twice, once to test and once to set, so an overriding getter
        // should return the same text both times.
        String string;

        // Only set message and buttons if the text is not blank.
        if((string = getMessage()) != null && !StringsKt.isBlank(string))
        {
            dialog.setMessage(getMessage());
        }

        if((string = getNegativeText()) != null && !StringsKt.isBlank(string))
        {
            // Passing this as the listener routes every button click through onClick and then
            // onButtonClick.
            dialog.setButton(Button.NEGATIVE.getDialogInterfaceButton(), getNegativeText(), this);
        }

        if((string = getNeutralText()) != null && !StringsKt.isBlank(string))
        {
            dialog.setButton(Button.NEUTRAL.getDialogInterfaceButton(), getNeutralText(), this);
        }

        if((string = getPositiveText()) != null && !StringsKt.isBlank(string))
        {
            dialog.setButton(Button.POSITIVE.getDialogInterfaceButton(), getPositiveText(), this);
        }

        // Only set the title if the text is not blank.
        if((string = getTitle()) != null && !StringsKt.isBlank(string))
        {
            dialog.setTitle(getTitle());
        }
    }

    /**
     * Creates a dialog builder with the information stored in this instance.
     *
     * @return The dialog builder.
     */
    public final MaterialAlertDialogBuilder createDialogBuilder()
    {
        // requireContext throws IllegalStateException when the fragment isn't attached, so call
        // this only while attached.
        final Context context = requireContext();
        final Context wrapper = requireContext();
        TypedValue value = new TypedValue();
        final Resources.Theme theme = wrapper.getTheme();

        // Use the theme's alert dialog theme when it defines one, otherwise 0.
        if(!theme.resolveAttribute(com.dalrimex.SmokingLog.R.attr.materialAlertDialogTheme, value, true))
        {
            value = null;
        }

        // With resolveRefs true, data holds the theme resource after references are followed.
        final int themeResId = value == null ? 0 : value.data;
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, themeResId);
        String string;

        // Only set message and buttons if the text is not blank.
        if((string = getMessage()) != null && !StringsKt.isBlank(string))
        {
            builder.setMessage(getMessage());
        }

        if((string = getNegativeText()) != null && !StringsKt.isBlank(string))
        {
            builder.setNegativeButton(getNegativeText(), this);
        }

        if((string = getNeutralText()) != null && !StringsKt.isBlank(string))
        {
            final String neutral = getNeutralText();
            builder.setNeutralButton(neutral, this);
        }

        if((string = getPositiveText()) != null && !StringsKt.isBlank(string))
        {
            builder.setPositiveButton(getPositiveText(), this);
        }

        // Only set title if the text is not blank.
        if((string = getTitle()) != null && !StringsKt.isBlank(string))
        {
            builder.setTitle(getTitle());
        }

        return builder;
    }

    /**
     * Gets the dialog tag.
     *
     * @return The dialog tag.
     */
    public abstract String getDialogTag();

    /**
     * Gets the message.
     *
     * @return The message.
     */
    public String getMessage()
    {
        // Each text getter casts the stored argument to String. A non-string value throws
        // ClassCastException, and null is returned as is, which the dialog builders check.
        return (String)message.getValue();
    }

    /**
     * Gets the negative text.
     *
     * @return The negative text.
     */
    public String getNegativeText()
    {
        return (String)negativeText.getValue();
    }

    /**
     * Gets the neutral text.
     *
     * @return The neutral text.
     */
    public String getNeutralText()
    {
        return (String)neutralText.getValue();
    }

    /**
     * Gets the positive text.
     *
     * @return The positive text.
     */
    public String getPositiveText()
    {
        return (String)positiveText.getValue();
    }

    /**
     * Gets the title.
     *
     * @return The title.
     */
    public String getTitle()
    {
        return (String)title.getValue();
    }
}
