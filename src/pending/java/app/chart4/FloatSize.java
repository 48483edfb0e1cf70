/*
 * A pooled width and height pair that compares by value and prints as width x height.
 */
package app.chart4;

/** Float size class used mainly for easier value storage and handling. */
public final class FloatSize extends PoolableObject {

    public float width;
    public float height;

    public static final ObjectPool POOL;

    static {
        // The pool holds up to 256 instances and is seeded from this prototype;
        // replenishPercentage is set to 0.5 right after creation.
        POOL = ObjectPool.create(256, new FloatSize());
        POOL.replenishPercentage = 0.5f;
    }

    /** Returns a FloatSize from the pool holding the given width and height. */
    public static FloatSize obtain(final float width, final float height) {
        // A pooled instance can still carry values from earlier use, so both fields are
        // overwritten before it is returned.
        final FloatSize result = (FloatSize) POOL.get();
        result.width = width;
        result.height = height;
        return result;
    }

    @Override
    public final PoolableObject instantiate() {
        return new FloatSize();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof FloatSize other) {
            return width == other.width && height == other.height;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // XOR of the two bit patterns is symmetric, so 2x3 and 3x2 hash alike while equals still
        // tells them apart.
        return Float.floatToIntBits(width) ^ Float.floatToIntBits(height);
    }

    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
