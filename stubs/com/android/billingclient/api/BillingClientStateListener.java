// Stand-in for the Google Play Billing library's answer to a connection request.
package com.android.billingclient.api;

/**
 * Unlike the library's listener, this one has no onBillingServiceDisconnected().
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(int responseCode);
}
