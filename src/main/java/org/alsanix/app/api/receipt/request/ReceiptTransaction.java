/*
 * Transaction part of a receipt request: the transaction id, the original transaction id and a
 * ReceiptData receipt. Each maps to a snake_case JSON key and is filled through plain setters.
 */
package org.alsanix.app.api.receipt.request;

import com.google.gson.annotations.SerializedName;

public class ReceiptTransaction {
    /**
     * The Java names are camelCase while the annotations fix the wire names. Renaming a field
     * therefore leaves the JSON unchanged, but editing an annotation changes the request the
     * server receives.
     */
    @SerializedName("original_transaction_identifier")
    String originalTransactionIdentifier;

    @SerializedName("receipt")
    ReceiptData receipt;

    @SerializedName("transaction_identifier")
    String transactionIdentifier;

    public String getOriginalTransactionIdentifier() {
        return this.originalTransactionIdentifier;
    }

    public ReceiptData getReceipt() {
        return this.receipt;
    }

    public String getTransactionIdentifier() {
        return this.transactionIdentifier;
    }

    public void setOriginalTransactionIdentifier(String originalTransactionIdentifier) {
        this.originalTransactionIdentifier = originalTransactionIdentifier;
    }

    public void setReceipt(ReceiptData receipt) {
        this.receipt = receipt;
    }

    public void setTransactionIdentifier(String transactionIdentifier) {
        this.transactionIdentifier = transactionIdentifier;
    }
}
