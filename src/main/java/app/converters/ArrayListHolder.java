package app.converters;

import java.util.ArrayList;

/**
 * Holds a list; kind 1 starts with a capacity of 20.
 */
public final class ArrayListHolder {
    public final ArrayList items;

    public ArrayListHolder(int kind) {
        // Every kind other than 1 gets the default ArrayList capacity.
        if (kind != 1) {
            this.items = new ArrayList<>();
            return;
        }
        this.items = new ArrayList<>(20);
    }
}
