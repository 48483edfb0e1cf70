/*
 * Holds the four corner values of a button, each stored as passed in; ZERO_CORNER is one shared
 * fixed corner of size 0.0.
 */
package ui.material;

import zb.CornerValue;
import zb.FixedCornerValue;

/**
 * The four corner values of a button, with a shared zero-size corner.
 */
public final class ButtonCorners {
    public final CornerValue topLeftCorner;
    public final CornerValue bottomRightCorner;
    public final CornerValue bottomLeftCorner;
    public final CornerValue topRightCorner;

    public static final FixedCornerValue ZERO_CORNER = new FixedCornerValue(0.0F);

    /**
     * Arguments run clockwise from top left, which differs from the field order, so pass them by
     * position in that order.
     */
    public ButtonCorners(CornerValue topLeftCorner,
                         CornerValue topRightCorner,
                         CornerValue bottomRightCorner,
                         CornerValue bottomLeftCorner) {

        this.topLeftCorner = topLeftCorner;
        this.bottomRightCorner = bottomRightCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.topRightCorner = topRightCorner;
    }
}
