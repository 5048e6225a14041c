// Stand-in for PRDownloader's Error (the library is not served): a failed download (HTTP error,
// connection error or a file that could not be written).
package com.downloader;

public class Error {
}
