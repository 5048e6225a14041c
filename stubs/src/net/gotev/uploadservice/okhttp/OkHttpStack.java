// Stand-in for gotev UploadService's OkHttpStack (the library is not served).
package net.gotev.uploadservice.okhttp;

import net.gotev.uploadservice.http.HttpStack;

public class OkHttpStack implements HttpStack {
}
