/*
 * Computes, per kind, one value that an IdentifiableDialogFragment needs from its arguments: the
 * list adapter, the value class, the item array, the request tag or the selected item. Each
 * instance backs one lazy in the fragment, so each value is computed once.
 */
package app.dialog3;

import android.os.Bundle;

import adapter.IdentifiedValueAdapter;

import app.ids.IdentifiedValue;

import app.ids.IdentifiedValues;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;

/**
 * Lazily computed values for an {@link IdentifiableDialogFragment}, selected by kind.
 *
 */
public final class LazyArguments extends Lambda implements Function0 {
    public final int kind;
    public final IdentifiableDialogFragment fragment;

    /**
     * Initializes a new instance of the {@link LazyArguments} class.
     *
     * @param fragment the {@link IdentifiableDialogFragment}.
     * @param kind     the kind of subclass.
     */
    public LazyArguments(IdentifiableDialogFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Needs an attached fragment, because requireContext throws otherwise, and it
                // forces valuesLazy, so a missing value array fails here too.
                return new IdentifiedValueAdapter(fragment.requireContext(), (IdentifiedValue[]) fragment.valuesLazy.getValue());

            case 1:
                int LOG_ID = IdentifiableDialogFragment.LOG_ID;
                Bundle bundle = fragment.requireArguments();
                Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments()");
                Serializable serializable = bundle.getSerializable("IdentifiableDialogFragment.CLASS");
                // A stored value that is not a Class becomes null, so checkNotNull throws for a
                // missing or wrong CLASS argument.
                if (serializable != null)
                    serializable = !(serializable instanceof Class) ? null : serializable;
                Intrinsics.checkNotNull(serializable);
                return (Class) serializable;

            case 2:
                Bundle arguments = fragment.getArguments();
                Serializable values;
                // No bundle or no VALUES key leaves values null and checkNotNull throws. A stored
                // value that is not an IdentifiedValue array fails the cast with
                // ClassCastException.
                if (arguments != null ? arguments.containsKey("IdentifiableDialogFragment.VALUES") : false) {
                    values = null;
                    if (arguments != null)
                        values = arguments.getSerializable("IdentifiableDialogFragment.VALUES");
                    values = (IdentifiedValue[]) values;
                } else {
                    values = null;
                }
                Intrinsics.checkNotNull(values);
                return (IdentifiedValue[]) values;

            case 3:
                int LOG_ID2 = IdentifiableDialogFragment.LOG_ID;
                // Class.toString adds a "class " or "interface " prefix before the full name, so
                // each value class gets its own tag.
                return "IdentifiableDialogFragment.REQUEST:" + ((Class) fragment.classLazy.getValue());

            default:
                Bundle arguments2 = fragment.getArguments();
                Object obj = null;
                if (arguments2 != null) {
                    int LOG_ID3 = IdentifiableDialogFragment.LOG_ID;
                    // An absent SELECTED key yields Integer.MIN_VALUE as the id, which fromId
                    // resolves within classLazy's class. A fragment with no arguments bundle
                    // returns null, and the dialog then preselects index 0.
                    obj = IdentifiedValues.fromId(arguments2.getInt("IdentifiableDialogFragment.SELECTED", Integer.MIN_VALUE), (Class) fragment.classLazy.getValue());
                }
                return obj;
        }
    }
}
