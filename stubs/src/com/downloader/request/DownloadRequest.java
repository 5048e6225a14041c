// Stand-in for PRDownloader's DownloadRequest (the library is not served): a GET over OkHttp on a
// background thread into <dirPath>/<fileName>.temp, renamed to <fileName> once complete; progress,
// completion and errors are told on the main looper. A cancelled request tells nothing.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnProgressListener progressListener;
    private volatile boolean cancelled;
    private volatile Call call;
    private int downloadId;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public int start(final OnDownloadListener listener) {
        // Ids come from a counter here, so the same url and path get a new id on each start,
        // whereas the library derives the id from url, dirPath and fileName.
        downloadId = NEXT_ID.getAndIncrement();
        PRDownloader.track(downloadId, this);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(listener);
            }
        }, "PRDownloader-" + downloadId);
        thread.setDaemon(true);
        thread.start();
        return downloadId;
    }

    public void cancel() {
        cancelled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    private void download(final OnDownloadListener listener) {
        PRDownloaderConfig config = PRDownloader.getConfig();
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .build();
        File file = new File(dirPath, fileName);
        File temp = new File(dirPath, fileName + ".temp");
        Error error = null;
        try {
            call = client.newCall(new Request.Builder().url(url).build());
            if (cancelled) {
                return;
            }
            Response response = call.execute();
            try {
                if (!response.isSuccessful()) {
                    error = new Error();
                } else {
                    final long total = response.body().contentLength();
                    long done = 0;
                    new File(dirPath).mkdirs();
                    InputStream in = response.body().byteStream();
                    // The temp file is always written from its start here, whereas the library can
                    // resume a partial download from where it stopped.
                    OutputStream out = new FileOutputStream(temp);
                    try {
                        byte[] buffer = new byte[8192];
                        for (int n; !cancelled && (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final Progress progress = new Progress(done, total);
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressListener != null) {
                                        progressListener.onProgress(progress);
                                    }
                                }
                            });
                        }
                    } finally {
                        out.close();
                    }
                    if (!cancelled && !temp.renameTo(file)) {
                        error = new Error();
                    }
                }
            } finally {
                response.close();
            }
        } catch (IOException e) {
            error = new Error();
        } finally {
            PRDownloader.track(downloadId, null);
            if (cancelled || error != null) {
                temp.delete();
            }
        }
        final Error failure = error;
        post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    listener.onDownloadComplete();
                } else {
                    listener.onError(failure);
                }
            }
        });
    }

    private void post(final Runnable step) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    step.run();
                }
            }
        });
    }
}
