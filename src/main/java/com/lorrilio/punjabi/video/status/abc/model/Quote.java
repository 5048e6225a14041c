/*
 * Gson target for one quote: the id from _id, the text and an int flag. Only the flag can be
 * changed afterwards, through setFlag.
 */
package com.lorrilio.punjabi.video.status.abc.model;

import com.google.gson.annotations.SerializedName;

public class Quote {

    @SerializedName("_id")
    private int id;
    @SerializedName("quote")
    private String quote;
    @SerializedName("flag")
    private int flag;

    public int getId() {
        return id;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getQuote() {
        return quote;
    }

    public int getFlag() {
        return flag;
    }
}
