/*
 * Wraps one Cell in a final field set by the constructor.
 */
package util.collect;

import buffers.SizedBuffer;

public final class Row {
    public static final int EMPTY;
    public final Cell cell;

    static {
        EMPTY = 0;
        new SizedBuffer(16);
    }

    public Row(Cell cell) {
        this.cell = cell;
    }
}
