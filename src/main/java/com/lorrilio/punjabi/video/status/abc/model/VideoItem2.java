/*
 * Gson target for one video with an id, category, title, size, duration, view counts, a thumbnail
 * URL and the video URL. The numeric ids use Integer, so a missing key leaves null rather than 0,
 * and unboxing such a value throws NullPointerException.
 */
package com.lorrilio.punjabi.video.status.abc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoItem2 {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("category_id")
    private Integer categoryId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("size")
    private String size;
    @Expose
    @SerializedName("duration")
    private String duration;
    /**
     * views and shortViews are both strings, so any counting or sorting needs parsing first;
     * shortViews is read from the key short_views.
     */
    @Expose
    @SerializedName("views")
    private String views;
    @Expose
    @SerializedName("short_views")
    private String shortViews;
    @Expose
    @SerializedName("image_320")
    private String image320;
    @Expose
    @SerializedName("video_url")
    private String videoUrl;

    public Integer getId() {
        return id;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getSize() {
        return size;
    }

    public String getDuration() {
        return duration;
    }

    public String getViews() {
        return views;
    }

    public String getShortViews() {
        return shortViews;
    }

    public String getImage320() {
        return image320;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
