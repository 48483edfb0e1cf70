/*
 * Pairs a column name with a list of values. The constructor keeps the caller's list reference, so
 * later changes to that list show through values.
 */
package util.collect;

import app.binding.BannerAdBinding;

import java.util.Collections;
import java.util.List;

public final class Column {
    public static final int EMPTY;
    public final String name;
    public final List values;

    static {
        EMPTY = 0;
        Collections.unmodifiableList((List) new BannerAdBinding(13).items);
    }

    public Column(String name, List values) {
        this.name = name;
        this.values = values;
    }
}
