/*
 * Holds one banner entry that Gson fills from the JSON keys id, name and url; the class exposes
 * only getters.
 */
package com.lorrilio.punjabi.video.status.abc.model;

import com.google.gson.annotations.SerializedName;

public class BannerItem {
    @SerializedName("id")
    int id;
    @SerializedName("name")
    String name;
    @SerializedName("url")
    String url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
