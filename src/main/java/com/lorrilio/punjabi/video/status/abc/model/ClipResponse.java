/*
 * Gson target for a clip list reply: a result string and the data array of Clip objects, which is
 * null when absent.
 */
package com.lorrilio.punjabi.video.status.abc.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClipResponse {

    @SerializedName("result")
    String result;
    @SerializedName("data")
    ArrayList<Clip> data;

    public String getResult() {
        return result;
    }

    public ArrayList<Clip> getData() {
        return data;
    }
}
