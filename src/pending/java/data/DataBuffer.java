package data;

import com.google.android.gms.common.data.DataHolder;

import common.Releasable;

import java.io.Closeable;
import java.util.Iterator;

/**
 * Data buffer
 *
 * @param <T>
 *         The type of object held in the data buffer
 */
public abstract class DataBuffer<T> implements Iterable<T>, Releasable, Closeable {

    /**
     * The holder for the buffer
     */
    public final DataHolder holder;

    /**
     * Instantiates a new data buffer
     */
    public DataBuffer(final DataHolder holder) {
        this.holder = holder;
    }

    /**
     * This is provided in order to match the closeable pattern. It simply calls {@link DataBuffer#release()}.
     */
    @Override
    public final void close() {
        // Identical to release(); the two names fit the Closeable and Releasable contracts.
        release();
    }

    /**
     * Gets the number of items in this data buffer
     */
    public abstract int getCount();

    /**
     * Returns the object at the specified position.
     */
    public abstract T get(final int position);

    /**
     * Gets the iterator for this buffer
     */
    @Override
    public final Iterator<T> iterator() {
        return new DataBufferIterator<T>(this);
    }

    /**
     * Closes the data holder, if there is one.
     */
    @Override
    public final void release() {
        // A buffer built with a null holder releases nothing.
        if (holder != null) {
            holder.close();
        }
    }
}
