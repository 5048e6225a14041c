/*
 * Wraps a video list reply: the result string and the VideoItem2 list from data.
 */
package com.lorrilio.punjabi.video.status.abc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoResponse {

    @Expose
    @SerializedName("result")
    private String result;

    /**
     * The explicit null matches what Gson leaves when data is absent, so callers must check it
     * before iterating.
     */
    @Expose
    @SerializedName("data")
    private ArrayList<VideoItem2> data = null;

    public String getResult() {
        return result;
    }

    public ArrayList<VideoItem2> getData() {
        return data;
    }
}
