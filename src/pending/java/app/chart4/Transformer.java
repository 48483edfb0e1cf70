/*
 * Maps chart values to pixels and back by chaining a value matrix, the ViewPortHandler's touch
 * matrix and an offset matrix. The same eleven Object fields also serve unrelated roles chosen by
 * the constructor: crash report data checked by buildReport, a request queue with threads driven
 * by addRequest and start, a request parcel loader, and two provider graphs. Each method casts the
 * fields to the types its own constructor stored, so calling it on an instance built another way
 * throws ClassCastException.
 */
package app.chart4;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.b9_2;
import com.google.android.gms.internal.ads.de1;
import com.google.android.gms.internal.ads.e5_2;
import com.google.android.gms.internal.ads.ge1;
import com.google.android.gms.internal.ads.gv;
import com.google.android.gms.internal.ads.i5_2;
import com.google.android.gms.internal.ads.ie1;
import com.google.android.gms.internal.ads.j5_2;
import com.google.android.gms.internal.ads.jp0;
import com.google.android.gms.internal.ads.jw;
import com.google.android.gms.internal.ads.m5_2;
import com.google.android.gms.internal.ads.ne1;
import com.google.android.gms.internal.ads.oq0;
import com.google.android.gms.internal.ads.sl0;
import com.google.android.gms.internal.ads.t30;
import com.google.android.gms.internal.ads.ub0;
import com.google.android.gms.internal.ads.uq0;
import com.google.android.gms.internal.ads.ur;
import com.google.android.gms.internal.ads.wq0;
import com.google.android.gms.internal.ads.wv;
import com.google.android.gms.internal.ads.x5_2;
import com.google.android.gms.internal.ads.x90;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import ads.client.AdClientConfig;

import adinfo.AdInfoSource;

import helpers.AndroidHelpers;

import components.ComponentConfig;
import components.ConfigProvider;

import composite.CompositeProvider;

import crashreport.CrashReport;
import crashreport.CrashReportData;
import crashreport.ReportExitInfo;
import crashreport.ReportPayload;
import crashreport.ReportSession;

import derived.DerivedProvider;

import di.CachedProvider;

import factories.ProviderFactories;

import inject.ValueProvider;

import modules.ComponentModule;
import modules.ModuleProvider;

import options.ComponentOptions;

import results.ResultProvider;

import support.CastHelper;

import tasks.TaskHelpers;

/**
 * Holds the value, offset and touch matrices that map chart values to pixels and back.
 * The same fields also back several unrelated constructors, so they are typed as Object.
 */
public final class Transformer {

    /**
     * What each field holds depends on the constructor. valueToPixelMatrix, for example, is a
     * Matrix in the chart constructor, an AtomicInteger in the queue constructor and a String in
     * the crash report constructor.
     */
    public Object valueToPixelMatrix;
    public Object offsetMatrix;
    public Object scratchMatrix;
    public Object spareMatrix;
    public Object extraMatrix;
    public Object viewPortHandler;
    public Object xBuffer;
    public Object yBuffer;
    public Object lowBuffer;
    public Object highBuffer;
    public Object pointBuffer;

    /**
     * Leaves every field null. The fields are filled in afterwards, and calling buildReport before
     * that throws with all six required names listed.
     */
    public Transformer(int unused) {
    }

    /** Builds the crash report from the collected values; fails if a required value is missing. */
    public final CrashReport buildReport() {
        String missing;
        // Each missing required field appends a space and its name. Example: with only
        // offsetMatrix and yBuffer null, the message reads Missing required properties: gmpAppId
        // displayVersion.
        if (valueToPixelMatrix == null) {
            missing = " sdkVersion";
        } else {
            missing = "";
        }
        if (offsetMatrix == null) {
            missing = missing.concat(" gmpAppId");
        }
        if (scratchMatrix == null) {
            missing = missing + " platform";
        }
        if (spareMatrix == null) {
            missing = missing + " installationUuid";
        }
        if (xBuffer == null) {
            missing = missing + " buildVersion";
        }
        if (yBuffer == null) {
            missing = missing + " displayVersion";
        }
        // extraMatrix, viewPortHandler, lowBuffer, highBuffer and pointBuffer are not checked, so
        // the report may carry null for any of them.
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // The casts fix the types: scratchMatrix must hold an Integer, the session, payload and
        // exit info must hold their report types, and the rest must be Strings, or
        // ClassCastException is thrown.
        return new CrashReport((String) valueToPixelMatrix, (String) offsetMatrix, (Integer) scratchMatrix,
                (String) spareMatrix, (String) extraMatrix, (String) viewPortHandler, (String) xBuffer,
                (String) yBuffer, (ReportSession) lowBuffer, (ReportPayload) highBuffer, (ReportExitInfo) pointBuffer);
    }

    /** Transforms the given value coordinates into a pixel position. */
    public final MPPointD getPixelForValues(final float x, final float y) {
        // Uses the shared two-element pointBuffer, so it needs the ViewPortHandler constructor.
        // The result is an MPPointD from the pool, with the floats widened to double.
        final float[] pts = (float[]) pointBuffer;
        pts[0] = x;
        pts[1] = y;
        pointValuesToPixel(pts);
        return MPPointD.obtain(pts[0], pts[1]);
    }

    /**
     * Converts the given pixel position to values and writes them into {@code into}.
     *
     * @param x x coordinate to be converted
     * @param y y coordinate to be converted
     */
    public final void pixelToValueInto(final float x, final float y, final MPPointD into) {
        // Uses the same buffer as getPixelForValues, but the result goes into the caller's point
        // instead of a pooled one, so nothing needs recycling.
        final float[] pts = (float[]) pointBuffer;
        pts[0] = x;
        pts[1] = y;
        pixelsToValue(pts);
        into.x = pts[0];
        into.y = pts[1];
    }

    /**
     * Transforms the given path with all matrices.
     *
     * @param path The path to be transformed
     */
    public final void transformPath(final Path path) {
        // The order matches pointValuesToPixel: value matrix first, then touch, then offset.
        // Swapping them moves the path to other pixels, since matrix products do not commute.
        path.transform((Matrix) valueToPixelMatrix);
        path.transform(((ViewPortHandler) viewPortHandler).touchMatrix);
        path.transform((Matrix) offsetMatrix);
    }

    /**
     * Transforms multiple pixel coordinates inside the array to value space.
     *
     * @param pixels buffer for storing pixels in format: x, y.
     */
    public final void pixelsToValue(final float[] pixels) {
        // scratchMatrix is reused as the target of each inversion, so no Matrix is allocated per
        // call.
        final Matrix tmp = (Matrix) scratchMatrix;
        tmp.reset();

        // invert all matrixes to convert back to the original value
        ((Matrix) offsetMatrix).invert(tmp);
        // Inverses are applied in the reverse of the forward order, offset first and value last,
        // so the last forward step is undone first.
        tmp.mapPoints(pixels);

        ((ViewPortHandler) viewPortHandler).touchMatrix.invert(tmp);
        tmp.mapPoints(pixels);

        ((Matrix) valueToPixelMatrix).invert(tmp);
        tmp.mapPoints(pixels);
    }

    /**
     * Transform an array of points with all matrixes, in the order value, touch, offset.
     *
     * @param pts Array of points to be modified.
     */
    public final void pointValuesToPixel(final float[] pts) {
        ((Matrix) valueToPixelMatrix).mapPoints(pts);
        ((ViewPortHandler) viewPortHandler).touchMatrix.mapPoints(pts);
        ((Matrix) offsetMatrix).mapPoints(pts);
    }

    /** Moves the offset matrix to the left and bottom edge of the content rectangle. */
    public final void prepareMatrixOffset() {
        ((Matrix) offsetMatrix).reset();
        final Matrix offset = (Matrix) offsetMatrix;
        final ViewPortHandler handler = (ViewPortHandler) viewPortHandler;
        final RectF content = handler.contentRect;
        final float left = content.left;
        final float chartHeight = handler.chartHeight;
        // The y shift reduces to content.bottom. Example: chartHeight 1000 and bottom 900 give
        // 1000 - 100 = 900, which puts the origin at the content's bottom-left corner; there the
        // negated y scale makes larger values go up.
        offset.postTranslate(left, chartHeight - (chartHeight - content.bottom));
    }

    /**
     * Prepares the matrix that transforms values to pixels. Calculates the scale factors from the
     * content size and the value ranges.
     *
     * @param chartXMin minimum x value on chart
     * @param deltaX    difference between max and min x value on chart
     * @param deltaY    difference between max and min y value on chart
     * @param chartYMin minimum y value on chart
     */
    public final void setValueToPixelMatrix(
            final float chartXMin, final float deltaX, final float deltaY,
            final float chartYMin) {

        // magnify or shrink the current content rectangle to the chart's dimensions
        final float scaleX = ((ViewPortHandler) viewPortHandler).contentRect.width() / deltaX;
        // Pixels per value unit. Example: content width 800 and deltaX 40 give 20, so after
        // translating by -chartXMin, the value chartXMin + 10 lands 200 pixels right of the origin
        // before the offset adds content.left.
        final float scaleY = ((ViewPortHandler) viewPortHandler).contentRect.height() / deltaY;
        // A zero delta with a nonzero size divides to infinity. That case becomes scale 0, which
        // collapses all values on that axis onto the origin.
        final float safeScaleX = Float.isInfinite(scaleX) ? 0f : scaleX;
        // y is scaled by the negated factor. With chartYMin 10, deltaY 50 and height 500 the scale
        // is 10, and the value 30 maps to (30 - 10) * -10 = -200 before the offset adds the bottom
        // edge.
        final float safeScaleY = Float.isInfinite(scaleY) ? 0f : scaleY;

        ((Matrix) valueToPixelMatrix).reset();
        ((Matrix) valueToPixelMatrix).postTranslate(-chartXMin, -chartYMin);
        ((Matrix) valueToPixelMatrix).postScale(safeScaleX, -safeScaleY);
    }

    /** Registers the request with this queue and hands it to the cache queue. */
    public final void addRequest(final m5_2 request) {
        // Needs the queue constructor: offsetMatrix is the HashSet of requests, valueToPixelMatrix
        // the AtomicInteger counter, and scratchMatrix the first PriorityBlockingQueue.
        request.C = this;
        synchronized ((Set) offsetMatrix) {
            ((Set) offsetMatrix).add(request);
        }
        // incrementAndGet numbers requests from 1 in the order they reach this line, and each
        // number is set before its request is offered to the queue.
        request.B = ((AtomicInteger) valueToPixelMatrix).incrementAndGet();
        request.d("add-to-queue");
        notifyListeners();
        ((PriorityBlockingQueue) scratchMatrix).add(request);
    }

    /** Loads the signals and then the request parcel built from them. */
    public final oq0 loadRequestParcel() {
        // Needs the eleven-argument constructor: valueToPixelMatrix is the wq0 task flow,
        // lowBuffer the sl0 source and xBuffer the de1 provider. The sl0 result for an empty
        // Bundle is wrapped under uq0.SIGNALS. That task then goes into the uq0.REQUEST_PARCEL
        // step with the value from xBuffer and is chained to a b9_2 given this and the same task.
        final wq0 taskFlow = (wq0) valueToPixelMatrix;
        final uq0 signals = uq0.SIGNALS;
        final oq0 signalsTask = TaskHelpers.wrapTask(((sl0) lowBuffer).a(new Bundle()), signals, taskFlow).g();
        return ((wq0) valueToPixelMatrix).a(uq0.REQUEST_PARCEL, signalsTask,
                        (com.google.common.util.concurrent.c_2) ((de1) xBuffer).d())
                .B(new b9_2(this, 3, signalsTask)).g();
    }

    public final void notifyListeners() {
        synchronized ((List) highBuffer) {
            final Iterator iterator = ((List) highBuffer).iterator();
            if (iterator.hasNext()) {
                CastHelper.requireType(iterator.next());
                throw null;
            }
        }
    }

    /** Stops any running dispatchers and starts a new cache dispatcher and four network dispatchers. */
    public final void start() {
        // Threads from an earlier start are flagged through y and interrupted; start does not wait
        // for them to end before creating new ones.
        final e5_2 cacheDispatcher = (e5_2) yBuffer;
        if (cacheDispatcher != null) {
            cacheDispatcher.y = true;
            cacheDispatcher.interrupt();
        }
        final j5_2[] dispatchers = (j5_2[]) xBuffer;
        int index = 0;
        for (int i = 0; i < 4; i++) {
            final j5_2 dispatcher = dispatchers[i];
            if (dispatcher != null) {
                dispatcher.y = true;
                dispatcher.interrupt();
            }
        }
        // The new e5_2 receives both queues, so requests that addRequest puts into scratchMatrix
        // reach it, along with the x5_2 and jw from the constructor.
        final Thread thread = new e5_2((PriorityBlockingQueue) scratchMatrix, (PriorityBlockingQueue) spareMatrix,
                (x5_2) extraMatrix, (jw) pointBuffer);
        // Stored before starting, so a later start call finds this thread and stops it.
        this.yBuffer = thread;
        thread.start();
        // index is still 0 from its declaration, so slots 0 to 3 are all refilled, and every new
        // j5_2 shares the second queue, spareMatrix.
        for (; index < 4; index++) {
            final j5_2 dispatcher = new j5_2((PriorityBlockingQueue) spareMatrix, (i5_2) viewPortHandler,
                    (x5_2) extraMatrix, (jw) pointBuffer);
            ((j5_2[]) this.xBuffer)[index] = dispatcher;
            dispatcher.start();
        }
    }

    /**
     * Arguments one to seven fill the fields in declaration order; after that, requestLabel goes
     * to yBuffer, signalSource to lowBuffer, adInfoSource to highBuffer and requestConfig to
     * pointBuffer.
     */
    public Transformer(wq0 taskFlow, ur adConfig, ApplicationInfo applicationInfo, String packageName,
            ArrayList permissions, PackageInfo packageInfo, de1 parcelProvider, AdInfoSource adInfoSource,
            String requestLabel, sl0 signalSource, jp0 requestConfig) {
        this.valueToPixelMatrix = taskFlow;
        this.offsetMatrix = adConfig;
        this.scratchMatrix = applicationInfo;
        this.spareMatrix = packageName;
        this.extraMatrix = permissions;
        this.viewPortHandler = packageInfo;
        this.xBuffer = parcelProvider;
        this.yBuffer = requestLabel;
        this.lowBuffer = signalSource;
        this.highBuffer = adInfoSource;
        this.pointBuffer = requestConfig;
    }

    public Transformer(CrashReportData data) {
        // Copies the report into the same slots that buildReport reads, so buildReport on this
        // instance yields a report with the same values. data must be a CrashReport or the cast
        // throws.
        final CrashReport report = (CrashReport) data;
        valueToPixelMatrix = report.sdkVersion;
        offsetMatrix = report.gmpAppId;
        scratchMatrix = report.platform;
        spareMatrix = report.installationUuid;
        extraMatrix = report.installationId;
        viewPortHandler = report.appSessionId;
        xBuffer = report.buildVersion;
        yBuffer = report.displayVersion;
        lowBuffer = report.session;
        highBuffer = report.payload;
        pointBuffer = report.exitInfo;
    }

    public Transformer(x5_2 cache, gv network) {
        // Delivery is bound to the main looper, and the four thread slots in xBuffer stay null
        // until start fills them.
        final jw delivery = new jw(new Handler(Looper.getMainLooper()));
        valueToPixelMatrix = new AtomicInteger();
        offsetMatrix = new HashSet<>();
        scratchMatrix = new PriorityBlockingQueue<>();
        spareMatrix = new PriorityBlockingQueue<>();
        lowBuffer = new ArrayList<>();
        highBuffer = new ArrayList<>();
        this.extraMatrix = cache;
        viewPortHandler = network;
        xBuffer = new j5_2[4];
        pointBuffer = delivery;
    }

    public Transformer(wv parent, Context context, String adUnitId, AdClientConfig clientConfig) {
        // extraMatrix points back to this instance. Each provider built below feeds later ones, so
        // the locals read the fields only after they are assigned, and the final ub0 takes eight
        // inputs plus the integer 5.
        extraMatrix = this;
        spareMatrix = parent;
        this.valueToPixelMatrix = context;
        this.offsetMatrix = clientConfig;
        this.scratchMatrix = adUnitId;
        viewPortHandler = ie1.a(context);
        this.xBuffer = ie1.a(clientConfig);
        final wv component = (wv) spareMatrix;
        final ne1 parentProvider = component.g;
        this.yBuffer = ge1.b(new t30(parentProvider, 23));
        this.lowBuffer = ge1.b(ProviderFactories.AD_DEFAULTS);
        final ne1 signalProvider = ge1.b(AndroidHelpers.SIGNAL_DEFAULTS);
        highBuffer = signalProvider;
        final ne1 contextProvider = (ne1) viewPortHandler;
        final ne1 componentProvider = component.h;
        final ne1 configProvider = (ne1) this.xBuffer;
        final ie1 componentInstance = component.z;
        final ne1 labelProvider = (ne1) this.yBuffer;
        final ne1 defaultsProvider = (ne1) this.lowBuffer;
        final x90 requestDefaults = AndroidHelpers.REQUEST_DEFAULTS;
        pointBuffer = ge1.b(new ub0(contextProvider, componentProvider, configProvider, componentInstance,
                labelProvider, defaultsProvider, requestDefaults, signalProvider, 5));
    }

    public Transformer(final ViewPortHandler viewPortHandler) {
        // In the chart constructor all four matrices start as identity, and pointBuffer has two
        // slots for one x, y pair. The handler is kept by reference, so its touch matrix is read
        // afresh on every transform.
        valueToPixelMatrix = new Matrix();
        offsetMatrix = new Matrix();
        xBuffer = new float[1];
        yBuffer = new float[1];
        lowBuffer = new float[1];
        highBuffer = new float[1];
        scratchMatrix = new Matrix();
        pointBuffer = new float[2];
        spareMatrix = new Matrix();
        extraMatrix = new Matrix();
        this.viewPortHandler = viewPortHandler;
    }

    public Transformer(ComponentConfig config, ComponentOptions options, ComponentModule module) {
        // valueToPixelMatrix refers back to this instance. The four ModuleProviders differ only by
        // their index, 0 to 3, on the same module, and pointBuffer combines seven providers into
        // one ResultProvider wrapped by CachedProvider.of.
        valueToPixelMatrix = this;
        this.offsetMatrix = CachedProvider.of(new ConfigProvider(1, config));
        this.scratchMatrix = new ModuleProvider(module, 2);
        spareMatrix = new ModuleProvider(module, 3);
        final ValueProvider defaultsProvider = CachedProvider.of(TaskHelpers.DEFAULT_PROVIDER);
        extraMatrix = defaultsProvider;
        final ValueProvider moduleProvider = (ValueProvider) spareMatrix;
        final ValueProvider compositeProvider = CachedProvider.of(new CompositeProvider(options, moduleProvider, defaultsProvider));
        viewPortHandler = compositeProvider;
        this.xBuffer = CachedProvider.of(new DerivedProvider(compositeProvider, 1));
        this.yBuffer = new ModuleProvider(module, 0);
        this.lowBuffer = new ModuleProvider(module, 1);
        final ValueProvider sharedProvider = CachedProvider.of(ProviderFactories.COMPONENT_DEFAULTS);
        highBuffer = sharedProvider;
        final ValueProvider configProvider = (ValueProvider) this.offsetMatrix;
        final ValueProvider secondModuleProvider = (ValueProvider) this.scratchMatrix;
        final ValueProvider derivedProvider = (ValueProvider) this.xBuffer;
        final ValueProvider firstModuleProvider = (ValueProvider) this.yBuffer;
        final ValueProvider thirdModuleProvider = (ValueProvider) spareMatrix;
        final ValueProvider fourthModuleProvider = (ValueProvider) this.lowBuffer;
        pointBuffer = CachedProvider.of(new ResultProvider(configProvider, secondModuleProvider, derivedProvider,
                firstModuleProvider, thirdModuleProvider, fourthModuleProvider, sharedProvider));
    }
}
