/*
 * Wraps a category reply: the result string and the list of Category parsed from data, each null
 * if its key is missing.
 */
package com.lorrilio.punjabi.video.status.abc.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryResponse {

    @SerializedName("result")
    private String result;
    @SerializedName("data")
    private ArrayList<Category> data;

    public ArrayList<Category> getData() {
        return data;
    }

    public String getResult() {
        return result;
    }
}
