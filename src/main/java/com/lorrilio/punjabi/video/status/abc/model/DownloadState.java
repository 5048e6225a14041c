/*
 * Mutable holder for a download's progress, file path, size and count, set and read through plain
 * accessors. It has no JSON mapping, and until set the numbers are 0 and the path is null.
 */
package com.lorrilio.punjabi.video.status.abc.model;

public class DownloadState {

    private int progress;
    private String path;
    private long size;
    private int count;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }
}
