/*
 * Callback interface that hands over the advertising ID info once it has been fetched.
 */
package belbebex.wfufpt.tboevg;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public interface AdvertisingInfoListener {
    void onInfoReceived(AdvertisingIdClient.Info info);
}
