/*
 * Unlike the other replies, result here is a boolean, and it is false when absent.
 */
package com.lorrilio.punjabi.video.status.abc.model;

import com.google.gson.annotations.SerializedName;

public class SuccessResponse {

    @SerializedName("result")
    boolean result;

    public boolean getResult() {
        return result;
    }
}
