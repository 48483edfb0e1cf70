package app.dialog3;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.args.DialogArguments;
import app.dialog.DialogResultListener;
import app.dialog.ResultCallback;
import app.ids.IdentifiedValue;
import app.resources.LocalizedStrings;

/**
 * The companion of {@link IdentifiableDialogFragment}: creates the dialogs and receives the picked
 * values. The request key of a dialog is "IdentifiableDialogFragment.REQUEST:" and its value class.
 */
public final class IdentifiableDialogCompanion {

    /**
     * Creates a dialog for picking one of values, with selected (if any) checked. title is a
     * string resource; 0 leaves the title out.
     */
    public IdentifiableDialogFragment newInstance(Context context, int dialogId, int title, IdentifiedValue selected,
                                                  IdentifiedValue[] values) {
        Bundle args = DialogArguments.create(dialogId, 0, title == 0 ? null : LocalizedStrings.getString(context, title),
                null, null, null, null, 0);
        args.putSerializable("IdentifiableDialogFragment.VALUES", values);
        args.putSerializable("IdentifiableDialogFragment.CLASS", values.getClass().getComponentType());
        if (selected != null) {
            args.putInt("IdentifiableDialogFragment.SELECTED", selected.getId());
        }
        IdentifiableDialogFragment fragment = new IdentifiableDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers callback for the values of valueClass picked in the dialogs that fragment shows
     * (through its child fragment manager); it gets the dialog id and the value.
     */
    public void setResultListener(Fragment fragment, Class valueClass, ResultCallback callback) {
        fragment.getChildFragmentManager().setFragmentResultListener("IdentifiableDialogFragment.REQUEST:" + valueClass,
                fragment, new DialogResultListener(callback, 3));
    }
}
