/*
 * Request body for a purchase receipt, serialized with Gson under the names sku, receipt and
 * package_name.
 */
package org.alsanix.app.api.receipt.request;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ReceiptData {
    @SerializedName("sku")
    String sku;

    // The purchase's original JSON, sent as JSON (not as the fields of org.json's JSONObject)
    @SerializedName("receipt")
    JsonObject receipt;

    @SerializedName("package_name")
    String packageName;

    public ReceiptData(String sku, JSONObject receipt, String packageName) {
        this.sku = sku;
        // Copies the org.json object into a Gson tree by reparsing its text; a null receipt stays
        // null.
        this.receipt = receipt == null ? null : JsonParser.parseString(receipt.toString()).getAsJsonObject();
        this.packageName = packageName;
    }

    public String getSku() {
        return sku;
    }

    public JsonObject getReceipt() {
        return receipt;
    }

    public String getPackageName() {
        return packageName;
    }
}
