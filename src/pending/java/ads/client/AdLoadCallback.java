/*
 * Two-event callback for an ad load: success with no data, or failure with an AdResponseParcel.
 */
package ads.client;

import android.os.IInterface;

public interface AdLoadCallback
extends IInterface {
    public void onAdFailedToLoad(AdResponseParcel adResponseParcel);

    public void onAdLoaded();
}
