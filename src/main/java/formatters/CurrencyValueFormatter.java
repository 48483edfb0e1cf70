/*
 * Turns a chart value counted in smokes into money by multiplying it by the price per smoke and
 * formatting the product with the locale's currency format. Both settings are read once through
 * ServiceLocator in the constructor, so a settings change only takes effect in a new instance.
 */
package formatters;

import android.content.Context;

import app.config.LocaleSettings;
import app.config.SmokingSettings;
import app.prefs.ServiceLocator;

import java.text.NumberFormat;

import kotlin.jvm.internal.Intrinsics;

import util.format.FloatFormatter;

public final class CurrencyValueFormatter extends FloatFormatter {
    
    /**
     * The currency format.
     */
    public final NumberFormat currencyFormat;
    
    /**
     * Price per smoke.
     */
    public final float pricePerSmoke;
    
    public CurrencyValueFormatter(Context context) {
        final NumberFormat currencyFormat = ServiceLocator.get(context, LocaleSettings.class).getCurrencyFormat();
        final float pricePerSmoke = ServiceLocator.get(context, SmokingSettings.class).getPricePerSmoke();
        this.currencyFormat = currencyFormat;
        this.pricePerSmoke = pricePerSmoke;
    }
    
    @Override
    public final String formatValue(float value) {
        final float pricePerSmoke = this.pricePerSmoke;
        // The product is computed in float and then widened to double. For example, a price of 0.5
        // and a value of 20 give 10.0, which currencyFormat then renders.
        final double dollars = (pricePerSmoke * value);
        final NumberFormat currencyFormat = this.currencyFormat;
        final String formatted = currencyFormat.format(dollars);
        Intrinsics.checkNotNullExpressionValue(formatted, "currencyFormat.format((p…moke * value).toDouble())");
        return formatted;
    }
}
