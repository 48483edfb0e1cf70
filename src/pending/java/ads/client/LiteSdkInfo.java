/*
 * Remote query for the lite SDK's version and its adapter creator.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.vk;

public interface LiteSdkInfo
extends IInterface {
    public vk getAdapterCreator();

    public SdkVersion getLiteSdkVersion();
}
