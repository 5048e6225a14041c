/*
 * Gson target for one topic with an id, a name, an image URL from image_200 and a sort_by value.
 * The Integer id is null when the JSON lacks it.
 */
package com.lorrilio.punjabi.video.status.abc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicItem {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("image_200")
    private String image200;
    @Expose
    @SerializedName("sort_by")
    private String sortBy;

    /**
     * Builds a topic by hand; image200 and sortBy stay null.
     */
    public TopicItem(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage200() {
        return image200;
    }

    public String getSortBy() {
        return sortBy;
    }
}
