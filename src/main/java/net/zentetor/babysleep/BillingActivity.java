package net.zentetor.babysleep;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.zentetor.babysleep.sounds.Sku;
import net.zentetor.babysleep.utils.Analytics;
import net.zentetor.babysleep.utils.Billing;

public abstract class BillingActivity extends BaseActivity implements Billing.Listener {

    private Billing billing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billing = new Billing(this, this);
    }

    @Override
    public void onDestroy() {
        if (billing != null) {
            billing.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (billing != null && billing.getServiceStatus() == 0) {
            billing.connect();
        }
    }

    protected void launchPurchase(Sku sku) {
        // With a negative status the purchase request is ignored and no flow is launched.
        if (billing != null && billing.getServiceStatus() > -1) {
            billing.launchPurchaseFlow(sku.getId(), "inapp");
        }
    }

    @Override
    public void onBillingReady() {
        // No details query is started when the subclass declines or the activity is finishing.
        if (!canQueryPurchases() || isFinishing()) {
            return;
        }

        List<String> purchaseList = Sku.allIds();
        billing.querySkuDetailsAsync("inapp", purchaseList, new SkuDetailsListener(this));
    }

    @Override
    public void onPurchasesQueried(List<Purchase> purchases) {
        Set<Sku> skus = new HashSet<Sku>();
        for (Purchase p : purchases) {
            // Ids that match no Sku give null and are dropped, and repeated purchases collapse
            // into one set entry.
            Sku s = Sku.fromId(p.d());
            if (s != null) {
                skus.add(s);
            }
        }
        onPurchasedSkusLoaded(skus);
    }

    protected abstract void onPurchaseUpdated(Sku sku, SkuDetails skuDetails);
    protected abstract boolean canQueryPurchases();
    protected abstract void onPurchasedSkusLoaded(Set<Sku> purchasedSkus);
    void logError(String message) {
        Analytics.log(message);
    }
}
