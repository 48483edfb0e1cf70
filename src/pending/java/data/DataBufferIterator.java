package data;

import java.util.Iterator;
import java.util.NoSuchElementException;

import helpers.AndroidHelpers;

/**
 * Data buffer iterator
 *
 * @param <T>
 *         The type of object held in the iterator's data buffer
 */
public final class DataBufferIterator<T> implements Iterator<T> {

    /**
     * The data buffer
     */
    public final DataBuffer<T> buffer;

    /**
     * The position index
     */
    public int position;

    /**
     * Instantiates a new data buffer iterator
     */
    public DataBufferIterator(final DataBuffer<T> buffer) {
        // Only reads the buffer; getCount() is queried again on every hasNext() call.
        AndroidHelpers.checkNotNullReference(buffer);

        this.buffer = buffer;
        // Starts one before the first item, so the first next() returns index 0.
        position = -1;
    }

    /**
     * Indicates whether this buffer can advance to the next position.
     *
     * @return true if next could return another item and false otherwise
     */
    @Override
    public final boolean hasNext() {
        // Example with a count of 3: next() is allowed while the position is -1, 0 or 1. With a
        // count of 0 it is never allowed.
        return position < buffer.getCount() - 1;
    }

    /**
     * Returns the next item in the buffer. If no more items are available, the method will throw {@link NoSuchElementException}.
     */
    @Override
    public final T next() {
        if (!hasNext()) {
            final int position = this.position;

            // 46 is only the builder's starting capacity; the message holds the last position
            // reached.
            final StringBuilder builder = new StringBuilder(46);
            builder.append("Cannot advance the iterator beyond ");
            builder.append(position);

            throw new NoSuchElementException(builder.toString());
        }

        // Pre-increment: advance first, then read the item at the new position.
        return buffer.get(++position);
    }

    /**
     * Not supported; always throws {@link UnsupportedOperationException}.
     */
    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Cannot remove elements from a DataBufferIterator");
    }
}
