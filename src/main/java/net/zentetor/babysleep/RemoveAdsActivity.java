package net.zentetor.babysleep;

import com.android.billingclient.api.SkuDetails;

import java.util.Set;

import net.zentetor.babysleep.sounds.Sku;
import net.zentetor.babysleep.utils.Prefs;

public abstract class RemoveAdsActivity extends BillingActivity {

    private void resetLostPurchaseCount() {
        Prefs.set(lostPurchaseCountKey(), 0);
    }

    /**
     * Stored under the ad-free Sku id plus a fixed suffix, with 0 as the default until the key is
     * first written.
     */
    private Prefs.Pref<Integer> lostPurchaseCountKey() {
        String key = getAdFreeSku().getId() + "consecutive_purchase_lost";
        return new Prefs.Pref<Integer>(key, Integer.class, 0);
    }

    private int getLostPurchaseCount() {
        return Prefs.get(lostPurchaseCountKey());
    }

    private void incrementLostPurchaseCount() {
        Prefs.Pref<Integer> key = lostPurchaseCountKey();
        int count = Prefs.get(key);
        Prefs.set(key, count + 1);
    }

    protected void queryAdFree() {
        launchPurchase(getAdFreeSku());
    }

    @Override
    protected void onPurchaseUpdated(Sku sku, SkuDetails skuDetails) {
        if (sku == getAdFreeSku()) {
            onAdFreePurchased(skuDetails);
        }
    }

    @Override
    protected boolean canQueryPurchases() {
        // Sku details are fetched only while the ads-removed flag is off.
        return !Prefs.get(getAdsRemovedPref());
    }

    protected boolean isAdsRemoved() {
        return Prefs.get(getAdsRemovedPref());
    }

    @Override
    protected void onPurchasedSkusLoaded(Set<Sku> purchasedSkus) {
        boolean adsRemoved = isAdsRemoved();
        boolean adRemovedPurchased = purchasedSkus.contains(getAdFreeSku());
        // Example: with the flag on and the purchase absent on two loads in a row, the count goes
        // from 0 to 1 with no action, then from 1 to 2, which clears the flag and calls
        // onPurchaseLost.
        if (adsRemoved && !adRemovedPurchased) {
            // possible purchase lost
            incrementLostPurchaseCount();
            int lostCount = getLostPurchaseCount();
            if (lostCount > 1) {
                Prefs.set(getAdsRemovedPref(), false);
                onPurchaseLost();
            }

        } else if (!adsRemoved && adRemovedPurchased) {
            Prefs.set(getAdsRemovedPref(), true);
            onPurchaseRestored();
        }
        // Any load that contains the purchase resets the count, so only back-to-back misses add
        // up.
        if (adRemovedPurchased) {
            // reset lost purchase count
            resetLostPurchaseCount();
        }
    }

    protected abstract void onPurchaseLost();

    protected abstract void onPurchaseRestored();

    protected abstract void onAdFreePurchased(SkuDetails skuDetails);

    protected abstract Sku getAdFreeSku();

    protected abstract Prefs.Pref<Boolean> getAdsRemovedPref();
}
