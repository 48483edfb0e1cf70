/*
 * A pooled point with double coordinates: obtain takes an instance from the pool and sets x and y,
 * and recycle hands it back.
 */
package app.chart4;

/** Point with double coordinates, taken from and returned to a shared pool. */
public final class MPPointD extends PoolableObject {

    public double x;
    public double y;

    public static final ObjectPool POOL;

    static {
        // The pool has a capacity of 64 and is seeded with a fresh instance.
        POOL = ObjectPool.create(64, new MPPointD());
        POOL.replenishPercentage = 0.5f;
    }

    public static MPPointD obtain(final double x, final double y) {
        final MPPointD result = (MPPointD) POOL.get();
        result.x = x;
        result.y = y;
        return result;
    }

    /**
     * After recycling, the caller must stop using the instance, since obtain may hand it out again
     * with new values.
     */
    public static void recycle(final MPPointD instance) {
        POOL.recycle(instance);
    }

    @Override
    public final String toString() {
        return "MPPointD, x: " + x + ", y: " + y;
    }

    @Override
    public final PoolableObject instantiate() {
        return new MPPointD();
    }
}
