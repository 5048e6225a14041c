/*
 * Describes an image by title, URL and pixel size, all fixed by the constructor. A selection flag
 * starts false and is changed only through setSelected.
 */
package com.lorrilio.punjabi.video.status.abc.model;

public class ImageAsset {

    private String title;
    private String url;
    private boolean selected;
    private int width;
    private int height;

    public ImageAsset(String title, String url, int width, int height) {
        this.title = title;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getTitle() {
        return title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
