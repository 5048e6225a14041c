// Stand-in for gotev UploadService's MultipartUploadRequest (the library is not served): sends the
// parameters and files as one multipart/form-data POST over OkHttp on a background thread and tells
// its delegate, on the main looper, the progress, then completion (HTTP 2xx), error or cancel.
// A file is a path or a content:// URI, as in the real library.
package net.gotev.uploadservice;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class MultipartUploadRequest {
    /**
     * Every file part gets this type, unlike the library, which guesses one from the file's
     * extension when none is given.
     */
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final Context context;
    private final String serverUrl;
    private final String uploadId = UUID.randomUUID().toString();
    private final MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private final Handler main = new Handler(Looper.getMainLooper());
    private UploadStatusDelegate delegate;
    private volatile boolean cancelled;
    private volatile Call call;

    public MultipartUploadRequest(Context context, String serverUrl) throws MalformedURLException {
        new URL(serverUrl);
        this.context = context.getApplicationContext();
        this.serverUrl = serverUrl;
    }

    public MultipartUploadRequest addParameter(String paramName, String paramValue) {
        form.addFormDataPart(paramName, paramValue);
        return this;
    }

    public MultipartUploadRequest addFileToUpload(String path, String parameterName) throws FileNotFoundException {
        if (path.startsWith("content://")) {
            final Uri uri = Uri.parse(path);
            InputStream check = context.getContentResolver().openInputStream(uri);
            try {
                check.close();
            } catch (IOException e) {
                throw new FileNotFoundException(path);
            }
            form.addFormDataPart(parameterName, uri.getLastPathSegment(), new RequestBody() {
                @Override
                public MediaType contentType() {
                    return OCTET_STREAM;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    InputStream in = context.getContentResolver().openInputStream(uri);
                    try {
                        sink.writeAll(Okio.source(in));
                    } finally {
                        in.close();
                    }
                }
            });
        } else {
            File file = new File(path);
            if (!file.isFile()) {
                throw new FileNotFoundException(path);
            }
            form.addFormDataPart(parameterName, file.getName(), RequestBody.create(OCTET_STREAM, file));
        }
        return this;
    }

    public MultipartUploadRequest setDelegate(UploadStatusDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    /** Starts the upload and returns its id (for UploadService.stopUpload). */
    public String startUpload() {
        synchronized (UploadService.uploads) {
            UploadService.uploads.put(uploadId, this);
        }
        // Uploads run on a daemon thread in this process, unlike the library, which runs them
        // inside its UploadService Android service.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        }, "UploadService-" + uploadId);
        thread.setDaemon(true);
        thread.start();
        return uploadId;
    }

    void cancel() {
        cancelled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    private void upload() {
        final MultipartBody body = form.build();
        RequestBody counted = new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long sent;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        sent += byteCount;
                        final UploadInfo info = new UploadInfo(uploadId, sent, total);
                        tell(new Runnable() {
                            @Override
                            public void run() {
                                delegate.onProgress(context, info);
                            }
                        });
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
        ServerResponse answer = null;
        Exception failure = null;
        try {
            // A new OkHttpClient is made each time and UploadService.HTTP_STACK is ignored, unlike
            // the library, which sends through that stack.
            call = new OkHttpClient().newCall(new Request.Builder().url(serverUrl).post(counted).build());
            if (!cancelled) {
                Response response = call.execute();
                try {
                    answer = new ServerResponse(response.code(), response.body().bytes());
                } finally {
                    response.close();
                }
            }
        } catch (IOException e) {
            failure = e;
        } finally {
            synchronized (UploadService.uploads) {
                UploadService.uploads.remove(uploadId);
            }
        }
        // The final callbacks carry zero bytes, so their percent is 0, unlike the library, which
        // reports the bytes sent.
        final UploadInfo info = new UploadInfo(uploadId, 0, 0);
        final ServerResponse response = answer;
        final Exception exception = failure;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (delegate == null) {
                    return;
                }
                if (cancelled) {
                    delegate.onCancelled(context, info);
                } else if (response != null && response.getHttpCode() / 100 == 2) {
                    delegate.onCompleted(context, info, response);
                } else {
                    delegate.onError(context, info, response, exception);
                }
            }
        });
    }

    private void tell(final Runnable step) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null && !cancelled) {
                    step.run();
                }
            }
        });
    }
}
