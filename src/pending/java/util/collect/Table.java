/*
 * Groups a parent Section, a child list, a Row held in the field named table, and a label, each
 * set once by the constructor. The caller's list is stored as passed, so later changes to it show
 * through children.
 */
package util.collect;

import app.binding.ToolbarBinding;

import java.util.Collections;
import java.util.List;

public final class Table {
    public static final int EMPTY;
    public final Section parent;
    public final List children;
    public final Row table;
    public final String label;

    static {
        EMPTY = 0;
        Collections.unmodifiableList((List) new ToolbarBinding(16).items);
    }

    public Table(Section parent, List children, Row table, String label) {
        this.parent = parent;
        this.children = children;
        this.table = table;
        this.label = label;
    }
}
