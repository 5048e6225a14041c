// Stand-in for PRDownloader (the library is not served): keeps the configuration the app starts it
// with, and downloads a file for real over HTTP (OkHttp), telling progress and the end on the main
// looper; cancel stops a running download.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.util.HashMap;
import java.util.Map;

public class PRDownloader {
    /**
     * Used when initialize is never called, so downloads still run with this config's timeouts of
     * 0, which OkHttp takes as no timeout at all.
     */
    static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();
    private static final Map<Integer, DownloadRequest> running = new HashMap<>();

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Stops the download: the partial file is removed and no listener is told. */
    public static void cancel(int downloadId) {
        DownloadRequest request;
        synchronized (running) {
            request = running.remove(downloadId);
        }
        if (request != null) {
            request.cancel();
        }
    }

    public static PRDownloaderConfig getConfig() {
        return config;
    }

    /** Called by a request when it starts and ends. */
    public static void track(int downloadId, DownloadRequest request) {
        synchronized (running) {
            if (request == null) {
                running.remove(downloadId);
            } else {
                running.put(downloadId, request);
            }
        }
    }
}
