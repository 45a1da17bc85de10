/*
 * Wraps a BillingClient for one Activity and tracks its state in serviceStatus and connecting.
 * connect refuses to start a second connection, onBillingSetupFinished settles the state and feeds
 * the listener, and destroy ends the connection and resets both fields, so connect can start again
 * afterwards.
 */
package net.zentetor.babysleep.utils;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * One connection to the billing service for an activity. It connects at once; the result arrives
 * later from the main looper, never during the constructor. Once connected, the listener gets
 * onBillingReady and then the owned in-app purchases. A completed purchase is reported through
 * onPurchasesQueried too.
 */
public class Billing implements BillingClientStateListener, PurchasesUpdatedListener {

    public interface Listener {
        void onBillingReady();

        void onPurchasesQueried(List<Purchase> purchases);
    }

    public static final int STATUS_UNAVAILABLE = -1;
    public static final int STATUS_DISCONNECTED = 0;
    public static final int STATUS_CONNECTED = 1;

    private static final String TAG = "Billing";

    /**
     * Kept for launchBillingFlow, which needs an Activity.
     */
    private final Activity activity;
    private final Listener listener;
    private final BillingClient client;
    private int serviceStatus = STATUS_DISCONNECTED;
    /**
     * True from startConnection until onBillingSetupFinished or destroy.
     */
    private boolean connecting;

    public Billing(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        this.client = new BillingClient(this);
        connect();
    }

    /**
     * -1 when billing is unavailable, 0 when disconnected (or still connecting), 1 when connected.
     */
    public int getServiceStatus() {
        return serviceStatus;
    }

    /**
     * Does nothing while connected or connecting.
     */
    public void connect() {
        // STATUS_UNAVAILABLE and a failed setup both leave this check false, so a later connect
        // tries again.
        if (serviceStatus == STATUS_CONNECTED || connecting) {
            return;
        }
        connecting = true;
        client.startConnection(this);
    }

    public void destroy() {
        client.endConnection();
        connecting = false;
        serviceStatus = STATUS_DISCONNECTED;
    }

    public void launchPurchaseFlow(String skuId, String type) {
        int responseCode = client.launchBillingFlow(activity, skuId, type);
        // A flow that fails to start is only logged and the caller gets no signal. A flow that
        // does start reports back through onPurchasesUpdated.
        if (responseCode != BillingClient.OK) {
            Log.w(TAG, "Purchase flow not started: " + responseCode);
        }
    }

    public void querySkuDetailsAsync(String type, List<String> skuIds, SkuDetailsResponseListener listener) {
        client.querySkuDetailsAsync(type, skuIds, listener);
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        // Cleared on every result, so connect can retry after an error.
        connecting = false;
        if (responseCode == BillingClient.OK) {
            // The status is set before the listener runs, so getServiceStatus already returns 1
            // inside onBillingReady.
            serviceStatus = STATUS_CONNECTED;
            listener.onBillingReady();
            // The owned purchases are read synchronously and passed on as returned.
            listener.onPurchasesQueried(client.queryPurchases(BillingClient.INAPP));
        } else if (responseCode == BillingClient.BILLING_UNAVAILABLE) {
            serviceStatus = STATUS_UNAVAILABLE;
        } else {
            serviceStatus = STATUS_DISCONNECTED;
            Log.w(TAG, "Billing setup finished with error: " + responseCode);
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingClient.OK) {
            // A successful purchase reaches the listener by the same path as the purchases queried
            // after setup.
            listener.onPurchasesQueried(purchases);
        } else if (responseCode != BillingClient.USER_CANCELED) {
            Log.w(TAG, "Purchase finished with error: " + responseCode);
        }
    }
}
