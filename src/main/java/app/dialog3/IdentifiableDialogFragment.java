/*
 * Shows a single-choice dialog over a list of IdentifiedValue items. Its tag, adapter, value
 * class, item array and current selection all come from lazies backed by LazyArguments, which read
 * the fragment's argument bundle on first use. Tapping an item goes through DialogClickListener
 * kind 0.
 */
package app.dialog3;

import android.app.Dialog;
import android.os.Bundle;

import adapter.IdentifiedValueAdapter;

import app.dialog.AbstractDialogFragment;
import app.ids.IdentifiedValue;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A {@link AbstractDialogFragment} for picking one {@link IdentifiedValue} from a list.
 *
 */
public final class IdentifiableDialogFragment<T extends IdentifiedValue>
        extends AbstractDialogFragment<T> {
    public static final int LOG_ID = 0;
    public static final IdentifiableDialogCompanion Companion = new IdentifiableDialogCompanion();
    public final String logTag = "IdentifiableDialogFragment";
    public final Lazy requestTagLazy;
    public final Lazy adapterLazy;
    public final Lazy classLazy;
    public final Lazy valuesLazy;
    public final Lazy selectedLazy;

    /**
     * Initializes a new instance of the {@link IdentifiableDialogFragment} class.
     */
    public IdentifiableDialogFragment() {
        // A lazy computes its value on the first getValue, so the order of creation here does not
        // matter. classLazy feeds both the request tag and the selected value.
        this.requestTagLazy = LazyKt.lazy(new LazyArguments(this, 3));
        this.adapterLazy = LazyKt.lazy(new LazyArguments(this, 0));
        this.classLazy = LazyKt.lazy(new LazyArguments(this, 1));
        this.valuesLazy = LazyKt.lazy(new LazyArguments(this, 2));
        this.selectedLazy = LazyKt.lazy(new LazyArguments(this, 4));
    }

    @Override
    public final String getLogTag() {
        return logTag;
    }

    @Override
    public final Dialog createDialog() {
        MaterialAlertDialogBuilder dialogBuilder = createDialogBuilder();
        IdentifiedValue selectedValue = (IdentifiedValue) selectedLazy.getValue();
        Lazy adapterLazy = this.adapterLazy;
        // With no selected value the list starts with index 0 checked; otherwise the adapter's
        // position for that value is used.
        int index = selectedValue != null ? ((IdentifiedValueAdapter) adapterLazy.getValue()).getPosition(selectedValue) : 0;
        dialogBuilder.setSingleChoiceItems((IdentifiedValueAdapter) adapterLazy.getValue(), index, new DialogClickListener(this, 0));
        Dialog dialog = dialogBuilder.create();
        return dialog;
    }

    @Override
    public final String getDialogTag() {
        return (String) requestTagLazy.getValue();
    }

    @Override
    public final Bundle buildArguments(Bundle args, T result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Saves the chosen item's id and the value class under the keys that LazyArguments kinds 4
        // and 1 read back.
        args.putInt("IdentifiableDialogFragment.SELECTED", ((IdentifiedValue) result).getId());
        args.putSerializable("IdentifiableDialogFragment.CLASS", (Class) classLazy.getValue());
        return args;
    }
}
