// Stand-in for the Google Play Billing library's answer to a product details query.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
