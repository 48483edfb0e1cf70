package com.dalrimex.SmokingLog.models;

import android.content.Context;
import android.util.SparseArray;

import com.dalrimex.SmokingLog.R;

import com.common.base.model.IdentifiableHelper;
import com.common.base.util.resources.StringResources;

import b.y.T;

import java.lang.reflect.Type;

/**
 * An enum whose values correspond to notification actions available to the user
 */
public enum SummaryNotificationAction implements Identifiable {

    /**
     * User wants to log a smoke
     */
    LogSmoke(0),

    /**
     * User wants to quick smoke
     */
    QuickSmoke(1);

    /**
     * Contains a mapping of ids to values
     */
    public static final SparseArray<SummaryNotificationAction> _values;

    static {
        // Filled once at class load. A repeated id fails initialization rather than letting a
        // later action overwrite an earlier one in the lookup.
        _values = new SparseArray<>();
        for (SummaryNotificationAction value : SummaryNotificationAction.values()) {

            // Makes sure we don't have duplicate ids
            if (_values.get(value.getId(), null) != null) {
                throw new IllegalStateException(SummaryNotificationAction.class.getSimpleName() + " contains duplicate ids");
            }
            // Stored under getId(), matching the key used by the duplicate check and by both
            // getValue overloads.
            _values.put(value.getId(), value);
        }

        // Registers us with the IdentifiableFactory class
        IdentifiableFactory.registerProducer(new Producer());
    }

    /**
     * This notification action's id value
     */
    public final int _id;

    /**
     * Creates a new value with the specified id
     * @param id The unique id value of the field
     */
    SummaryNotificationAction(int id) {
        _id = id;
    }

    /**
     * Gets the SummaryNotificationAction corresponding to the specified id
     * @param id The id of the SummaryNotificationAction to get
     * @return The SummaryNotificationAction corresponding to the specified id
     */
    public static SummaryNotificationAction getValue(int id) {
        // Anything but 0 or 1 leaves action null here, and the check on the next line gets the
        // offending id in its message.
        SummaryNotificationAction action = _values.get(id);
        T.a("id", action, "Invalid id: " + id);
        return action;
    }

    /*
        {@inheritDoc}
     */
    @Override
    public int getId() {
        return _id;
    }

    /*
        {@inheritDoc}
     */
    @Override
    public String getString(Context context) {
        return getString(context, this);
    }

    /**
     * Gets the string associated with the specified value
     * @param context The context to use to get the string
     * @param value The value to get the string of
     * @return The string to get
     */
    public static String getString(Context context, SummaryNotificationAction value) {
        // Both constants have a case. A constant added without one reaches the exception below,
        // and a null value throws NullPointerException at the switch.
        switch (value) {
            case LogSmoke:
                return StringResources.getString(context, R.string.log_smoke);
            case QuickSmoke:
                return StringResources.getString(context, R.string.quick_smoke);
        }
        throw new IllegalArgumentException("No string available for " + value);
    }

    /**
     * Gets the SummaryNotificationAction corresponding to the specified id
     * @param id The id of the SummaryNotificationAction to get
     * @param def The default to use if there is no SummaryNotificationAction with the specified id
     * @return The SummaryNotificationAction corresponding to the specified id
     */
    public static SummaryNotificationAction getValue(int id, SummaryNotificationAction def) {
        // An unknown id yields def, which may be null, in place of an exception.
        SummaryNotificationAction action = _values.get(id);
        return action == null ? def : action;
    }

    /*
        {@inheritDoc}
     */
    @Override
    public boolean equals(int id) {
        return IdentifiableHelper.matchesId(this, id);
    }

    /**
     * A class for producing {@link SummaryNotificationAction}s
     */
    public static final class Producer implements IdentifiableProducer<SummaryNotificationAction> {

        /*
            {@inheritDoc}
         */
        @Override
        public Type getType() {
            // This must equal the runtime class of the constants, since IdentifiableFactory looks
            // producers up by def.getClass().
            return SummaryNotificationAction.class;
        }

        /*
            {@inheritDoc}
         */
        @Override
        public SummaryNotificationAction getValue(int id, SummaryNotificationAction def) {
            return SummaryNotificationAction.getValue(id, def);
        }

    }

}
