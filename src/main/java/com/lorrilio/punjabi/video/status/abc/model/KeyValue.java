/*
 * Gson target for one key/value pair from JSON; both values are strings and are null when absent.
 */
package com.lorrilio.punjabi.video.status.abc.model;

import com.google.gson.annotations.SerializedName;

public class KeyValue {

    @SerializedName("value")
    private String value;
    @SerializedName("key")
    private String key;

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
