// Stand-in for Google Play Billing's SkuDetails (billing 4.x): one product of stubs/data/products.json.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        json = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    /** Formatted price with its currency symbol, e.g. "$59.99". */
    public String getPrice() {
        return json.optString("price");
    }

    /** The price before any introductory discount; the products here have none. */
    public String getOriginalPrice() {
        return json.optString("original_price", getPrice());
    }

    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }

    /** ISO 8601 period, e.g. "P1M", "P1Y"; empty for in-app products. */
    public String getSubscriptionPeriod() {
        return json.optString("subscriptionPeriod");
    }

    /** ISO 8601 period, e.g. "P1W"; empty when there is no free trial. */
    public String getFreeTrialPeriod() {
        return json.optString("freeTrialPeriod");
    }
}
