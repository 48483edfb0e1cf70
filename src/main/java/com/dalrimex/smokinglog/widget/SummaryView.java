package com.dalrimex.smokinglog.widget;

import bindings.SummaryBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.SummaryField;
import app.widget.SummaryFieldValues;

import java.text.NumberFormat;

import app.prefs.ServiceLocator;

import app.config.LocaleSettings;
import app.config.SmokingSettings;

import app.ui.binding.ViewBindingProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * {@link View} that displays a {@link Summary}.
 */
public final class SummaryView extends FrameLayout {

    /**
     * The {@link Lazy} containing the ViewBinding for this {@link View}.
     */
    public final Lazy viewBindingLazy;

    /**
     * Default constructor to instantiate view.
     *
     * @param context Context used to access application resources.
     * @param attrs   Attribute set to check for pre-defined values within the app's namespace.
     */
    public SummaryView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        this.viewBindingLazy = LazyKt.lazy(new ViewBindingProvider(context, 8, this));
        // This first read creates the binding, so labels are set before setSummary is ever called.
        this.updateLabels();
    }

    /**
     * Retrieve viewBinding lazily, only requesting it when needed.
     */
    private final SummaryBinding getViewBinding() {
        return (SummaryBinding) this.viewBindingLazy.getValue();
    }

    /**
     * Sets the visibility for a single field in this {@link SummaryView}.
     *
     * @param field The field, one of types supported via {@link SummaryField}.
     * @param visibility The desired visibility, such as {@link View#VISIBLE} or {@link View#GONE}.
     */
    public final void setFieldVisibility(SummaryField field, int visibility) {
        SummaryBinding viewBinding = this.getViewBinding();
        // This maps by ordinal, so it depends on the declaration order TimeBetween, Count, Last,
        // Money, TimeSpent. Reordering SummaryField would toggle the wrong layouts, and any other
        // ordinal is ignored.
        switch(field.ordinal()) {
            case 0:
                viewBinding.timeBetweenLayout.setVisibility(visibility);
                break;
            case 1:
                viewBinding.countLayout.setVisibility(visibility);
                break;
            case 2:
                viewBinding.lastLayout.setVisibility(visibility);
                break;
            case 3:
                viewBinding.moneyLayout.setVisibility(visibility);
                // Only Money and TimeSpent relabel after a visibility change; the other three
                // cases leave the labels as they are.
                this.updateLabels();
                break;
            case 4:
                viewBinding.timeSpentLayout.setVisibility(visibility);
                this.updateLabels();
            default:
        }
    }

    /**
     * Sets the label text of each field according to the current {@link Context}.
     */
    public final void updateLabels() {
        // Labels come from the view's current context, so calling this again after a locale or
        // configuration change refreshes all five.
        Context context = this.getContext();
        SummaryBinding viewBinding = this.getViewBinding();
        viewBinding.timeBetweenLabel.setText(SummaryField.TimeBetween.getLabelWithColon(context));
        viewBinding.countLabel.setText(SummaryField.Count.getLabelWithColon(context));
        viewBinding.lastLabel.setText(SummaryField.Last.getLabelWithColon(context));
        viewBinding.moneyLabel.setText(SummaryField.Money.getLabelWithColon(context));
        viewBinding.timeSpentLabel.setText(SummaryField.TimeSpent.getLabelWithColon(context));
        this.invalidate();
    }

    /**
     * Set the {@link Summary} to be displayed within this view.
     * @param summary The {@link Summary} instance.
     */
    public final void setSummary(Summary summary) {
        // Get NumberFormat and price per smoke
        final Context context = this.getContext();

        // The currency format and the price per smoke are read again on each call, so the values
        // always reflect the current settings.
        final LocaleSettings localeSettings = ServiceLocator.get(context, LocaleSettings.class);
        NumberFormat format = localeSettings.getCurrencyFormat();
        final SmokingSettings smokingSettings = ServiceLocator.get(context, SmokingSettings.class);
        float price = smokingSettings.getPricePerSmoke();

        // Reference to binding object
        final SummaryBinding viewBinding = this.getViewBinding();

        // Set background resources for the first three fields
        int drawableId = SummaryFieldValues.backgroundResource(summary, SummaryField.TimeBetween);
        // Only the first three fields get a background from the summary; Money and TimeSpent keep
        // the one from the layout.
        viewBinding.timeBetweenLayout.setBackgroundResource(drawableId);
        drawableId = SummaryFieldValues.backgroundResource(summary, SummaryField.Count);
        viewBinding.countLayout.setBackgroundResource(drawableId);
        drawableId = SummaryFieldValues.backgroundResource(summary, SummaryField.Last);
        viewBinding.lastLayout.setBackgroundResource(drawableId);

        // Set formatted values on summary fields
        // The same price and format are passed for every field, including ones that show no money.
        viewBinding.timeBetweenValue.setText(SummaryFieldValues.format(summary, context, SummaryField.TimeBetween, price, format));
        viewBinding.countValue.setText(SummaryFieldValues.format(summary, context, SummaryField.Count, price, format));
        viewBinding.lastValue.setText(SummaryFieldValues.format(summary, context, SummaryField.Last, price, format));
        viewBinding.moneyValue.setText(SummaryFieldValues.format(summary, context, SummaryField.Money, price, format));
        viewBinding.timeSpentValue.setText(SummaryFieldValues.format(summary, context, SummaryField.TimeSpent, price, format));
    }
}
