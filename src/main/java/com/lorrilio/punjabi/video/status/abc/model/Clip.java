/*
 * Gson target for one clip: ids, category name, media and thumbnail URLs, dimensions and an image
 * name, mapped from snake_case JSON keys through SerializedName.
 */
package com.lorrilio.punjabi.video.status.abc.model;

import com.google.gson.annotations.SerializedName;

public class Clip {

    @SerializedName("id")
    int id;

    /**
     * This is the only setter, so flag is the one field that can change after parsing.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    @SerializedName("category_id")
    int categoryId;
    @SerializedName("flag")
    int flag;
    @SerializedName("category_name")
    String categoryName;
    @SerializedName("url")
    String url;
    @SerializedName("thumbnail_url")
    String thumbnailUrl;
    /**
     * Height and width arrive as strings, so callers must parse them before doing any arithmetic.
     */
    @SerializedName("height")
    String height;
    @SerializedName("width")
    String width;
    @SerializedName("image_name")
    String imageName;

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getFlag() {
        return flag;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
    }

    public String getImageName() {
        return imageName;
    }
}
