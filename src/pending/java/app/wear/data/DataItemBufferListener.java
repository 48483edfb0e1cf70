package app.wear.data;

import cb.DataBuffer;
import cb.DataBufferListener;
import kotlin.jvm.functions.Function1;
import com.google.android.gms.common.data.DataHolder;
import app.wearable.BufferRow;
import app.wearable.DataHolderRef;
import app.wearable.DataItemImpl;
import data.DataBufferIterator;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.datastore.CallbackDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * A [DataBufferListener] implementation which turns the received [DataBuffer] into a list of
 * [DataItemEvent], closes the buffer and hands the list to the [callback].
 *
 * @param callback Receiver of the converted [DataItemEvent] list.
 */
public final class DataItemBufferListener implements DataBufferListener {

    public final Function1 callback;

    public DataItemBufferListener(CallbackDispatcher callbackdispatcher) {

        callback = callbackdispatcher;
    }

    @Override
    public final void deliver(DataBuffer dataBuffer) {

        List list = null;
        try {
            // Sized to the buffer count so the list need not grow while rows are copied.
            ArrayList list_1 = new ArrayList(CollectionsKt.collectionSizeOrDefault(dataBuffer, 10));

            DataBufferIterator iterator = new DataBufferIterator(dataBuffer);
            while (iterator.hasNext()) {

                // Every row must be a BufferRow, or this cast throws ClassCastException.
                BufferRow bufferRow = (BufferRow) iterator.next();
                Intrinsics.checkNotNullExpressionValue(bufferRow, "dataItem");
                int rowIndex = bufferRow.rowIndex;
                int windowIndex = bufferRow.windowIndex;
                DataHolder dataholderparcelable = bufferRow.holder;

                // Copy the row so it stays usable after the buffer is closed.
                DataHolderRef dataHolderRef = new DataHolderRef(dataholderparcelable, rowIndex, windowIndex);
                DataItemImpl dataItem = new DataItemImpl(dataHolderRef);
                int type = bufferRow.getType();
                list_1.add(new DataItemEvent(dataItem, type));
            }

            list = CollectionsKt.toList(list_1);
        } catch (Throwable e) {
            // On failure the buffer is still closed with the error attached and the error
            // propagates, so callback is never called.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(dataBuffer, e);
            }
        }
        // The buffer is closed before the callback runs, so the callback sees only the copied
        // events and a throwing callback cannot leave the buffer open.
        CloseableKt.closeFinally(dataBuffer, null);

        callback.invoke(list);
    }
}
