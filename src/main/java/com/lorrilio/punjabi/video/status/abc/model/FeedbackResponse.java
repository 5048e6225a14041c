/*
 * Gson target for the feedback reply; AppFeedbackActivity treats a result of "success", ignoring
 * case, as sent.
 */
package com.lorrilio.punjabi.video.status.abc.model;

import com.google.gson.annotations.SerializedName;

public class FeedbackResponse {

    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
