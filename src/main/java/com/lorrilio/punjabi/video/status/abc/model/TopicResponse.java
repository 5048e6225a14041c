/*
 * Wraps a topic reply: the result string and the TopicItem list from data. The fields carry Expose
 * for Gson setups that require it.
 */
package com.lorrilio.punjabi.video.status.abc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopicResponse {

    @Expose
    @SerializedName("result")
    private String result;
    @Expose
    @SerializedName("data")
    private ArrayList<TopicItem> data;

    public String getResult() {
        return result;
    }

    public ArrayList<TopicItem> getData() {
        return data;
    }
}
