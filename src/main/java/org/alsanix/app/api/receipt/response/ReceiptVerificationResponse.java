/*
 * Outer envelope of the receipt verification reply, holding the payload under the data key.
 */
package org.alsanix.app.api.receipt.response;

import com.google.gson.annotations.SerializedName;

public class ReceiptVerificationResponse {
    @SerializedName("data")
    ReceiptVerification data;

    public ReceiptVerification getData() {
        return this.data;
    }
}
