package net.zentetor.babysleep;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import net.zentetor.babysleep.sounds.Sku;

class SkuDetailsListener implements SkuDetailsResponseListener {

    final BillingActivity activity;

    SkuDetailsListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
        if (responseCode == 0) {
            for (SkuDetails sku : skuDetailsList) {
                // Entries whose id matches no Sku give null and are skipped.
                Sku s = Sku.fromId(sku.b());
                if (s != null) {
                    activity.onPurchaseUpdated(s, sku);
                }
            }
        } else {
            activity.logError("Query sku details finished with error: " + String.valueOf(responseCode));
        }
    }
}
