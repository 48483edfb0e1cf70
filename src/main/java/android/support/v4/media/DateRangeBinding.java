package android.support.v4.media;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/* Imports of the merged library code set aside below; those classes are not in the build.
import androidx.appcompat.widget.s_2;

import tasks.BaseTask;
import tasks.TaskImpl;
*/

import com.dalrimex.SmokingLog.R;
/* Imports of the merged library code set aside below; those classes are not in the build.
import com.google.android.gms.internal.ads.ao0;
import com.google.android.gms.internal.ads.b7_2;
import com.google.android.gms.internal.ads.e_2;
import com.google.android.gms.internal.ads.et0;
import com.google.android.gms.internal.ads.ey;
import com.google.android.gms.internal.ads.f8_2;
import com.google.android.gms.internal.ads.fi;
import com.google.android.gms.internal.ads.ft0;
import com.google.android.gms.internal.ads.ge1;
import com.google.android.gms.internal.ads.gj;
import com.google.android.gms.internal.ads.gy0;
import com.google.android.gms.internal.ads.gz;
import com.google.android.gms.internal.ads.hk;
import com.google.android.gms.internal.ads.ib_2;
import com.google.android.gms.internal.ads.ie1;
import com.google.android.gms.internal.ads.it0;
import com.google.android.gms.internal.ads.j8_2;
import com.google.android.gms.internal.ads.jt0;
import com.google.android.gms.internal.ads.jw;
import com.google.android.gms.internal.ads.jx;
import com.google.android.gms.internal.ads.k31;
import com.google.android.gms.internal.ads.kl;
import com.google.android.gms.internal.ads.kt0;
import com.google.android.gms.internal.ads.lt0;
import com.google.android.gms.internal.ads.mx0;
import com.google.android.gms.internal.ads.ne1;
import com.google.android.gms.internal.ads.ng_2;
import com.google.android.gms.internal.ads.nr;
import com.google.android.gms.internal.ads.pv;
import com.google.android.gms.internal.ads.qo;
import com.google.android.gms.internal.ads.sk0;
import com.google.android.gms.internal.ads.t8_2;
import com.google.android.gms.internal.ads.wv;
import com.google.android.gms.internal.ads.x90;
import com.google.android.gms.internal.ads.ye0;
import com.google.android.material.datepicker.k_2;
*/

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import helpers.AndroidHelpers;

/* Imports of the merged library code set aside below; those classes are not in the build.
import adsclient.AdsClientState;

import attrs.AttributeUtils;

import factory.ComponentFactory;

import module.AppModule;
import module.ModuleProvider;

import provide.ValueProvider;

import resources.ResourceUtils;

import scope.ScopedProviders;

import ui.styleables.Styleables;

import taskutil.TaskHelpers;
*/

/**
 * Holder with eight general-purpose slots, filled differently by each
 * constructor and factory method (view bindings, signal collection,
 * media item building, injected providers and calendar styles).
 */
public final class DateRangeBinding {

    /**
     * Binds the date-range layout. The root must itself be a LinearLayout, or the cast in the
     * return throws ClassCastException. Each lookup writes its ID to id before checking it, so the
     * error names the first view that is missing.
     */
    public static DateRangeBinding bindDateRange(View rootView) {

        int id;
        // Every lookup that fails breaks out of this block. Only a complete set of views reaches
        // the return inside it.
        missingId:
        {
            id = R.id.layout_custom_dates;
            LinearLayout layoutCustomDates = (LinearLayout) AndroidHelpers.findViewByIdInChildren(rootView, id);
            if (layoutCustomDates == null) {
                break missingId;
            }

            id = R.id.layout_date_range;
            LinearLayout layoutDateRange = (LinearLayout) AndroidHelpers.findViewByIdInChildren(rootView, id);
            if (layoutDateRange == null) {
                break missingId;
            }

            id = R.id.layout_end_date;
            LinearLayout layoutEndDate = (LinearLayout) AndroidHelpers.findViewByIdInChildren(rootView, id);
            if (layoutEndDate == null) {
                break missingId;
            }

            id = R.id.layout_start_date;
            LinearLayout layoutStartDate = (LinearLayout) AndroidHelpers.findViewByIdInChildren(rootView, id);
            if (layoutStartDate == null) {
                break missingId;
            }

            id = R.id.text_view_date_range;
            TextView textViewDateRange = (TextView) AndroidHelpers.findViewByIdInChildren(rootView, id);
            if (textViewDateRange == null) {
                break missingId;
            }

            id = R.id.text_view_end_date;
            TextView textViewEndDate = (TextView) AndroidHelpers.findViewByIdInChildren(rootView, id);
            if (textViewEndDate == null) {
                break missingId;
            }

            id = R.id.text_view_start_date;
            TextView textViewStartDate = (TextView) AndroidHelpers.findViewByIdInChildren(rootView, id);
            if (textViewStartDate == null) {
                break missingId;
            }

            return new DateRangeBinding((LinearLayout) rootView, layoutCustomDates,
                    layoutDateRange, layoutEndDate, layoutStartDate, textViewDateRange, textViewEndDate,
                    textViewStartDate);
        }
        // id still holds the ID of the lookup that failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The same first-missing-ID scheme as bindDateRange. The root is stored in both the first and
     * third slots.
     */
    public static DateRangeBinding bindComfortable(View root) {
        int id;
        missingId:
        {
            id = R.id.layout_comfortable;
            LinearLayout layoutComfortable = (LinearLayout) AndroidHelpers.findViewByIdInChildren(root, id);
            if (layoutComfortable == null) {
                break missingId;
            }

            LinearLayout rootView = (LinearLayout) root;

            id = R.id.text_view_count;
            TextView textViewCount = (TextView) AndroidHelpers.findViewByIdInChildren(root, id);
            if (textViewCount == null) {
                break missingId;
            }

            id = R.id.text_view_date;
            TextView textViewDate = (TextView) AndroidHelpers.findViewByIdInChildren(root, id);
            if (textViewDate == null) {
                break missingId;
            }

            id = R.id.text_view_money;
            TextView textViewMoney = (TextView) AndroidHelpers.findViewByIdInChildren(root, id);
            if (textViewMoney == null) {
                break missingId;
            }

            id = R.id.text_view_time_between;
            TextView textViewMinutesBetween = (TextView) AndroidHelpers.findViewByIdInChildren(root, id);
            if (textViewMinutesBetween == null) {
                break missingId;
            }

            id = R.id.text_view_time_spent;
            TextView textViewMinutesSpent = (TextView) AndroidHelpers.findViewByIdInChildren(root, id);
            // This check is reversed because it is the last one. Falling out here leaves id set to
            // text_view_time_spent.
            if (textViewMinutesSpent != null) {
                return new DateRangeBinding(rootView, layoutComfortable, rootView, textViewCount,
                        textViewDate, textViewMoney, textViewMinutesBetween, textViewMinutesSpent);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public Object store;

    public Object settings;

    public Object provider;

    public Object future;

    public Object config;

    public Object executor;

    public Object task;

    public Object context;

    /**
     * Creates an instance and starts loading both info tasks on the executor.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public static DateRangeBinding create(
            Context context,
            ExecutorService executor,
            et0 instanceCreatorProvider,
            ft0 configProvider) {
        // This constructor leaves future and task null. They are filled in below before the
        // instance is returned.
        DateRangeBinding self =
                new DateRangeBinding(context, executor, instanceCreatorProvider, configProvider,
                        new jt0(), new kt0());

        // When the flag is off, no background task runs for future. It is set to an
        // already-completed result from the provider.
        if (((ft0) self.settings).b) {
            TaskImpl future = TaskHelpers.call(new it0(self, 0), (Executor) self.executor);
            future.addListener((Executor) self.executor, new ey(24, self));
            self.future = future;
        } else {
            self.future = TaskHelpers.forResult(((lt0) self.provider).a());
        }

        // The second info task always runs, whatever the flag says.
        TaskImpl task = TaskHelpers.call(new it0(self, 1), (Executor) self.executor);
        task.addListener((Executor) self.executor, new ey(24, self));
        self.task = task;
        return self;
    }
    */

    /**
     * Reports a no-ads fallback event for the given flow.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public static void reportNoAdsFallback(Context context, String flow) {
        Bundle extras = new Bundle();
        extras.putString("action", "no_ads_fallback");
        extras.putString("flow", flow);
        AdsClientState state = AdsClientState.current;
        nr client = state.client;
        String adUnitId = state.config.adUnitId;
        nr.k(
                context,
                adUnitId,
                extras,
                new jw(5, client));
    }
    */

    /**
     * Builds the signal map on top of getBaseParams. executor must hold the DateRangeBinding made
     * by create, because its future and provider are read here.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public final HashMap getSigns() {
        HashMap settings = getBaseParams();

        DateRangeBinding source = (DateRangeBinding) this.executor;
        BaseTask infoTask = (BaseTask) source.future;
        b7_2 info = ((lt0) source.provider).a();

        // Unless the task has already succeeded, the provider's synchronous value is used. A
        // pending or failed task never blocks this call.
        if (infoTask.isSuccessful()) {
            info = (b7_2) infoTask.getResult();
        }

        settings.put("gai", ((ft0) this.context).b);
        settings.put("did", info.t0());
        // Reported one lower than h0(); for example, an h0() of 3 is sent as 2.
        settings.put("dst", info.h0() - 1);
        settings.put("doo", info.e0());

        f8_2 network = (f8_2) this.provider;
        if (network != null) {
            settings.put("nt", network.a_6());
        }

        t8_2 timing = (t8_2) this.store;
        if (timing != null) {
            // -1 when the d flag is clear; otherwise the span b - a.
            settings.put("vs",
                    timing.d ? (timing.b - timing.a) : -1L);
            t8_2 storedTiming = (t8_2) this.store;
            // Read-and-reset: c is cleared to -1 after reading. A second call without a new value
            // reports "vf" as -1.
            long lastValue = storedTiming.c;
            storedTiming.c = -1L;
            settings.put("vf", lastValue);
        }

        return settings;
    }
    */

    /**
     * Same source lookup as getSigns, but this uses the task/store pair instead of the
     * future/provider pair.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public final HashMap getBaseParams() {
        HashMap params = new HashMap();

        DateRangeBinding source = (DateRangeBinding) this.executor;
        BaseTask infoTask = (BaseTask) source.task;

        b7_2 openInfo = ((lt0) source.store).a();
        b7_2 info = infoTask.isSuccessful() ? (b7_2) infoTask.getResult() : openInfo;

        params.put("v", ((ft0) this.context).a);
        params.put("gms", ((ft0) this.context).c);
        params.put("int", info.u0());
        params.put("up", ((j8_2) this.settings).a);
        // Records the stack trace at the moment this map is built, not a value from the source.
        params.put("t", new Throwable());

        com.google.android.gms.internal.ads.f_2 traffic = (com.google.android.gms.internal.ads.f_2) this.future;
        // Traffic keys are added only when future is non-null. Otherwise they are left out
        // entirely rather than set to a default.
        if (traffic != null) {
            params.put("tcq", ((com.google.android.gms.internal.ads.f_2) this.future).b);
            params.put("tpq", ((com.google.android.gms.internal.ads.f_2) this.future).c);
            params.put("tcv", ((com.google.android.gms.internal.ads.f_2) this.future).d);
            params.put("tpv", ((com.google.android.gms.internal.ads.f_2) this.future).e);
            params.put("tchv", ((com.google.android.gms.internal.ads.f_2) this.future).f);
            params.put("tphv", ((com.google.android.gms.internal.ads.f_2) this.future).g);
            params.put("tcc", ((com.google.android.gms.internal.ads.f_2) this.future).h);
            params.put("tpc", ((com.google.android.gms.internal.ads.f_2) this.future).i);
        }

        return params;
    }
    */

    /**
     * Reads the slots as a URI, list, mx0, media ID and gj. The instance must have been filled
     * with those types, as the no-arg constructor does for some of them.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public final kl build() {
        Uri uri = (Uri) this.store;
        fi adSettingsParams = null;

        // Without a URI, no fi is built and null is passed on.
        if (uri != null) {
            adSettingsParams = new fi(
                    uri,
                    (List) this.settings,
                    (mx0) this.provider);
        }

        String mediaId = (String) this.context;
        // A null media ID becomes the empty string.
        return new kl(mediaId == null ? "" : mediaId,
                new ib_2(0),
                adSettingsParams,
                new ng_2(),
                qo.y,
                (gj) this.task);
    }
    */

    /* Merged library code with no app callers; its library classes are not in the build.
    public DateRangeBinding(
            Context context,
            ExecutorService executor,
            et0 instanceCreatorProvider,
            ft0 configProvider,
            jt0 closedRequestFactory,
            kt0 openRequestFactory) {

        ((DateRangeBinding) this).context = context;
        ((DateRangeBinding) this).executor = executor;
        ((DateRangeBinding) this).config = instanceCreatorProvider;
        ((DateRangeBinding) this).settings = configProvider;
        ((DateRangeBinding) this).provider = closedRequestFactory;
        ((DateRangeBinding) this).store = openRequestFactory;
    }
    */

    /**
     * The task slot is not set here and stays null.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public DateRangeBinding(ye0 parent, k31 first, k31 second, k31 third, hk helper, k31 fourth,
                            k31 fifth) {
        this.context = parent;
        this.executor = first;
        this.config = second;
        this.settings = third;
        this.provider = helper;
        this.store = fourth;
        this.future = fifth;
    }
    */

    public DateRangeBinding(Object first, Object second, Object third, Object fourth, Object fifth,
                            Object sixth, Object seventh, Object eighth) {
        context = first;
        executor = second;
        config = third;
        settings = fourth;
        provider = fifth;
        store = sixth;
        future = seventh;
        task = eighth;
    }

    /**
     * context and store stay null. build() then yields an empty media ID and no fi unless they are
     * assigned afterwards.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public DateRangeBinding() {
        executor = new e_2(10);
        config = new gz();
        settings = Collections.emptyList();
        provider = gy0.z;
        future = new e_2(25);
        task = gj.a;
    }
    */

    /* Merged library code with no app callers; its library classes are not in the build.
    public DateRangeBinding(wv component, Context context, String name) {
        // The executor slot points back at this instance.
        executor = this;
        this.context = component;
        this.config = ie1.a(context);
        this.settings = ie1.a(name);
        // config and provider must be assigned before these casts read them back, so the
        // assignments above cannot be reordered.
        ne1 contextFactory = (ne1) this.config;
        wv owner = (wv) this.context;
        ne1 baseFactory = owner.h0;
        this.provider = new ao0(contextFactory, baseFactory, owner.i0);
        // scopedFactory and combinedFactory must exist before task is built, because the last jt
        // factory takes both as inputs.
        ne1 scopedFactory = ge1.b(new sk0(baseFactory, 7));
        this.store = scopedFactory;
        ne1 helperFactory = owner.h;
        ie1 instanceFactory = owner.z;
        ne1 providerFactory = (ne1) this.provider;
        x90 sharedProvider = AndroidHelpers.sharedProvider;
        pv settingsFactory = owner.e;
        ne1 combinedFactory = ge1.b(new jx(contextFactory, helperFactory, instanceFactory, providerFactory,
                scopedFactory, sharedProvider, settingsFactory, 8));
        future = combinedFactory;
        ne1 nameFactory = (ne1) this.settings;
        ne1 extraFactory = owner.E;
        this.task = ge1.b(new jx(instanceFactory, contextFactory, nameFactory, combinedFactory, scopedFactory,
                settingsFactory, extraFactory, 9));
    }
    */

    /**
     * context refers back to this instance. Module index 1 is kept as a plain ModuleProvider,
     * while indices 0 and 2 are wrapped in ScopedProviders.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public DateRangeBinding(AppModule module) {
        context = this;
        executor = ScopedProviders.of(new ModuleProvider(module, 0));
        ValueProvider secondProvider = ScopedProviders.of(new ModuleProvider(module, 2));
        // executor, config and settings must all be set before the ComponentFactory calls below
        // read them through casts.
        this.config = secondProvider;
        ModuleProvider thirdProvider = new ModuleProvider(module, 1);
        this.settings = thirdProvider;
        ValueProvider first = (ValueProvider) executor;
        provider = ScopedProviders.of(new ComponentFactory(first, secondProvider, thirdProvider, 2));
        ValueProvider first1 = (ValueProvider) executor;
        ValueProvider second1 = (ValueProvider) this.config;
        ValueProvider third1 = (ValueProvider) this.settings;
        store = ScopedProviders.of(new ComponentFactory(first1, second1, third1, 3));
        ValueProvider first2 = (ValueProvider) executor;
        ValueProvider second2 = (ValueProvider) this.config;
        ValueProvider third2 = (ValueProvider) this.settings;
        future = ScopedProviders.of(new ComponentFactory(first2, second2, third2, 0));
        ValueProvider first3 = (ValueProvider) executor;
        ValueProvider second3 = (ValueProvider) this.config;
        ValueProvider third3 = (ValueProvider) this.settings;
        task = ScopedProviders.of(new ComponentFactory(first3, second3, third3, 1));
    }
    */

    /* Merged library code with no app callers; its library classes are not in the build.
    public DateRangeBinding(Context context) {
        // resolveOrThrow throws if materialCalendarStyle cannot be resolved. The class name is
        // passed along for that failure.
        TypedArray attributes = context.obtainStyledAttributes(AttributeUtils.resolveOrThrow(
                R.attr.materialCalendarStyle, context, k_2.class.getCanonicalName()), Styleables.MATERIAL_CALENDAR);
        // A missing entry yields resource ID 0, and that 0 is what gets passed to s_2.b.
        this.context = s_2.b(context, attributes.getResourceId(3, 0));
        future = s_2.b(context, attributes.getResourceId(1, 0));
        executor = s_2.b(context, attributes.getResourceId(2, 0));
        config = s_2.b(context, attributes.getResourceId(4, 0));
        // Read before recycle() below, because a recycled TypedArray must not be accessed.
        ColorStateList textColors = ResourceUtils.getColorStateList(context, attributes, 6);
        settings = s_2.b(context, attributes.getResourceId(8, 0));
        provider = s_2.b(context, attributes.getResourceId(7, 0));
        store = s_2.b(context, attributes.getResourceId(9, 0));
        Paint paint = new Paint();
        task = paint;
        paint.setColor(textColors.getDefaultColor());
        // Must come after the last attribute read. Every slot and the paint colour have been taken
        // by this point.
        attributes.recycle();
    }
    */
}
