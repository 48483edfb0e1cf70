/*
 * Wraps one target object and, depending on which method is called, treats it as a protobuf
 * CodedOutputStream, a Comparator, a cache store, a swipe-dismiss behavior, an event connector, a
 * client stream or a bottom bar. Every method casts target to its own type. An instance therefore
 * only works for the role matching the object it was built with, and any other call throws
 * ClassCastException. The stream constructor links the stream back to this writer through its f
 * field, which writeGroup relies on for nested content.
 */
package widget;

import accessibility.ViewCommand;

import analytics.EventConnector;

import android.os.Bundle;
import android.view.View;

import cache.CacheStore;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Schema;
import com.google.protobuf.a_2;

import compat.LayoutDirectionHelper;
import compat.OnApplyInsetsListener;
import compat.WindowInsetsInfo;

import consumers.ValueConsumer;

import encoding.Encoding;

import events.EventHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rpc.Headers;

import snackbar.BottomBar;

import streams.StreamSink;

import tracing.Trace;

import transforms.Transform;

import transport.ClientStream;
import transport.StreamState;

/**
 * Writes protobuf fields to a {@link CodedOutputStream}; the same class also backs several callbacks that act on the target object.
 */
public final class ProtoWriter implements ViewCommand, EventHandler, OnApplyInsetsListener, Transform,
        ValueConsumer, StreamSink {

    public Object target;

    public ProtoWriter(Object target) {
        this.target = target;
    }

    /**
     * Rejects null before anything else, then stores this writer in the stream's f field so
     * writeGroup can hand the same writer to the schema.
     */
    public ProtoWriter(CodedOutputStream output) {
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.target = output;
        output.f = this;
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((CodedOutputStream) target).writeBool(fieldNumber, value);
    }

    @Override
    public final Object apply(Object argument) {
        List list = (List) argument;
        // Sorts the given list in place with target as the Comparator and returns that same list,
        // so the list must be mutable.
        Collections.sort(list, (Comparator) target);
        return list;
    }

    public final void writeBytes(int fieldNumber, ByteString value) throws IOException {
        ((CodedOutputStream) target).writeBytes(fieldNumber, value);
    }

    public final void writeDouble(int fieldNumber, double value) throws IOException {
        CodedOutputStream output = (CodedOutputStream) target;
        // Writes the raw IEEE 754 bit pattern through the same call as writeFixed64; for example
        // 1.0 goes out as 0x3FF0000000000000.
        output.p0(fieldNumber, Double.doubleToRawLongBits(value));
    }

    @Override
    public final void accept(Object argument) {
        CacheStore cacheProvider = (CacheStore) target;
        List<String> activeCacheKeys = (List<String>) argument;
        // Read once before the loop, so every directory is compared against the same value.
        final int expirationTime = cacheProvider.clock.now();

        for (File cacheDirectory : (ArrayList<File>) cacheProvider.listDirectories()) {

            // Only directories whose name is not in the given list are candidates. Among them,
            // those whose readTimestamp result differs from now() are deleted, so listed
            // directories are kept regardless of timestamp.
            if (!activeCacheKeys.contains(cacheDirectory.getName())) {
                int lastModified = CacheStore.readTimestamp(cacheDirectory, true);

                if (lastModified != expirationTime) {
                    CacheStore.delete(cacheDirectory);
                }
            }
        }
    }

    @Override
    public final boolean perform(View child) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
        // Nothing happens and false is returned unless behavior.s(child) is true.
        final boolean canSwipeDismissView = behavior.s(child);

        if (canSwipeDismissView) {
            final int isRtl = LayoutDirectionHelper.getLayoutDirection(child);
            final int swipeDirection = ((SwipeDismissBehavior) target).d;
            // Leftward when the mode is 0 in a right-to-left layout or 1 in a left-to-right one;
            // every other case, including any other mode, moves right. For example, width 300 with
            // mode 1 in LTR gives an offset of -300.
            final boolean swipeDismiss =
                    (swipeDirection == 0 && isRtl == View.LAYOUT_DIRECTION_RTL) || (swipeDirection == 1 && isRtl != View.LAYOUT_DIRECTION_RTL);

            final int childWidth = child.getWidth();
            int count;
            count = swipeDismiss ? -childWidth : childWidth;
            child.offsetLeftAndRight(count);

            child.setAlpha(0.0f);

            // After moving the child a full width and making it transparent, it is handed to
            // hideView only when b is set.
            if (((SwipeDismissBehavior) target).b != null) {
                ((SwipeDismissBehavior) target).b.hideView(child);
            }

            return true;
        }

        return false;
    }

    /**
     * Forwards the bundle unchanged to logEvent together with two fixed strings.
     */
    @Override
    public final void onEvent(Bundle argument) {
        ((EventConnector) target).logEvent("clx", "_ae", argument);
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) target).r0(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) target).n0(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) target).p0(fieldNumber, value);
    }

    public final void writeFloat(int fieldNumber, float value) throws IOException {
        CodedOutputStream output = (CodedOutputStream) target;
        // Uses the same call as writeFixed32 on the raw bit pattern; for example 1.0f goes out as
        // 0x3F800000.
        output.n0(fieldNumber, Float.floatToRawIntBits(value));
    }

    public final void writeGroup(int fieldNumber, Schema schema, Object value) throws IOException {
        CodedOutputStream output = (CodedOutputStream) target;
        a_2 message = (a_2) value;
        // 3 and 4 are the start and end group wire types
        output.x0(fieldNumber, 3);
        // Writes the message contents between the start and end markers using the writer held in
        // output.f, which the stream constructor sets to this instance.
        schema.writeTo(message, output.f);
        output.x0(fieldNumber, 4);
    }

    public final void sendPayload(Headers headers, byte[] payload) {
        Trace.begin();

        // The path is a slash followed by the method's full name, with a query added only when a
        // payload exists.
        String documentPath = "/" + ((ClientStream) target).method.fullName;

        if (payload != null) {
            ((ClientStream) target).useGet = true;
            documentPath += ("?" + Encoding.BASE64.encode(payload));
        }

        try {
            // Headers are written while holding the stream state's lock. Trace.end runs in
            // finally, so the trace opened by Trace.begin is closed even when writeHeaders throws.
            synchronized (((ClientStream) target).state.lock) {
                StreamState.writeHeaders(((ClientStream) target).state, headers, documentPath);
            }
        } finally {
            Trace.end();
        }
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) target).r0(fieldNumber, value);
    }

    /**
     * Copies the bottom, left and right insets into the bar, ignoring the top, recomputes its
     * margins and returns the same insets object.
     */
    @Override
    public final WindowInsetsInfo onApplyInsets(View v, WindowInsetsInfo insets) {
        ((BottomBar) target).bottomInset = insets.getBottomInset();
        ((BottomBar) target).leftInset = insets.getLeftInset();
        ((BottomBar) target).rightInset = insets.getRightInset();

        ((BottomBar) target).updateMargins();
        return insets;
    }

    public final void writeInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) target).A0(fieldNumber, value);
    }

    public final void writeMessage(int fieldNumber, Schema schema, Object value) throws IOException {
        ((CodedOutputStream) target).writeMessage(fieldNumber, (a_2) value, schema);
    }

    /**
     * Shares its stream call with writeFixed32; only the declared field type differs.
     */
    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) target).n0(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) target).p0(fieldNumber, value);
    }

    /**
     * ZigZag encoding maps signed values to unsigned so small negatives stay short: 0 becomes 0,
     * -1 becomes 1, 1 becomes 2 and -2 becomes 3. The arithmetic shift by 31 spreads the sign bit
     * across every bit.
     */
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) target).y0(fieldNumber, (value << 1) ^ (value >> 31));
    }

    /**
     * The same ZigZag mapping on 64 bits, where the shift by 63 yields all ones for negatives; for
     * example -3 becomes 5.
     */
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) target).A0(fieldNumber, (value << 1) ^ (value >> 63));
    }

    /**
     * Goes through the same call as writeSInt32 but without ZigZag, so a negative enum number is
     * passed as is.
     */
    public final void writeEnum(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) target).y0(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) target).A0(fieldNumber, value);
    }
}
