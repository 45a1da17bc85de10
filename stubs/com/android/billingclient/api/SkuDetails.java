// Stand-in for the Google Play Billing library's product details (SkuDetails): b() is the
// product id, getPrice() the formatted price.
package com.android.billingclient.api;

public class SkuDetails {

    private final String productId;
    private final String price;

    /**
     * Takes the id and price directly, where the library builds details from the store's JSON.
     */
    public SkuDetails(String productId, String price) {
        this.productId = productId;
        this.price = price;
    }

    /**
     * The product id.
     */
    public String b() {
        return productId;
    }

    /**
     * The price with its currency, e.g. "$1.99".
     */
    public String getPrice() {
        return price;
    }
}
