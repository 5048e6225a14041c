/*
 * Gson target for one category. Its id is read from the JSON key _id, while name and url map
 * directly.
 */
package com.lorrilio.punjabi.video.status.abc.model;

import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("_id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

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
