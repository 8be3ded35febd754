/*
 * Request body that SbtApi.postAndroidReceipt sends as JSON. The transaction goes under data, and
 * requestGuid, also typed ReceiptTransaction, goes under request_guid.
 */
package org.alsanix.app.api.receipt.request;

import com.google.gson.annotations.SerializedName;

public class ReceiptRequest {
    @SerializedName("data")
    ReceiptTransaction data;

    @SerializedName("request_guid")
    ReceiptTransaction requestGuid;

    public ReceiptTransaction getData() {
        return this.data;
    }

    public ReceiptTransaction getRequestGuid() {
        return this.requestGuid;
    }

    public void setData(ReceiptTransaction data) {
        this.data = data;
    }

    public void setRequestGuid(ReceiptTransaction requestGuid) {
        this.requestGuid = requestGuid;
    }
}
