// Stand-in for the Google Mobile Ads listener (AdListener): onAdLoaded() is called when an ad
// has loaded.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists; the library's listener also has onAdFailedToLoad, onAdOpened and
 * onAdClosed.
 */
public class AdListener {

    /**
     * An ad has loaded.
     */
    public void onAdLoaded() {
    }
}
