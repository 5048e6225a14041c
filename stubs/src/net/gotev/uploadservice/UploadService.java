// Stand-in for gotev's UploadService (the library is not served): the settings the app gives it.
package net.gotev.uploadservice;

import net.gotev.uploadservice.http.HttpStack;

public class UploadService {
    public static String NAMESPACE;
    public static HttpStack HTTP_STACK;
}
