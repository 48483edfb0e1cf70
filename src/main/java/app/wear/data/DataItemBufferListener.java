package app.wear.data;

import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import kotlin.jvm.functions.Function1;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A [DataClient.OnDataChangedListener] which turns the received [DataEventBuffer] into a list of
 * [DataItemEvent], closes the buffer and hands the list to the [callback].
 *
 * @param callback Receiver of the converted [DataItemEvent] list.
 */
public final class DataItemBufferListener implements DataClient.OnDataChangedListener {

    public final Function1 callback;

    public DataItemBufferListener(Function1 callback) {

        this.callback = callback;
    }

    @Override
    public final void onDataChanged(DataEventBuffer dataBuffer) {

        List list = null;
        try {
            // Sized to the buffer count so the list need not grow while rows are copied.
            ArrayList list_1 = new ArrayList(CollectionsKt.collectionSizeOrDefault(dataBuffer, 10));

            Iterator iterator = dataBuffer.iterator();
            while (iterator.hasNext()) {

                DataEvent dataEvent = (DataEvent) iterator.next();
                Intrinsics.checkNotNullExpressionValue(dataEvent, "dataItem");

                // Freeze the item so it stays usable after the buffer is closed.
                list_1.add(new DataItemEvent(dataEvent.getDataItem().freeze(), dataEvent.getType()));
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
