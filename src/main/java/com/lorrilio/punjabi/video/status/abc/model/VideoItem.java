/*
 * Holds a downloaded video's path and name, and reads the video's length from the file itself on
 * every getDuration call rather than storing it.
 */
package com.lorrilio.punjabi.video.status.abc.model;

import android.media.MediaMetadataRetriever;

/**
 * A downloaded video file: its path and file name; the duration is read from the file's metadata.
 */
public class VideoItem {

    private String path;
    private String name;

    public VideoItem(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    /**
     * Milliseconds, or 0 when the file's metadata can't be read.
     */
    public long getDuration() {
        // A new retriever is made on each call and released in finally even when reading fails, so
        // each call opens the file again.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // A missing duration key gives null, and parseLong(null) throws NumberFormatException,
            // which the catch turns into 0.
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
