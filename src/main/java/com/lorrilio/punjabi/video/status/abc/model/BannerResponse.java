/*
 * Gson target for a banner reply: a result string plus the data array of BannerItem. data is null
 * when the JSON omits it.
 */
package com.lorrilio.punjabi.video.status.abc.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BannerResponse {

    @SerializedName("result")
    String result;
    @SerializedName("data")
    ArrayList<BannerItem> data;

    public String getResult() {
        return result;
    }

    public ArrayList<BannerItem> getData() {
        return data;
    }
}
