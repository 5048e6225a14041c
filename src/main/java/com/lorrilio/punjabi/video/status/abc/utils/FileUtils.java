/*
 * Static helpers for the app's files on external storage: they build the app's folders, save a
 * drawn view as a JPEG in the quotes folder and announce it to the media scanner, and format
 * names, sizes and durations for display. Every folder path starts from getAppFolderPath, which
 * joins the storage root and the app_name string, so a change to that string moves every folder.
 * Video durations are read with MediaMetadataRetriever, which is released after each read.
 */
package com.lorrilio.punjabi.video.status.abc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class FileUtils {

    // Shown as they are.
    public static final String[] IMAGE_EXTENSIONS = {"jpg", "png"};
    // Shown as a still frame with a play mark: GIFs and the status videos.
    public static final String[] GIF_EXTENSIONS = {"gif", "mp4", "3gp"};
    /**
     * The same entries as the video part of GIF_EXTENSIONS, so an mp4 or 3gp name matches both
     * lists.
     */
    public static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp"};

    // The part of the name after its last dot, e.g. "jpg" for ".../a.b.jpg".
    public static String getExtension(String path) {
        // With no dot, lastIndexOf gives -1 and the whole path comes back; a name ending in a dot
        // gives an empty string.
        return path.substring(path.lastIndexOf('.') + 1);
    }

    // Tells the media store that a file was added, changed or deleted.
    public static void scanFile(Context context, File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(mediaScanIntent);
    }

    // Where images are written just before they are shared; a share overwrites the last one.
    public static File getShareDirectory(Context context) {
        // The name is appended right after the folder's trailing separator, so this is a dot-named
        // ".share" folder inside the app folder.
        File directory = new File(getAppFolderPath(context) + ".share");
        // mkdirs returns false both when the folder already exists and when it can't be made;
        // either way the File is returned.
        directory.mkdirs();
        return directory;
    }

    // Where saved status quotes go; the Downloaded screen lists them from here.
    // Made when missing, like the screen's other download folders, so the Downloaded screen finds it.
    public static String getQuotesFolderPath(Context context) {
        File directory = new File(getAppFolderPath(context) + "Quotes - " + context.getString(R.string.app_name));
        directory.mkdirs();
        // The trailing separator lets callers append a file name directly.
        return directory.getPath() + File.separator;
    }

    // Draws the view into a JPEG file of that name in the quotes folder.
    public static boolean saveViewAsImage(Activity activity, View view, String fileName) {
        try {
            // Uses the view's current laid-out size; a view with width or height 0 makes
            // createBitmap throw, and the catch returns false. At 720 by 1280 pixels the ARGB_8888
            // bitmap takes 4 bytes a pixel, about 3.7 MB.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File directory = new File(getQuotesFolderPath(activity));
            directory.mkdirs();
            // A file of the same name in the folder is overwritten.
            File file = new File(directory, fileName);
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the top of the 0 to 100 JPEG range.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            // Runs only after the stream is closed, so the media store sees the finished file.
            scanFile(activity, file);
            return true;
        } catch (Exception e) {
            // Any failure, from drawing to writing, becomes false with no detail for the caller.
            return false;
        }
    }

    // The file name a video is downloaded under, from its title and id.
    public static String getFileName(String name) {
        // Backslash, slash, colon, asterisk, question mark, double quote, angle brackets and pipe
        // each become an underscore, so "Song: A/B" gives "Song_ A_B.mp4"; spaces and other
        // characters are kept.
        return name.replaceAll("[\\\\/:*?\"<>|]", "_") + ".mp4";
    }

    // The name a downloaded video is listed under: its file name without the extension.
    public static String getFileName(Context context, String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name whose only dot is its first character, such as ".nomedia", whole;
        // "clip.final.mp4" gives "clip.final".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    // A file size for display, e.g. "1.25 MB" or "640 KB".
    public static String formatFileSize(int bytes) {
        if (bytes >= 1024 * 1024) {
            // From 1048576 bytes the size shows in MB with two decimals, e.g. 1310720 gives "1.25
            // MB"; Locale.US keeps the decimal point a dot in any device language.
            return String.format(Locale.US, "%.2f MB", bytes / (1024f * 1024f));
        }
        // Integer division truncates: 655360 gives "640 KB", and anything under 1024 gives "0 KB".
        return String.format(Locale.US, "%d KB", bytes / 1024);
    }

    // A duration in milliseconds for display as m:ss, or h:mm:ss from an hour on.
    public static String formatDuration(long millis) {
        // Fractions of a second are dropped, so 35999 ms shows as 0:35.
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            // E.g. 3725000 ms is 3725 s: 3725 / 3600 = 1, 3725 / 60 % 60 = 2, 3725 % 60 = 5,
            // giving "1:02:05".
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        // Minutes are not padded: 35000 ms gives "0:35" and 754000 ms gives "12:34".
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    // The video's duration in milliseconds from its metadata, or "NIL" when the file can't be read as a video.
    public static String getVideoInfo(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration stays the metadata's string, unparsed; "NIL" comes back both when the
            // key is absent and when the file can't be opened.
            return duration != null ? duration : "NIL";
        } catch (Exception e) {
            return "NIL";
        } finally {
            try {
                // Wrapped on its own, because an exception thrown in finally would replace the
                // value already being returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static String getAppFolderPath(Context context) {
        // The external storage root, then the app_name string, then a trailing separator so
        // callers can append folder names directly.
        return Environment.getExternalStorageDirectory() + File.separator + context.getString(R.string.app_name) + File.separator;
    }
}
