// Stand-in for the Google Play Billing library's purchase (Purchase): an owned product,
// d() being its product id.
package com.android.billingclient.api;

public class Purchase {

    private final String productId;

    /**
     * Takes the product id itself, where the library's constructor takes the purchase JSON and its
     * signature.
     */
    public Purchase(String productId) {
        this.productId = productId;
    }

    /**
     * The product id.
     */
    public String d() {
        return productId;
    }
}
