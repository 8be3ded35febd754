/*
 * Gson model of the info block in a receipt verification reply, giving the transaction ids, the
 * product identifier and a success value.
 */
package org.alsanix.app.api.receipt.response;

import com.google.gson.annotations.SerializedName;

public class ReceiptInfo {
    @SerializedName("originalTransactionId")
    String originalTransactionid;

    @SerializedName("productIdentifier")
    String productIdentifier;

    /**
     * Gson reads this from the restoredTransactionId key, so the spelling of the field and getter
     * has no effect on parsing.
     */
    @SerializedName("restoredTransactionId")
    String restoredtTransactionid;

    /**
     * Kept as text, so callers compare its string value rather than a boolean.
     */
    @SerializedName("success")
    String success;

    public String getOriginalTransactionid() {
        return this.originalTransactionid;
    }

    public String getProductIdentifier() {
        return this.productIdentifier;
    }

    public String getRestoredtTransactionid() {
        return this.restoredtTransactionid;
    }

    public String getSuccess() {
        return this.success;
    }
}
