// Stand-in for the Google Play Billing library's client (BillingClient). It reaches no store and
// answers as for a user who has paid for nothing: no owned purchases, no product details, and a
// purchase flow that the user cancels. Connection, product details and purchase flow answers
// are posted to the main looper, never delivered during the call. Only tests may change the
// answers, through the static methods that end in "ForTest".
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;

    public static final String INAPP = "inapp";

    private static final List<Purchase> ownedPurchases = new ArrayList<Purchase>();
    private static final List<SkuDetails> skuDetails = new ArrayList<SkuDetails>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    public BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * Connects. The result arrives later from the main looper.
     */
    public void startConnection(final BillingClientStateListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(OK);
            }
        });
    }

    /**
     * Disconnects. Answers not yet delivered are dropped.
     */
    public void endConnection() {
        handler.removeCallbacksAndMessages(null);
        ready = false;
    }

    /**
     * The owned purchases of the given type, empty when not connected.
     */
    public List<Purchase> queryPurchases(String skuType) {
        // Any type but INAPP gets an empty list here, while the library also answers for
        // subscriptions.
        if (!ready || !INAPP.equals(skuType)) {
            return new ArrayList<Purchase>();
        }
        synchronized (BillingClient.class) {
            return new ArrayList<Purchase>(ownedPurchases);
        }
    }

    /**
     * Details of the listed products, answered later from the main looper.
     */
    public void querySkuDetailsAsync(String skuType, List<String> skuIds,
            final SkuDetailsResponseListener listener) {
        final int responseCode = ready ? OK : SERVICE_DISCONNECTED;
        final List<SkuDetails> result = new ArrayList<SkuDetails>();
        if (ready && INAPP.equals(skuType)) {
            synchronized (BillingClient.class) {
                for (SkuDetails details : skuDetails) {
                    if (skuIds.contains(details.b())) {
                        result.add(details);
                    }
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(responseCode, result);
            }
        });
    }

    /**
     * Starts the purchase of a product. Returns OK when the flow started; its end is reported
     * later from the main looper to the PurchasesUpdatedListener: OK with the purchase when the
     * product is owned, else USER_CANCELED. Returns SERVICE_DISCONNECTED when not connected.
     */
    public int launchBillingFlow(Activity activity, String skuId, String skuType) {
        // The activity is never used and no purchase screen appears, whereas the library shows its
        // purchase dialog over that activity.
        if (!ready) {
            return SERVICE_DISCONNECTED;
        }
        // An owned product is answered with OK and that purchase, unlike the library, which
        // reports ITEM_ALREADY_OWNED for a product the user already has.
        Purchase owned = null;
        for (Purchase purchase : queryPurchases(skuType)) {
            if (purchase.d().equals(skuId)) {
                owned = purchase;
                break;
            }
        }
        final List<Purchase> purchases = new ArrayList<Purchase>();
        if (owned != null) {
            purchases.add(owned);
        }
        final int responseCode = owned != null ? OK : USER_CANCELED;
        handler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(responseCode, purchases);
            }
        });
        return OK;
    }

    /**
     * For tests only: the in-app purchases that the user owns.
     */
    public static synchronized void setOwnedPurchasesForTest(List<Purchase> purchases) {
        ownedPurchases.clear();
        ownedPurchases.addAll(purchases);
    }

    /**
     * For tests only: the in-app products that the store lists.
     */
    public static synchronized void setSkuDetailsForTest(List<SkuDetails> details) {
        skuDetails.clear();
        skuDetails.addAll(details);
    }

    /**
     * For tests only: back to the unpaid answers.
     */
    public static synchronized void resetForTest() {
        ownedPurchases.clear();
        skuDetails.clear();
    }
}
