/*
 * Shows a legend of up to four rows beside an MPAndroidChart chart, and fills in values for the
 * point selected on that chart. setChartView makes this view the chart's selection listener.
 * rebuildEntries turns the chart's data sets into legendEntries and fills each row's colour and
 * label. A selection goes through setHighlight to updateValues, which writes the primary and
 * secondary values at the highlighted X. updateVisibility shows or hides the headers and rows from
 * four fields: legendEntries, highlight, headerVisibility and hasSecondaryData. Because rows are
 * paired by hasSecondaryData, set that flag before calling rebuildEntries.
 */
package com.dalrimex.smokinglog.charting;

import app.ui.binding.ViewBindingProvider;
import binding.LegendBinding;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import app.chart.LegendViewEntry;
import app.resources.LocalizedStrings;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrimex.SmokingLog.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class LegendView extends FrameLayout implements OnChartValueSelectedListener
{
    /**
     * The binding is created on first access. The constructor's call to updateVisibility forces
     * that creation straight away.
     */
    public final Lazy viewBindingLazy;

    /**
     * Replaced as a whole by rebuildEntries. Only the first four entries get a visible row.
     */
    public ArrayList<LegendViewEntry> legendEntries = new ArrayList<>();
    public Chart chartView;
    /**
     * A null value means nothing is selected. Value columns, the primary header and the primary
     * title are then hidden, and each value shows a dash.
     */
    public Highlight               highlight;
    /**
     * When this is non-null, it takes priority over the formatted X value in the title.
     */
    public CharSequence        titleText           = null;
    public com.github.mikephil.charting.formatter.ValueFormatter              xAxisValueFormatter = null;

    /**
     * Defaults to 0, which equals View.VISIBLE, so headers start out visible until
     * setHeaderVisibility says otherwise.
     */
    public int                  headerVisibility;
    public boolean              hasSecondaryData;

    public LegendView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);

        viewBindingLazy = LazyKt.lazy(
                new ViewBindingProvider(context, 3, this)
        );

        updateVisibility();
    }

    private LegendBinding getViewBinding() {
        return (LegendBinding) viewBindingLazy.getValue();
    }

    /**
     * Returns GONE whenever nothing is highlighted, and otherwise passes the given visibility
     * through unchanged.
     */
    public final int highlightVisibility(final int visibility) {
        return highlight == null ? View.GONE
                                 : visibility;
    }
    /**
     * Passes the argument through only when all three of these hold: headerVisibility is VISIBLE,
     * a highlight exists and secondary data is on. For example, headerVisibility INVISIBLE gives
     * GONE whatever the highlight is.
     */
    public final int secondaryVisibility(final int visibility) {
        return headerVisibility == View.VISIBLE
                ? (highlight == null || !hasSecondaryData) ? View.GONE
                                                                  : visibility
                                         : View.GONE;
    }

    /**
     * Maps a 1-based row number from 1 to 4 onto its binding field. Any other number throws, and
     * the three getters below follow the same rule.
     */
    public final ImageView getIndicatorView(final int rowNumber) {
        final LegendBinding binding = getViewBinding();
        final ImageView     view;

        switch (rowNumber) {
            case 1: view = binding.indicator1; break;
            case 2: view = binding.indicator2; break;
            case 3: view = binding.indicator3; break;
            case 4: view = binding.indicator4; break;
            default: {
                throw new IllegalArgumentException("Only 4 rows are currently supported");
            }
        }
        return view;
    }
    public final TextView getPrimaryValueView(final int rowNumber) {
        final LegendBinding binding = getViewBinding();
        final TextView view;

        switch (rowNumber) {
            case 1: view = binding.primaryValue1; break;
            case 2: view = binding.primaryValue2; break;
            case 3: view = binding.primaryValue3; break;
            case 4: view = binding.primaryValue4; break;
            default: {
                throw new IllegalArgumentException("Only 4 rows are currently supported");
            }
        }
        return view;
    }

    public final TextView getSecondaryValueView(final int rowNumber) {
        final LegendBinding binding = getViewBinding();
        final TextView view;

        switch (rowNumber) {
            case 1: view = binding.secondaryValue1; break;
            case 2: view = binding.secondaryValue2; break;
            case 3: view = binding.secondaryValue3; break;
            case 4: view = binding.secondaryValue4; break;
            default: {
                throw new IllegalArgumentException("Only 4 rows are currently supported");
            }
        }
        return view;
    }

    public final TextView getLabelView(final int rowNumber) {
        final LegendBinding binding = getViewBinding();
        final TextView view;

        switch (rowNumber) {
            case 1: view = binding.label1; break;
            case 2: view = binding.label2; break;
            case 3: view = binding.label3; break;
            case 4: view = binding.label4; break;
            default: {
                throw new IllegalArgumentException("Only 4 rows are currently supported");
            }
        }
        return view;
    }

    /**
     * Rebuilds legendEntries from the chart's current data, then refreshes the row colours, labels
     * and visibility. Value texts are not touched here; they change on the next updateValues call.
     * A missing chart, missing data or a null data-set list leaves the list empty.
     */
    public final void rebuildEntries() {
        legendEntries = new ArrayList<>();

        com.github.mikephil.charting.interfaces.datasets.IDataSet primaryDataSet = null;

        final Chart chart = chartView;

        if (chart != null) {
            final ChartData data = chart.getData();

            if (data != null) {
                final List<? extends com.github.mikephil.charting.interfaces.datasets.IDataSet> dataSets = data.getDataSets();

                if (dataSets != null) {
                    final int size = dataSets.size();

                    for (int i = 0; i < size; i++) {
                        com.github.mikephil.charting.interfaces.datasets.IDataSet dataSet = dataSets.get(i);
                        /*
                         * Data sets with labelled entries get one legend row per entry.
                         */
                        if (dataSet instanceof PieDataSet) {
                            final PieDataSet indexedDataSet = (PieDataSet) dataSet;

                            // Each pie slice becomes a row, with its entry label and the colour at
                            // the same index.
                            final int entryCount = indexedDataSet.getEntryCount();

                            for (int j = 0; j < entryCount; j++) {
                                legendEntries.add(
                                        new LegendViewEntry(indexedDataSet.getEntryForIndex(j).getLabel(),
                                                            ((Number) indexedDataSet.getColor(j)).intValue(),
                                                            indexedDataSet,
                                                            null
                                        )
                                );
                            }
                        } else {
                            /*
                             * With secondary data, data sets are paired as primary and secondary.
                             */
                            if (hasSecondaryData) {
                                // The index counts every data set, pie ones included. With sets 0,
                                // 1, 2, 3, entries pair (0,1) and (2,3), and with three sets only
                                // (0,1) is added. A set at an odd index with no primary before it,
                                // for example a line set after one pie set, makes requireNonNull
                                // throw NullPointerException.
                                if (i % 2 == 0) {
                                    primaryDataSet = dataSet;
                                } else {
                                    legendEntries.add(new LegendViewEntry(Objects.requireNonNull(primaryDataSet),
                                                                          dataSet));
                                }
                            } else {
                                // Without secondary data, each non-pie set gets its own row.
                                legendEntries.add(new LegendViewEntry(dataSet,
                                                                      null));
                            }
                        }
                    }
                }
            }
        }

        // Rows are 1-based, so entry 0 fills row 1. Entries past the fourth get no row.
        int i = 1;

        for (final LegendViewEntry entry : legendEntries) {
            if (i > 4) {
                break;
            }
            getIndicatorView(i).setImageTintList(ColorStateList.valueOf(entry.color));
            getLabelView(i).setText(entry.title);
            i++;
        }

        // Hides the rows past the new entry count.
        updateVisibility();
    }

    public final void setPrimaryTitleText(final int stringId) {
        // Resolves the resource through LocalizedStrings and hands it to the CharSequence
        // overload.
        setPrimaryTitleText(LocalizedStrings.getString(getContext(),
                                                       stringId));
    }
    public final void setSecondaryTitleText(final int stringId) {
        setSecondaryTitleText(LocalizedStrings.getString(getContext(),
                                                         stringId));
    }

    public final void setTitleText(final int stringId) {
        // Through the CharSequence overload this also stores titleText, so the text then overrides
        // the formatted X value in the title.
        setTitleText(LocalizedStrings.getString(getContext(),
                                                stringId));
    }

    public final void setHighlight(final Highlight pHighlight) {
        this.highlight = pHighlight;

        // The field is assigned first because the updateVisibility call at the end of updateValues
        // reads this.highlight, not the parameter.
        updateValues(pHighlight);
    }

    @SuppressWarnings("unchecked")
    public final void updateValues(final Highlight highlight) {
        // Title priority: the stored titleText if set; otherwise, with a highlight, the
        // formatter's text for the highlighted X; otherwise empty.
        if (highlight == null) {
            getViewBinding().title.setText(titleText);
        } else {
            if (titleText != null) {
                getViewBinding().title.setText(titleText);
            } else {
                if (xAxisValueFormatter != null) {
                    getViewBinding().title.setText(xAxisValueFormatter.getFormattedValue(
                            highlight.getX()
                    ));
                } else {
                    getViewBinding().title.setText((CharSequence) null);
                }
            }
        }

        int i = 1;

        while (i < 5) {
            // The entry is null when nothing is highlighted or the row has no entry. With two
            // entries, for example, rows 3 and 4 show a dash.
            final LegendViewEntry   entry = highlight == null || legendEntries.size() <= i - 1
                                                  ? null
                                                  : legendEntries.get(i - 1);

            final TextView primaryValueView = getPrimaryValueView(i);

            final TextView secondaryValueView = getSecondaryValueView(i);
            { /* Primary Entry View */
                final CharSequence primaryString;

                if (entry == null) {
                    primaryString = LocalizedStrings.getString(getContext(),
                                                               R.string.dash);
                } else {
                    // The cast requires the entry's primary set to be a DataSet. CLOSEST picks the
                    // entry whose X is nearest the highlight, and that entry's Y is formatted with
                    // the set's own value formatter.
                    final com.github.mikephil.charting.data.DataSet primaryDataSet = (com.github.mikephil.charting.data.DataSet) entry.primaryDataSet;

                    primaryString = primaryDataSet.getValueFormatter()
                                                  .getFormattedValue(
                                                          primaryDataSet.getEntryForXValue(
                                                                  highlight.getX(),
                                                                  highlight.getY(),
                                                                  com.github.mikephil.charting.data.DataSet.Rounding.CLOSEST
                                                          )
                                                                        .getY()
                                                  );
                }

                primaryValueView.setText(primaryString);
            }
            { /* Secondary Value View */
                final CharSequence secondaryString;

                if (entry == null) {
                    secondaryString = LocalizedStrings.getString(getContext(),
                                                                 R.string.dash);
                } else {
                    final com.github.mikephil.charting.interfaces.datasets.IDataSet dataSet = entry.secondaryDataSet;

                    if (dataSet != null) {
                        final com.github.mikephil.charting.data.DataSet secondaryDataSet = (com.github.mikephil.charting.data.DataSet) dataSet;

                        secondaryString = secondaryDataSet.getValueFormatter()
                                                       .getFormattedValue(
                                                               secondaryDataSet.getEntryForXValue(
                                                                       highlight.getX(),
                                                                       highlight.getY(),
                                                                       com.github.mikephil.charting.data.DataSet.Rounding.CLOSEST
                                                               )
                                                                               .getY()
                                                       );
                    } else {
                        // A row whose entry has no secondary set gets empty text, not the dash
                        // used for rows with no entry.
                        secondaryString = null;
                    }
                }

                secondaryValueView.setText(secondaryString);
            }

            i++;
        }

        updateVisibility();
    }

    /**
     * Recomputes every header and row visibility from the current fields. Call it after changing
     * any of those fields, because the setters for hasSecondaryData and highlight do not all do
     * so.
     */
    public final void updateVisibility() {
        final LegendBinding binding = getViewBinding();

        final int headerVisibility = this.headerVisibility;

        binding.primaryHeader.setVisibility(headerVisibility == View.VISIBLE
                                        ? highlightVisibility(this.headerVisibility)
                                        : View.GONE);

        binding.secondaryHeader.setVisibility(secondaryVisibility(this.headerVisibility));

        binding.title.setVisibility(this.headerVisibility);

        binding.primaryTitle.setVisibility(highlightVisibility(this.headerVisibility));

        binding.secondaryTitle.setVisibility(secondaryVisibility(this.headerVisibility));

        int i = 1;

        while (i < 5) {
            // A row is visible when at least i entries exist. With three entries, rows 1 to 3 are
            // VISIBLE and row 4 is GONE.
            final int activeRowVisibility = legendEntries.size() >= i ? View.VISIBLE
                                                                            : View.GONE;

            final LegendBinding rowBinding = getViewBinding();

            final View view;

            switch (i) {
                case 1: view = rowBinding.row1; break;
                case 2: view = rowBinding.row2; break;
                case 3: view = rowBinding.row3; break;
                case 4: view = rowBinding.row4; break;
                default: {
                    throw new IllegalArgumentException("Only 4 rows are currently supported");
                }
            }

            view.setVisibility(activeRowVisibility);

            getIndicatorView(i).setVisibility(activeRowVisibility);

            // Primary values appear only while a highlight exists.
            getPrimaryValueView(i).setVisibility(highlightVisibility(activeRowVisibility));

            final LegendBinding dividerBinding = getViewBinding();

            final View divider;

            switch (i) {
                case 1: divider = dividerBinding.divider1; break;
                case 2: divider = dividerBinding.divider2; break;
                case 3: divider = dividerBinding.divider3; break;
                case 4: divider = dividerBinding.divider4; break;
                default: {
                    throw new IllegalArgumentException("Only 4 rows are currently supported");
                }
            }

            divider.setVisibility(activeRowVisibility);

            // Unlike the secondary header, secondary values ignore headerVisibility and need only
            // a highlight and secondary data.
            getSecondaryValueView(i).setVisibility(highlight != null && hasSecondaryData
                                                           ? activeRowVisibility
                                                           : View.GONE);

            getLabelView(i).setVisibility(activeRowVisibility);

            i++;
        }
    }

    /**
     * Only stores the flag. Pairing and visibility change once rebuildEntries or updateVisibility
     * runs.
     */
    public void setHasSecondaryData(final boolean hasSecondaryData) {

        this.hasSecondaryData = hasSecondaryData;
    }

    public void setHeaderVisibility(final int headerVisibility) {

        this.headerVisibility = headerVisibility;

        final LegendBinding binding = getViewBinding();

        // When headers are requested VISIBLE, the headers here follow this view's own visibility.
        binding.primaryHeader.setVisibility(headerVisibility == View.VISIBLE
                                        ? highlightVisibility(getVisibility())
                                        : View.GONE);

        // This passes getVisibility() of the view, while updateVisibility passes headerVisibility,
        // so the next updateVisibility call may give a different result.
        binding.secondaryHeader.setVisibility(secondaryVisibility(getVisibility()));

        binding.title.setVisibility(headerVisibility);

        binding.primaryTitle.setVisibility(highlightVisibility(headerVisibility));

        binding.secondaryTitle.setVisibility(secondaryVisibility(getVisibility()));
    }

    public void setChartView(final Chart pChartView) {
        // Detaching from the previous chart stops its selections from calling back into this view.
        // A null argument throws NullPointerException at the listener call, after chartView has
        // already been cleared.
        if (this.chartView != null) {
            this.chartView.setOnChartValueSelectedListener(null);
        }

        this.chartView = pChartView;

        pChartView.setOnChartValueSelectedListener(this);
    }

    public Highlight getHighlight() {
        return highlight;
    }

    public com.github.mikephil.charting.formatter.ValueFormatter getXAxisValueFormatter() {
        return xAxisValueFormatter;
    }
    public CharSequence getTitleText() { return titleText; }

    public void setPrimaryTitleText(final CharSequence pTitle) {
        getViewBinding().primaryTitle.setText(pTitle);
    }

    public CharSequence getPrimaryTitleText() { return getViewBinding().primaryTitle.getText(); }

    public void setSecondaryTitleText(final CharSequence pTitle) {
        getViewBinding().secondaryTitle.setText(pTitle);
    }

    public CharSequence getSecondaryTitleText() { return getViewBinding().secondaryTitle.getText(); }

    public void setTitleText(final CharSequence titleText) {
        // Updates the title at once, and later updateValues calls keep showing this text instead
        // of the formatted X.
        this.titleText = titleText;
        getViewBinding().title.setText(titleText);
    }

    /**
     * Only stores the formatter. The title uses it on the next updateValues call with a highlight,
     * and only while titleText is null.
     */
    public void setXAxisValueFormatter(final com.github.mikephil.charting.formatter.ValueFormatter formatter) {
        this.xAxisValueFormatter = formatter;
    }

    /**
     * Only the highlight is used; updateValues looks up each row's value itself from the
     * highlight's X and Y.
     */
    @Override
    public void onValueSelected(final Entry e, final Highlight h) { setHighlight(h); }

    /**
     * Clears the selection, so the values reset to dashes and the highlight-dependent views are
     * hidden.
     */
    @Override
    public void onNothingSelected() { setHighlight(null); }

    public boolean getHasSecondaryData() { return hasSecondaryData; }

    public int getHeaderVisibility() { return headerVisibility; }
}
