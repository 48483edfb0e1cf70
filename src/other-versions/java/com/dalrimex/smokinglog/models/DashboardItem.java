package com.dalrimex.SmokingLog.models;

import android.content.Context;
import android.util.SparseArray;

import com.dalrimex.SmokingLog.R;

import com.common.base.model.IdentifiableHelper;
import com.common.base.util.resources.StringResources;

import b.y.T;

import java.lang.reflect.Type;

/**
 * An enum which correspond to all the various dashboard items in each dashboard card
 */
public enum DashboardItem implements Identifiable {

    /**
     * The money spent smoking dashboard item
     */
    MoneySpentSmoking(0),

    /**
     * The time spent smoking dashboard item
     */
    TimeSpentSmoking(1),

    /**
     * The smokes per day dashboard item
     */
    SmokesPerDay(2),

    /**
     * The total smokes dashboard item
     */
    TotalSmokes(3);

    /**
     * Contains a mapping of ids to values
     */
    public static final SparseArray<DashboardItem> _values;

    // Initializes the mapping between the field's ids and values
    static {
        // Built once when the enum class loads. Every constant is visited, so a repeated id makes
        // class initialization fail instead of letting a later constant silently replace an
        // earlier one in the lookup.
        _values = new SparseArray<>();
        for (DashboardItem value : DashboardItem.values()) {

            // Makes sure we don't have duplicate ids
            if (_values.get(value.getId(), null) != null) {
                throw new IllegalStateException(DashboardItem.class.getSimpleName() + " contains duplicate ids");
            }
            // Keyed by _id, the same value getId returns, so getValue lookups use the same keys as
            // the duplicate check above.
            _values.put(value._id, value);
        }

        // Registers us with the IdentifiableFactory class
        IdentifiableFactory.registerProducer(new Producer());
    }

    /**
     * This field's id value
     */
    public final int _id;

    /**
     * Creates a new value with the specified id
     * @param id The unique id value of the field
     */
    DashboardItem(int id) {
        _id = id;
    }

    /**
     * Gets the dashboard item corresponding to the specified id
     * @param id The id of the dashboard item to get
     * @return The dashboard item corresponding to the specified id
     */
    public static DashboardItem getValue(int id) {
        // An unknown id leaves dashboardItem null here, and the check on the next line receives
        // that id in its message. Use the two-argument overload when a fallback is wanted instead.
        DashboardItem dashboardItem = _values.get(id);
        T.a("id", dashboardItem, "Invalid id: " + id);
        return dashboardItem;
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
    public static String getString(Context context, DashboardItem value) {
        // Every constant needs a case here, because a constant added without one falls through to
        // the exception below. A null value throws NullPointerException at the switch itself.
        switch (value) {
            case MoneySpentSmoking:
                return StringResources.getString(context, R.string.money_spent_smoking);
            case TimeSpentSmoking:
                return StringResources.getString(context, R.string.time_spent_smoking);
            case SmokesPerDay:
                return StringResources.getString(context, R.string.smokes_per_day);
            case TotalSmokes:
                return StringResources.getString(context, R.string.total_smokes);
        }
        throw new IllegalArgumentException("No string available for " + value);
    }

    /**
     * Gets the dashboard item corresponding to the specified id
     * @param id The id of the dashboard item to get
     * @param def The default to use if there is no dashboard item with the specified id
     * @return The dashboard item corresponding to the specified id
     */
    public static DashboardItem getValue(int id, DashboardItem def) {
        // Any id with no entry, including negative ones, returns def unchanged, and def may itself
        // be null.
        DashboardItem filter = _values.get(id);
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
     * A class for producing {@link DashboardItem}s
     */
    public static final class Producer implements IdentifiableProducer<DashboardItem> {

        /*
            {@inheritDoc}
         */
        @Override
        public Type getType() {
            // This is the key IdentifiableFactory stores the producer under. It must equal the
            // runtime class of the constants, which it does because none of them has its own body,
            // or factory lookups by def.getClass() miss it.
            return DashboardItem.class;
        }

        /*
            {@inheritDoc}
         */
        @Override
        public DashboardItem getValue(int id, DashboardItem def) {
            return DashboardItem.getValue(id, def);
        }

    }

}
