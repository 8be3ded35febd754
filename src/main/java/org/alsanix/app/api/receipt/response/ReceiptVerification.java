/*
 * Receipt verification payload: the inherited errors, guid and processing time, plus the info
 * block.
 */
package org.alsanix.app.api.receipt.response;

import com.google.gson.annotations.SerializedName;

import org.alsanix.app.api.entity.ApiResponse;

public class ReceiptVerification extends ApiResponse {
    @SerializedName("info")
    ReceiptInfo info;

    public ReceiptInfo getInfo() {
        return this.info;
    }
}
