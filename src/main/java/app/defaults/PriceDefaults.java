package app.defaults;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;

import com.dalrimex.SmokingLog.R;

/**
 * The default price of a pack, read from the app's resources.
 */
public final class PriceDefaults {
    private PriceDefaults() {
    }

    public static Float getDefaultPackPrice(Context context) {
        return ResourcesCompat.getFloat(context.getResources(), R.dimen.default_price_per_pack);
    }
}
