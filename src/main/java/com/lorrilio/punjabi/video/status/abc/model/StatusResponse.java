/*
 * Holds only a result string; Expose counts only when Gson is built to require it.
 */
package com.lorrilio.punjabi.video.status.abc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @Expose
    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
