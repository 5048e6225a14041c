/*
 * Wraps a quote reply: the result string and the Quote list from data, which is null if the key is
 * missing.
 */
package com.lorrilio.punjabi.video.status.abc.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuoteResponse {

    @SerializedName("result")
    private String result;
    @SerializedName("data")
    private ArrayList<Quote> data;

    public String getResult() {
        return result;
    }

    public ArrayList<Quote> getData() {
        return data;
    }
}
