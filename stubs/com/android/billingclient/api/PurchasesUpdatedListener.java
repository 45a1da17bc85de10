// Stand-in for the Google Play Billing library's answer to a purchase flow. The purchases list
// is empty unless the response code is BillingClient.OK.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
