/*
 * Wraps a key/value reply: the result string and the list of KeyValue pairs parsed from data.
 */
package com.lorrilio.punjabi.video.status.abc.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KeyValueResponse {

    @SerializedName("result")
    private String result;
    @SerializedName("data")
    private ArrayList<KeyValue> data;

    public String getResult() {
        return result;
    }

    public ArrayList<KeyValue> getData() {
        return data;
    }
}
