// Stand-in for the Google Mobile Ads listener (AdListener): d() is called when an ad has loaded.
package com.google.android.gms.ads;

public class AdListener {

    /**
     * An ad has loaded.
     */
    public void d() {
    }
}
