/*
 * RecyclerView adapter for the history screen's daily summaries. Currency format, date formatter,
 * list density and price per smoke live in VisibleItemsObserver delegates seeded from settings at
 * construction; HistoryUiUpdater replaces them later and holders read them while binding. The
 * density's code is the item view type, which onCreateViewHolder maps back to a compact or
 * comfortable holder. Item ids come from each summary's date.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.LocaleSettings;
import app.config.SmokingSettings;
import app.home.SmokeListSettings;
import app.ids.IdentifiedValues;
import app.prefs.ServiceLocator;
import app.ui.list.ItemListAdapter;
import app.ui.list.VisibleItemsObserver;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.ListDensity;

import java.time.format.DateTimeFormatter;

import java.text.NumberFormat;
import kotlin.jvm.internal.Intrinsics;

public final class SummaryAdapter extends ItemListAdapter {
    /**
     * Property references for the four delegates; the order currency format, date formatter, list
     * density, price per smoke must match every PROPERTIES index used in this package.
     */
    public static final kotlin.reflect.KProperty[] PROPERTIES = {new kotlin.jvm.internal.PropertyReference1Impl(SummaryAdapter.class, "currencyFormat", "getCurrencyFormat()Ljava/text/NumberFormat;", 0), new kotlin.jvm.internal.PropertyReference1Impl(SummaryAdapter.class, "dateFormatter", "getDateFormatter()Ljava/time/format/DateTimeFormatter;", 0), new kotlin.jvm.internal.PropertyReference1Impl(SummaryAdapter.class, "listDensity", "getListDensity()Lcom/dalrimex/smokinglog/models/ListDensity;", 0), new kotlin.jvm.internal.PropertyReference1Impl(SummaryAdapter.class, "pricePerSmoke", "getPricePerSmoke()F", 0)};
    public final VisibleItemsObserver currencyFormatDelegate;
    public final VisibleItemsObserver dateFormatterDelegate;
    public final VisibleItemsObserver listDensityDelegate;
    public final VisibleItemsObserver pricePerSmokeDelegate;

    public SummaryAdapter(Context context, LinearLayoutManager linearLayoutManager) {
        // The list starts empty; HistoryUiUpdater fills it through setItems.
        super(true, kotlin.collections.EmptyList.INSTANCE, linearLayoutManager);
        Intrinsics.checkNotNullParameter(linearLayoutManager, "layoutManager");
        NumberFormat currencyFormat = ((LocaleSettings) ServiceLocator.get(context, LocaleSettings.class)).getCurrencyFormat();
        DateTimeFormatter dateFormatter = ((LocaleSettings) ServiceLocator.get(context, LocaleSettings.class)).getDateFormatter();
        // This is the key HistoryResultCallback writes, with the same default as the view model's
        // density flow.
        ListDensity historyListDensity = (ListDensity) ((HistorySettings) ServiceLocator.get(context, HistorySettings.class)).getEnum("history_list_density", HistorySettings.defaultListDensity);
        float pricePerSmoke = ((SmokingSettings) ServiceLocator.get(context, SmokingSettings.class)).getPricePerSmoke();
        Intrinsics.checkNotNullParameter(dateFormatter, "dateFormatter");
        this.currencyFormatDelegate = new VisibleItemsObserver(currencyFormat, true, this);
        this.dateFormatterDelegate = new VisibleItemsObserver(dateFormatter, true, this);
        this.listDensityDelegate = new VisibleItemsObserver(historyListDensity, true, this);
        this.pricePerSmokeDelegate = new VisibleItemsObserver(Float.valueOf(pricePerSmoke), true, this);
    }

    @Override
    public final int getItemViewType(int i) {
        kotlin.reflect.KProperty kProperty = PROPERTIES[2];
        // Every position gets the same type, the current density's code, so a density change
        // alters the type of all rows together.
        return ((ListDensity) this.listDensityDelegate.getValue(this, kProperty)).code;
    }

    @Override
    public final long idOf(Object obj) {
        Summary summary = (Summary) obj;
        Intrinsics.checkNotNullParameter(summary, "item");
        // The id is the epoch day count of the summary's date, so ten days after the epoch gives
        // 10 and two summaries on one date share an id.
        return summary.getDate().toEpochDay();
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        RecyclerView recyclerView = (RecyclerView) viewGroup;
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        ListDensity defaultDensity;
        // Picks the fallback for fromId: HistorySettings' default density when defaultLimit's
        // classId is 20, SmokeListSettings' otherwise.
        switch (HistorySettings.defaultLimit.classId) {
            case 20:
                defaultDensity = HistorySettings.defaultListDensity;
                break;
            default:
                defaultDensity = SmokeListSettings.defaultListDensity;
                break;
        }
        // i is the density code from getItemViewType; fromId turns it back into a ListDensity,
        // given the fallback as its default.
        ListDensity listDensity = (ListDensity) IdentifiedValues.fromId(i, defaultDensity);
        // Both densities inflate the same row layout; only the holder class differs.
        android.support.v4.media.DateRangeBinding binding = android.support.v4.media.DateRangeBinding.bindComfortable(LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.list_item_summary, recyclerView, false));
        SummaryViewHolder viewHolder;
        // Compact gets the base holder, whose reset hides the comfortable section; every other
        // density gets ComfortableSummaryViewHolder, which shows it.
        switch (listDensity) {
            case Compact:
                viewHolder = new SummaryViewHolder(this, binding);
                break;
            default:
                viewHolder = new ComfortableSummaryViewHolder(this, binding);
                break;
        }
        return viewHolder;
    }

    public final NumberFormat getCurrencyFormat() {
        kotlin.reflect.KProperty kProperty = PROPERTIES[0];
        return (NumberFormat) this.currencyFormatDelegate.getValue(this, kProperty);
    }

    public final float getPricePerSmoke() {
        kotlin.reflect.KProperty kProperty = PROPERTIES[3];
        // The price is stored boxed as a Float and unboxed here.
        return ((Number) this.pricePerSmokeDelegate.getValue(this, kProperty)).floatValue();
    }
}
