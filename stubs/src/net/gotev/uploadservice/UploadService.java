// Stand-in for gotev's UploadService (the library is not served): the settings the app gives it,
// the uploads running now, and stopUpload to cancel one.
package net.gotev.uploadservice;

import net.gotev.uploadservice.http.HttpStack;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain class, not the Android Service the library's is.
 */
public class UploadService {
    public static String NAMESPACE;
    public static HttpStack HTTP_STACK;
    static final Map<String, MultipartUploadRequest> uploads = new HashMap<>();

    /** Cancels the upload: its delegate is told onCancelled. */
    public static void stopUpload(String uploadId) {
        MultipartUploadRequest request;
        synchronized (uploads) {
            request = uploads.get(uploadId);
        }
        if (request != null) {
            request.cancel();
        }
    }
}
