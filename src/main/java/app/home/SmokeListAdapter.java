/*
 * Adapter for the smoke list. It reads three settings once, when it is built: duration display,
 * list density and time format. Each is wrapped in a VisibleItemsObserver, which holders read
 * through the PROPERTIES keys. Every position gets the density's code as its view type, and
 * onCreateViewHolder maps that code back to a density to choose the holder class and layout. The
 * adapter also holds the shared row state firstBind and pendingCheckedId. SelectionCallback sets
 * pendingCheckedId, and BaseSmokeViewHolder reads both and clears the id.
 */
package app.home;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrimex.smokinglog.database.Smoke;
import com.dalrimex.smokinglog.database.SmokeDetails;
import com.dalrimex.smokinglog.models.ListDensity;
import com.dalrimex.smokinglog.ui.smoke.list.SmokeListCountView;

import app.config.LocaleSettings;
import app.config.SmokingSettings;
import app.ids.IdentifiedValues;
import app.prefs.ServiceLocator;
import app.selection.RecyclerAdapterBase;
import app.ui.list.VisibleItemsObserver;
import java.time.format.DateTimeFormatter;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;

/**
 * List adapter for the smoke list.
 */
public final class SmokeListAdapter extends RecyclerAdapterBase {
    public static final kotlin.reflect.KProperty[] PROPERTIES;

    static {
        // The index order is relied on elsewhere: 0 is enableDuration, 1 is listDensity and 2 is
        // timeFormatter. BaseSmokeViewHolder and getItemViewType read them by position.
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[3];
        properties[0] = new kotlin.jvm.internal.PropertyReference1Impl(SmokeListAdapter.class, "enableDuration", "getEnableDuration()Z", 0);
        properties[1] = new kotlin.jvm.internal.PropertyReference1Impl(SmokeListAdapter.class, "listDensity", "getListDensity()Lcom/dalrimex/smokinglog/models/ListDensity;", 0);
        properties[2] = new kotlin.jvm.internal.PropertyReference1Impl(SmokeListAdapter.class, "timeFormatter", "getTimeFormatter()Ljava/time/format/DateTimeFormatter;", 0);
        PROPERTIES = properties;
    }

    /**
     * State for recording whether initial list has been bound.
     */
    public final AtomicBoolean firstBind = new AtomicBoolean(true);

    /**
     * Setting that defines whether to show smoke duration.
     */
    public final VisibleItemsObserver enableDuration;

    /**
     * ID of the list item whose checked state is pending, or -1 for none.
     */
    public long pendingCheckedId;

    /**
     * Setting that defines the list item density.
     */
    public final VisibleItemsObserver listDensity;

    /**
     * Setting that defines the time format.
     */
    public final VisibleItemsObserver timeFormatter;

    /**
     * Constructor.
     *
     * @param context       the app context used for retrieving settings
     * @param layoutManager the layout manager used to position items
     */
    public SmokeListAdapter(final Context context, final LinearLayoutManager layoutManager) {
        super(layoutManager);
        SmokingSettings smokingSettings = (SmokingSettings) ServiceLocator.get(context, SmokingSettings.class);
        boolean enableDuration = smokingSettings.isEnableDuration();
        SmokeListSettings smokeListSettings = (SmokeListSettings) ServiceLocator.get(context, SmokeListSettings.class);
        ListDensity listDensity = smokeListSettings.getListDensity();
        LocaleSettings localeSettings = (LocaleSettings) ServiceLocator.get(context, LocaleSettings.class);
        DateTimeFormatter timeFormatter = localeSettings.getTimeFormatter();
        this.enableDuration = new VisibleItemsObserver(Boolean.valueOf(enableDuration), true, this);
        // -1 means no row is waiting for a check animation.
        this.pendingCheckedId = -1L;
        this.listDensity = new VisibleItemsObserver(listDensity, true, this);
        this.timeFormatter = new VisibleItemsObserver(timeFormatter, true, this);
    }

    @Override
    public final long idOf(Object item) {
        Smoke smoke = (SmokeDetails) item;
        // Only the id's most significant 64 bits become the item id, so two smokes whose ids share
        // those bits get the same long.
        return smoke.getId().getMostSignificantBits();
    }

    @Override
    public final int getItemViewType(final int position) {
        kotlin.reflect.KProperty property = PROPERTIES[1];
        ListDensity listDensity = (ListDensity) this.listDensity.getValue(this, property);
        // Every position returns the same code, so all rows share one view type and one holder
        // kind at any given time.
        return listDensity.code;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(final android.view.ViewGroup viewGroup, final int id) {
        RecyclerView parent = (RecyclerView) viewGroup;
        ListDensity defaultListDensity = SmokeListSettings.defaultListDensity;
        // Turns the view type code back into a density, falling back to
        // SmokeListSettings.defaultListDensity when the code is unknown.
        ListDensity listDensity = (ListDensity) IdentifiedValues.fromId(id, defaultListDensity);
        BaseSmokeViewHolder holder;
        switch (listDensity.ordinal()) {
            // Ordinal 2 passes null, which selects the Object overload and so the default layout.
            // The holder's constructor attaches the click listener and resets the row itself.
            case 2 -> holder = new CompactSmokeViewHolder(this, new SmokeItemViews(parent, null));
            case 1 -> {
                // Ordinal 1 passes an int and gets the compact layout. That layout lacks the extra
                // views, so only the base holder is used.
                holder = new BaseSmokeViewHolder(this, new SmokeItemViews(parent, 0));
                SmokeListCountView tmp = holder.countView;
                tmp.setOnCountClickListener(new CountClickListener(holder));
                holder.reset();
            }
            case 0 -> {
                // Ordinal 0 uses the comfortable layout, which supplies every view
                // DefaultSmokeViewHolder dereferences.
                DefaultSmokeViewHolder defaultHolder = new DefaultSmokeViewHolder(this, new SmokeItemViews(parent));
                holder = defaultHolder;
                SmokeListCountView tmp = holder.countView;
                tmp.setOnCountClickListener(new CountClickListener(holder));
                defaultHolder.reset();
            }
            default -> throw new NoWhenBranchMatchedException();
        }
        return holder;
    }
}
