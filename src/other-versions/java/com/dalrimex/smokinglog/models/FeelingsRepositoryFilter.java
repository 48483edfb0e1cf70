package com.dalrimex.SmokingLog.models;

import android.content.Context;
import android.util.SparseArray;

import com.dalrimex.SmokingLog.R;

import com.common.base.model.IdentifiableHelper;
import com.common.base.util.resources.StringResources;

import b.y.T;

import java.lang.reflect.Type;

/**
 * An enum whose values correspond to what feelings are retrieved from the feelings repository
 */
public enum FeelingsRepositoryFilter implements Identifiable {

    /**
     * All feelings will be retrieved
     */
    All(0),

    /**
     * Only active (feelings that have not been deleted) feelings will be retrieved
     */
    Active(1),

    /**
     * Only deleted (feelings which are marked as deleted) feelings will be returned
     */
    Deleted(2);

    /**
     * Contains a mapping of ids to values
     */
    public static final SparseArray<FeelingsRepositoryFilter> _values;

    static {
        // Runs once at class load. A duplicate id throws before any lookup is possible, so each id
        // maps to exactly one filter.
        _values = new SparseArray<>();
        for (FeelingsRepositoryFilter value : FeelingsRepositoryFilter.values()) {

            // Makes sure we don't have duplicate ids
            if (_values.get(value.getId(), null) != null) {
                throw new IllegalStateException(FeelingsRepositoryFilter.class.getSimpleName() + " contains duplicate ids");
            }
            // Stored under getId(), the same key the duplicate check and getValue use.
            _values.put(value.getId(), value);
        }

        // Registers us with the IdentifiableFactory class
        IdentifiableFactory.registerProducer(new Producer());
    }

    /**
     * This feeling filter's id value
     */
    public final int _id;

    /**
     * Creates a new value with the specified id
     * @param id The unique id value of the field
     */
    FeelingsRepositoryFilter(int id) {
        _id = id;
    }

    /**
     * Gets the FeelingsRepositoryFilter corresponding to the specified id
     * @param id The id of the filter to get
     * @return The FeelingsRepositoryFilter corresponding to the specified id
     */
    public static FeelingsRepositoryFilter getValue(int id) {
        // An unknown id leaves filter null here, and the check on the next line is handed the id
        // for its message. The two-argument overload returns a default instead.
        FeelingsRepositoryFilter filter = _values.get(id);
        T.a("id", filter, "Invalid id: " + id);
        return filter;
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
    public static String getString(Context context, FeelingsRepositoryFilter value) {
        // One case per constant. A new constant without a case reaches the exception below, and a
        // null value throws NullPointerException at the switch.
        switch (value) {
            case All:
                return StringResources.getString(context, R.string.all);
            case Active:
                return StringResources.getString(context, R.string.active);
            case Deleted:
                return StringResources.getString(context, R.string.deleted);
        }
        throw new IllegalArgumentException("No string available for " + value);
    }

    /**
     * Gets the FeelingsRepositoryFilter corresponding to the specified id
     * @param id The id of the FeelingsRepositoryFilter to get
     * @param def The default to use if there is no FeelingsRepositoryFilter with the specified id
     * @return The FeelingsRepositoryFilter corresponding to the specified id
     */
    public static FeelingsRepositoryFilter getValue(int id, FeelingsRepositoryFilter def) {
        // Ids outside 0 to 2 return def as given, which may be null.
        FeelingsRepositoryFilter filter = _values.get(id);
        return filter == null ? def : filter;
    }

    /*
        {@inheritDoc}
     */
    @Override
    public boolean equals(int id) {
        return IdentifiableHelper.matchesId(this, id);
    }

    /**
     * A class for producing {@link FeelingsRepositoryFilter}s
     */
    public static final class Producer implements IdentifiableProducer<FeelingsRepositoryFilter> {

        /*
            {@inheritDoc}
         */
        @Override
        public Type getType() {
            // The factory looks producers up by def.getClass(), and these constants have no bodies
            // of their own, so this class is the key that matches.
            return FeelingsRepositoryFilter.class;
        }

        /*
            {@inheritDoc}
         */
        @Override
        public FeelingsRepositoryFilter getValue(int id, FeelingsRepositoryFilter def) {
            return FeelingsRepositoryFilter.getValue(id, def);
        }

    }

}
