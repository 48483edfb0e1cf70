/*
 * A pooled float point: obtain and copy both take an instance from the 32-slot pool and fill it,
 * and recycle returns one to the pool.
 */
package app.chart4;

/**
 * This MPPointF class is a simple class for representing 2D points.
 */
public final class MPPointF extends PoolableObject {

    /** x-coordinate of the point */
    public float x;

    /** y-coordinate of the point */
    public float y;

    public static final ObjectPool POOL;

    static {
        POOL = ObjectPool.create(32, new MPPointF(0));
        POOL.replenishPercentage = 0.5f;
    }

    /**
     * The int argument is ignored; every call in this class passes 0.
     */
    public MPPointF(int unused) {
    }

    public static MPPointF obtain(final float x, final float y) {
        final MPPointF result = (MPPointF) POOL.get();
        result.x = x;
        result.y = y;
        return result;
    }

    /**
     * copy returns a separate pooled object, so later changes to instance do not affect it.
     */
    public static MPPointF copy(final MPPointF instance) {
        final MPPointF result = (MPPointF) POOL.get();
        result.x = instance.x;
        result.y = instance.y;
        return result;
    }

    public static void recycle(final MPPointF instance) {
        POOL.recycle(instance);
    }

    @Override
    public final PoolableObject instantiate() {
        return new MPPointF(0);
    }
}
