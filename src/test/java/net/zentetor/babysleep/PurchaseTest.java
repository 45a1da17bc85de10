/*
 * Tests the ad-removal purchase against a BillingClient whose owned purchases and sku details are
 * set for each test and reset after it, so no state leaks between tests. An owned AD_FREE purchase
 * is what sets Prefs.ADS_REMOVED and hides the banner. The tests cover buying from the settings
 * row, restoring at launch, tolerating a single empty query, and showing the price in the row.
 */
package net.zentetor.babysleep;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.relaxfm.babysleep.R;
import java.util.List;
import net.zentetor.babysleep.utils.Prefs;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private static final String AD_FREE = "net.zentetor.babysleep.add_free";
    private static final List<Purchase> OWNED = List.of(new Purchase(AD_FREE));
    private final AppHost host = new AppHost();

    @After
    public void reset() {
        BillingClient.resetForTest();
    }

    private MainActivity main() {
        Prefs.set(Prefs.WELCOME_SEEN, true);
        MainActivity a = (MainActivity) host.launch();
        host.advance(300);
        return a;
    }

    private void removeAds(MainActivity a) {
        a.findViewById(R.id.btn_three_dots).performClick();
        a.findViewById(R.id.settings_item_remove_ads).performClick();
        host.idle();
    }

    @Test
    public void removeAdsRowBuysThroughBilling() {
        MainActivity a = main();
        assertEquals(View.VISIBLE, a.adView.getVisibility());
        // With no owned purchase, the buy attempt leaves ads on. Once billing reports AD_FREE as
        // owned, the same tap sets ADS_REMOVED and hides the banner.
        removeAds(a);
        assertFalse(Prefs.get(Prefs.ADS_REMOVED));
        assertEquals(View.VISIBLE, a.adView.getVisibility());
        BillingClient.setOwnedPurchasesForTest(OWNED);
        removeAds(a);
        assertTrue(Prefs.get(Prefs.ADS_REMOVED));
        assertEquals(View.GONE, a.adView.getVisibility());
    }

    @Test
    public void ownedPurchaseRestoredAtLaunchKeepsBannerHidden() {
        BillingClient.setOwnedPurchasesForTest(OWNED);
        MainActivity a = main();
        assertTrue(Prefs.get(Prefs.ADS_REMOVED));
        assertEquals(View.GONE, a.adView.getVisibility());
    }

    @Test
    public void purchaseIsLostOnlyAfterTwoMissesInARow() {
        BillingClient.setOwnedPurchasesForTest(OWNED);
        MainActivity a = main();
        // Misses must come in a row: empty then OWNED resets the count, so the next empty list is
        // only a first miss, and ads stay removed after 100 ms. A list holding only an unknown sku
        // is the second consecutive miss and brings the banner back.
        a.onPurchasesQueried(List.of());
        a.onPurchasesQueried(OWNED);
        a.onPurchasesQueried(List.of());
        host.advance(100);
        assertTrue(Prefs.get(Prefs.ADS_REMOVED));
        assertEquals(View.GONE, a.adView.getVisibility());
        a.onPurchasesQueried(List.of(new Purchase("unknown")));
        host.idle();
        assertFalse(Prefs.get(Prefs.ADS_REMOVED));
        assertEquals(View.VISIBLE, a.adView.getVisibility());
    }

    @Test
    public void priceShowsInRemoveAdsRowAndBadAnswersAreDropped() {
        BillingClient.setSkuDetailsForTest(List.of(new SkuDetails(AD_FREE, "$1.99")));
        MainActivity a = main();
        TextView row = a.findViewById(R.id.settings_item_remove_ads);
        assertEquals("Remove ads ($1.99)", row.getText().toString());
        // A response with non-zero code 6 is dropped and logged under the Crashlytics tag. A
        // success for another sku is ignored, so the row keeps the price shown at launch.
        SkuDetailsListener l = new SkuDetailsListener(a);
        l.onSkuDetailsResponse(6, List.of(new SkuDetails(AD_FREE, "$5")));
        l.onSkuDetailsResponse(0, List.of(new SkuDetails("other", "$7")));
        assertEquals("Remove ads ($1.99)", row.getText().toString());
        assertEquals("Query sku details finished with error: 6",
                ShadowLog.getLogsForTag("Crashlytics").get(0).msg);
    }
}
