// Stand-in for play-services-base's HasApiKey (com.google.android.gms:play-services-base, not on the class path):
// marks a client of a Google Play services API, here only the Wearable stand-in's DataClient. No members are called.
package com.google.android.gms.common.api;

public interface HasApiKey<O> {
}
