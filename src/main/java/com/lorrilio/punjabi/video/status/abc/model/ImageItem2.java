package com.lorrilio.punjabi.video.status.abc.model;

/**
 * A saved image file and its pixel size, as read from the file's bounds (-1 when it can't be decoded).
 */
public class ImageItem2 {

    private String path;
    private int height;
    private int width;

    public ImageItem2(String path, int height, int width) {
        this.path = path;
        this.height = height;
        this.width = width;
    }

    public String getPath() {
        return path;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
