// Stand-in for gotev UploadService's HttpStack (the library is not served): what sends an upload.
package net.gotev.uploadservice.http;

/**
 * Empty, unlike the library's, which declares createNewConnection.
 */
public interface HttpStack {
}
