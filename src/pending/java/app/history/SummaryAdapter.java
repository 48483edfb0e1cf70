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

public final class SummaryAdapter extends ItemListAdapter {
    /**
     * The delegates and callers look these up by index, so the order must stay: 0 currencyFormat,
     * 1 dateFormatter, 2 listDensity, 3 pricePerSmoke.
     */
    public static final jh.g_2[] PROPERTIES = {new dh.i_2(SummaryAdapter.class, "currencyFormat", "getCurrencyFormat()Ljava/text/NumberFormat;"), new dh.i_2(SummaryAdapter.class, "dateFormatter", "getDateFormatter()Ljava/time/format/DateTimeFormatter;"), new dh.i_2(SummaryAdapter.class, "listDensity", "getListDensity()Lcom/dalrimex/smokinglog/models/ListDensity;"), new dh.i_2(SummaryAdapter.class, "pricePerSmoke", "getPricePerSmoke()F")};
    public final VisibleItemsObserver currencyFormatDelegate;
    public final VisibleItemsObserver dateFormatterDelegate;
    public final VisibleItemsObserver listDensityDelegate;
    public final VisibleItemsObserver pricePerSmokeDelegate;

    /**
     * Initial values come from saved settings, so the first bind matches the stored preferences.
     * Density uses the same "history_list_density" key that HistoryResultCallback writes.
     */
    public SummaryAdapter(Context context, LinearLayoutManager linearLayoutManager) {
        super(true, sg.n_2.v, linearLayoutManager);
        pe.b_2.m(linearLayoutManager, "layoutManager");
        NumberFormat currencyFormat = ((LocaleSettings) ServiceLocator.getService(context, LocaleSettings.class)).getCurrencyFormat();
        DateTimeFormatter dateFormatter = ((LocaleSettings) ServiceLocator.getService(context, LocaleSettings.class)).getDateFormatter();
        ListDensity historyListDensity = (ListDensity) ((HistorySettings) ServiceLocator.getService(context, HistorySettings.class)).getEnum("history_list_density", HistorySettings.defaultListDensity);
        float pricePerSmoke = ((SmokingSettings) ServiceLocator.getService(context, SmokingSettings.class)).getPricePerSmoke();
        pe.b_2.m(dateFormatter, "dateFormatter");
        this.currencyFormatDelegate = new VisibleItemsObserver(currencyFormat, true, this);
        this.dateFormatterDelegate = new VisibleItemsObserver(dateFormatter, true, this);
        this.listDensityDelegate = new VisibleItemsObserver(historyListDensity, true, this);
        this.pricePerSmokeDelegate = new VisibleItemsObserver(Float.valueOf(pricePerSmoke), true, this);
    }

    @Override
    public final int getItemViewType(int i) {
        jh.g_2 kProperty = PROPERTIES[2];
        // The view type is the density's code, so a density change yields a different view type,
        // which onCreateViewHolder maps back to a ListDensity.
        return ((ListDensity) this.listDensityDelegate.b(this, kProperty)).code;
    }

    @Override
    public final long getItemId(Object obj) {
        Summary summary = (Summary) obj;
        pe.b_2.m(summary, "item");
        // The stable id is the epoch day, so two summaries with the same date would share an id.
        // For example, 1970-01-02 gives 1.
        return summary.getDate().toEpochDay();
    }

    @Override
    public final androidx.recyclerview.widget.e_2 onCreateViewHolder(RecyclerView recyclerView, int i) {
        pe.b_2.m(recyclerView, "parent");
        ListDensity defaultDensity;
        // Picks the density passed to getById along with the view type; classId 20 selects the
        // history default.
        switch (HistorySettings.defaultLimit.classId) {
            case 20:
                defaultDensity = HistorySettings.defaultListDensity;
                break;
            default:
                defaultDensity = SmokeListSettings.defaultListDensity;
                break;
        }
        ListDensity listDensity = (ListDensity) IdentifiedValues.getById(i, defaultDensity);
        android.support.v4.media.b_2 binding = android.support.v4.media.b_2.b(LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.list_item_summary, recyclerView, false));
        SummaryViewHolder viewHolder;
        switch (listDensity) {
            case Comfortable:
                viewHolder = new SummaryViewHolder(this, binding);
                break;
            default:
                viewHolder = new ComfortableSummaryViewHolder(this, binding);
                break;
        }
        return viewHolder;
    }

    public final NumberFormat getCurrencyFormat() {
        jh.g_2 kProperty = PROPERTIES[0];
        return (NumberFormat) this.currencyFormatDelegate.b(this, kProperty);
    }

    public final float getPricePerSmoke() {
        jh.g_2 kProperty = PROPERTIES[3];
        return ((Number) this.pricePerSmokeDelegate.b(this, kProperty)).floatValue();
    }
}
