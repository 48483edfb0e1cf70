package app.bridge2;

import android.accounts.Account;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrimex.smokinglog.database.Database;
/* Imports of the library branches set aside below.
import com.google.android.gms.internal.measurement.n1_2;
*/

/* Import of a library branch set aside below.
import d0.h0_2;
*/

import dao.TaggedStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/* Imports of the library branches set aside below.
import ld.f1_2;
import ld.g0_2;
import ld.k0_2;
import ld.k1_2;
import ld.l1_2;
import ld.m1_2;
import ld.n0_2;
import ld.s1_2;

import r1.a0_2;
import r1.b0_2;
import r1.c0_2;
import r1.t_2;
import r1.y_2;

import sg.h_2;
import sg.l_2;
*/

import kotlin.jvm.internal.Intrinsics;

/**
 * Multi-purpose holder whose five slots are interpreted according to {@code kind}.
 */
public final class MultiBuilder {

    /**
     * Chooses how the five slots are read. The constructors here set 0 (database), 1 (service), 2
     * (context) and 12 (crash event), or take the kind from the caller.
     */
    public int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public Object quinary;

    /**
     * Stores the arguments in slot order, with the kind taken from the caller.
     */
    public MultiBuilder(ViewGroup viewGroup, ViewGroup viewGroup2, View view, Object obj, Object obj2, int i) {
        this.kind = i;
        this.primary = viewGroup;
        this.secondary = viewGroup2;
        this.tertiary = view;
        this.quaternary = obj;
        this.quinary = obj2;
    }

    /**
     * Kind 10 starts with a value in quinary only; every other kind, 11 included, starts with all
     * slots null.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public MultiBuilder(int i) {
        this.kind = i;
        if (i == 10) {
            this.quinary = za.a_2.b;
            return;
        }
        if (i == 11) {
            this.primary = null;
            this.secondary = null;
            this.tertiary = null;
            this.quaternary = null;
            this.quinary = null;
        }
    }
    */

    public MultiBuilder(Database database) {
        this.kind = 0;
        this.primary = database;
        this.secondary = new SmokeInsertAdapter(database, 0);
        this.tertiary = new SmokeInsertAdapter(database, 1);
        // These two tables receive this builder before the constructor finishes, when only primary
        // through tertiary are set.
        this.quaternary = new FeelingUpdateAdapter(this, database, 1);
        this.quinary = new TaggedStatement(this, database, 2);
    }

    /**
     * The kind comes from request.a, so the kind 10 and 11 rules above apply before tertiary is
     * replaced.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public MultiBuilder(t_2 request) {
        this(request.a);
        this.tertiary = request.i();
    }
    */

    /* Merged library code with no app callers; its library classes are not in the build.
    public MultiBuilder(a.e_2 service, p.b_2 callback, ComponentName componentName) {
        this.kind = 1;
        // A fresh object unique to this instance.
        this.primary = new Object();
        this.secondary = service;
        this.tertiary = callback;
        this.quaternary = componentName;
        this.quinary = null;
    }
    */

    /**
     * Each slot must hold the type cast here or this throws ClassCastException; null slots pass
     * through as null.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public final ja.f_2 buildAuth() {
        return new ja.f_2((Account) this.primary, (s.c_2) this.secondary, (String) this.tertiary, (String) this.quaternary, (za.a_2) this.quinary);
    }
    */

    /**
     * The int argument is ignored; kind is always 12 and the event's five fields are copied as
     * they are.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public MultiBuilder(g0_2 crashEvent, int i) {
        this.kind = 12;
        this.primary = crashEvent.a;
        this.secondary = crashEvent.b;
        this.tertiary = crashEvent.c;
        this.quaternary = crashEvent.d;
        this.quinary = crashEvent.e;
    }

    public MultiBuilder(g0_2 crashEvent) {
        this(crashEvent, 0);
    }
    */

    /**
     * Needs a graph in tertiary and at least one destination in quaternary, else
     * IllegalStateException. A destination id missing from the graph gives
     * IllegalArgumentException.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public final h0_2 buildDeepLink() {
        if (this.tertiary == null) {
            throw new IllegalStateException("You must call setGraph() before constructing the deep link".toString());
        }
        if (true ^ ((List) this.quaternary).isEmpty()) {
            Iterator it = ((List) this.quaternary).iterator();
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            a0_2 navDestination = null;
            while (it.hasNext()) {
                y_2 destinationEntry = (y_2) it.next();
                int i = destinationEntry.a;
                a0_2 navDestinationFindDestination = findDestination(i);
                if (navDestinationFindDestination == null) {
                    int i2 = a0_2.E;
                    String resourceName2 = zb.e_2.B((Context) this.primary, i);
                    throw new IllegalArgumentException(a2.e_2.t("Navigation destination ", resourceName2,
                            " cannot be found in the navigation graph ").append((c0_2) this.tertiary).toString());
                }
                // Ids are resolved relative to the previous destination, which is null for the
                // first. Each returned id is paired with the entry's args, so both lists keep the
                // same length.
                int[] matchingIds = navDestinationFindDestination.m(navDestination);
                for (int i3 : matchingIds) {
                    arrayList.add(Integer.valueOf(i3));
                    arrayList2.add(destinationEntry.b);
                }
                navDestination = navDestinationFindDestination;
            }
            // The extras go on secondary before it is copied below, so the copy carries them too.
            int[] intArray = l_2.y0(arrayList);
            ((Intent) this.secondary).putExtra("android-support-nav:controller:deepLinkIds", intArray);
            ((Intent) this.secondary).putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", arrayList2);
            h0_2 deepLinkBuilder = new h0_2((Context) this.primary);
            Intent intent = new Intent((Intent) this.secondary);
            ComponentName component = intent.getComponent();
            // Without an explicit component the intent is resolved through the package manager. If
            // that also fails, no component is set.
            if (component == null) {
                component = intent.resolveActivity(deepLinkBuilder.w.getPackageManager());
            }
            if (component != null) {
                deepLinkBuilder.g(component);
            }
            deepLinkBuilder.v.add(intent);
            ArrayList arrayList3 = deepLinkBuilder.v;
            int size = arrayList3.size();
            // Every intent in the builder's list is tagged with the source intent, not only the
            // one just added.
            for (int i4 = 0; i4 < size; i4++) {
                Intent intent2 = (Intent) arrayList3.get(i4);
                if (intent2 != null) {
                    intent2.putExtra("android-support-nav:controller:deepLinkIntent", (Intent) this.secondary);
                }
            }
            return deepLinkBuilder;
        }
        throw new IllegalStateException("You must call setDestination() or addDestination() before constructing the deep link".toString());
    }
    */

    /**
     * pc, symbol, offset and importance are required; tertiary is optional. With pc and importance
     * unset, the message reads "Missing required properties: pc importance".
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public final n0_2 buildFrame() {
        String str = "";
        if ((Long) this.primary == null) {
            str = " pc";
        }
        if (((String) this.secondary) == null) {
            str = str + " symbol";
        }
        if (((Long) this.quaternary) == null) {
            str = n1_2.f(str, " offset");
        }
        if (((Integer) this.quinary) == null) {
            str = n1_2.f(str, " importance");
        }
        if (str.isEmpty()) {
            return new n0_2((Long) this.primary, (String) this.secondary, (String) this.tertiary, (Long) this.quaternary, (Integer) this.quinary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }
    */

    /** Breadth-first search of the graph for the destination with the given id. */
    /* Merged library code with no app callers; its library classes are not in the build.
    public final a0_2 findDestination(int i) {
        h_2 nodeDeque = new h_2();
        c0_2 navGraph = (c0_2) this.tertiary;
        pe.b_2.j(navGraph);
        nodeDeque.addLast(navGraph);
        while (!nodeDeque.isEmpty()) {
            a0_2 navDestination = (a0_2) nodeDeque.removeFirst();
            // The first match in breadth order is returned, so a shallower duplicate id hides
            // deeper ones. Null means no node has the id.
            if (navDestination.C == i) {
                return navDestination;
            }
            if (navDestination instanceof c0_2) {
                b0_2 it = new b0_2((c0_2) navDestination);
                while (it.hasNext()) {
                    nodeDeque.addLast((a0_2) it.next());
                }
            }
        }
        return null;
    }
    */

    /**
     * timestamp, type, app and device are required; quinary may stay null.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public final g0_2 buildEvent() {
        String str = "";
        if ((Long) this.primary == null) {
            str = " timestamp";
        }
        if (((String) this.secondary) == null) {
            str = str + " type";
        }
        if (((k1_2) this.tertiary) == null) {
            str = n1_2.f(str, " app");
        }
        if (((l1_2) this.quaternary) == null) {
            str = n1_2.f(str, " device");
        }
        if (str.isEmpty()) {
            return new g0_2((Long) this.primary, (String) this.secondary, (k1_2) this.tertiary, (l1_2) this.quaternary, (m1_2) this.quinary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }
    */

    /**
     * type, frames and overflowCount are required; secondary and quaternary may stay null.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public final k0_2 buildStackTrace() {
        String str = "";
        if (((String) this.primary) == null) {
            str = " type";
        }
        if (((s1_2) this.tertiary) == null) {
            str = str + " frames";
        }
        if (((Integer) this.quinary) == null) {
            str = n1_2.f(str, " overflowCount");
        }
        if (str.isEmpty()) {
            return new k0_2((String) this.primary, (String) this.secondary, (s1_2) this.tertiary, (f1_2) this.quaternary, (Integer) this.quinary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }
    */

    public final LinearLayout getContainer() {
        // Every kind reads primary as the container.
        switch (this.kind) {
            case 3:
                return (LinearLayout) this.primary;
            case 4:
                return (LinearLayout) this.primary;
            default:
                return (LinearLayout) this.primary;
        }
    }

    /**
     * Throws on the first id missing from the graph; an empty list passes.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public final void validateDestinations() {
        Iterator it = ((List) this.quaternary).iterator();
        while (it.hasNext()) {
            int i = ((y_2) it.next()).a;
            if (findDestination(i) == null) {
                int i2 = a0_2.E;
                String resourceName2 = zb.e_2.B((Context) this.primary, i);
                throw new IllegalArgumentException(a2.e_2.t("Navigation destination ", resourceName2,
                        " cannot be found in the navigation graph ").append((c0_2) this.tertiary).toString());
            }
        }
    }
    */

    public MultiBuilder(Context context) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(context, "context");
        this.primary = context;
        // An Activity targets its own class. Any other context uses the package's launch intent,
        // or an empty intent if there is none.
        if (context instanceof Activity) {
            Object obj = this.primary;
            this.secondary = new Intent(((Context) obj), obj.getClass());
        } else {
            Intent launchIntentForPackage = ((Context) this.primary).getPackageManager().getLaunchIntentForPackage(((Context) this.primary).getPackageName());
            if (launchIntentForPackage == null) {
                launchIntentForPackage = new Intent();
            }
            this.secondary = launchIntentForPackage;
        }
        ((Intent) this.secondary).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Starts with no destinations and no graph, so buildDeepLink throws until tertiary and a
        // destination are set.
        this.quaternary = new ArrayList();
    }
}
