/*
 * Single-choice preference over IdentifiedValues that persists only the chosen item's int id.
 * Callers supply the choices through setItems, which also builds the parallel entries labels.
 * onSetInitialValue and onRestoreInstanceState both map an id back to an item by linear search.
 * selectItem is the path that stores the selection, persists its id and notifies listeners.
 * Instance state carries the id only for non-persistent preferences.
 */
package com.dalrimex.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;

import androidx.annotation.Nullable;

import com.dalrimex.SmokingLog.R;
import androidx.core.content.res.TypedArrayUtils;


import app.ids.IdentifiedValue;


/**
 * A {@link DialogPreference} which lets the user choose one of several
 * {@link IdentifiedValue}s.
 */

public class IdentifiablePreference extends DialogPreference
{
    /**
     * The labels of the {@link #items}.
     */
    public String[] entries = new String[0];

    /**
     * The {@link IdentifiedValue}s to choose from.
     */
    public IdentifiedValue[] items = new IdentifiedValue[0];

    /**
     * The currently selected {@link IdentifiedValue}.
     */
    @Nullable
    public IdentifiedValue selectedItem;

    public IdentifiablePreference(Context context) {
        this(context, null);
    }

    public IdentifiablePreference(Context context, AttributeSet attrs) {
        this(context, attrs, TypedArrayUtils.getAttr(context, R.attr.dialogPreferenceStyle,
                android.R.attr.dialogPreferenceStyle));
    }

    public IdentifiablePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public IdentifiablePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        // One PreferenceSummaries instance is created lazily and shared by every
        // IdentifiablePreference.
        if (PreferenceSummaries.identifiableSummary == null) {
            PreferenceSummaries.identifiableSummary = new PreferenceSummaries(2);
        }
        setSummaryProvider(PreferenceSummaries.identifiableSummary);
    }

    @Override
    public final Parcelable onSaveInstanceState()
    {
        super.onSaveInstanceState();

        final AbsSavedState source = AbsSavedState.EMPTY_STATE;

        // A persistent preference restores from storage, and an empty selection has nothing to
        // save, so both cases return EMPTY_STATE.
        if (isPersistent() || selectedItem == null) {
            return source;
        }

        // The saved state wraps EMPTY_STATE, so on restore EMPTY_STATE is passed to super.
        final SavedState destination = new SavedState(source);
        destination.selectedId = selectedItem.getId();
        return destination;
    }

    @Override
    public final void onSetInitialValue(final Object newValue)
    {
        // The default is parsed from its string form, so a non-numeric default throws
        // NumberFormatException. With no default, the fallback is id 0.
        final int value = getPersistedInt(newValue != null
                ? Integer.parseInt(newValue.toString())
                : 0);
        IdentifiedValue selectedItem = null;

        // items must already be set through setItems; against the initial empty array nothing
        // matches and the selection stays unchanged.
        for (final IdentifiedValue item : items)
        {
            if (item.getId() == value)
            {
                selectedItem = item;
                break;
            }
        }

        // An id with no matching item, for example a stored 5 when the ids are 0 and 1, leaves
        // selectedItem as it was and persists nothing.
        if (selectedItem != null) {
            selectItem(selectedItem);
        }
    }

    @Override
    public final Object onGetDefaultValue(final TypedArray a, final int index) {
        return a.getInt(index, 0);
    }

    @Override
    public final void onRestoreInstanceState(final Parcelable source)
    {
        // Exact class match: any other state, including EMPTY_STATE, goes straight to super.
        if (!source.getClass().equals(SavedState.class))
        {
            super.onRestoreInstanceState(source);
            return;
        }

        final SavedState destination = (SavedState) source;
        super.onRestoreInstanceState(destination.getSuperState());

        final int selectedId = destination.selectedId;
        IdentifiedValue selectedItem = null;

        for (final IdentifiedValue item : items)
        {
            if (item.getId() == selectedId)
            {
                selectedItem = item;
                break;
            }
        }

        if (selectedItem != null) {
            selectItem(selectedItem);
        }
    }

    /**
     * Assigns the {@link IdentifiedValue} <code>[]items</code> to the internal {@link #items} array
     * and resolves their labels.
     *
     * @param items The <code>[]items</code> to assign to the internal {@link #items} array.
     */
    public final void setItems(final IdentifiedValue[] items)
    {
        this.items = items;

        // entries[i] labels items[i], so both arrays have the same length and order.
        this.entries = new String[this.items.length];

        for (int i = 0; i < this.items.length; i++) {
            // Labels are resolved once, with the context current at this call.
            this.entries[i] = this.items[i].resolveLabel(getContext());
        }
    }

    /**
     * Selects the given {@link IdentifiedValue} and persists its id.
     *
     * @param selectedItem The value to select.
     */
    public final void selectItem(final IdentifiedValue selectedItem)
    {
        // Captured before the change so that dependents are notified only when the disable
        // decision flips.
        final boolean changed = shouldDisableDependents();
        this.selectedItem = selectedItem;
        persistInt(selectedItem.getId());

        if (shouldDisableDependents() != changed) {
            notifyDependencyChange(shouldDisableDependents());
        }
        notifyChanged();
    }
}
