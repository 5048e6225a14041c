package com.lorrilio.punjabi.video.status.abc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class FileUtils {

    // Shown as they are.
    public static final String[] IMAGE_EXTENSIONS = {"jpg", "png"};
    // Shown as a still frame with a play mark: GIFs and the status videos.
    public static final String[] GIF_EXTENSIONS = {"gif", "mp4", "3gp"};
    public static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp"};

    // The part of the name after its last dot, e.g. "jpg" for ".../a.b.jpg".
    public static String getExtension(String path) {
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
        File directory = new File(getAppFolderPath(context) + ".share");
        directory.mkdirs();
        return directory;
    }

    // Where saved status quotes go; the Downloaded screen lists them from here.
    public static String getQuotesFolderPath(Context context) {
        return getAppFolderPath(context) + "Quotes - " + context.getString(R.string.app_name) + File.separator;
    }

    // Draws the view into a JPEG file of that name in the quotes folder.
    public static boolean saveViewAsImage(Activity activity, View view, String fileName) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File directory = new File(getQuotesFolderPath(activity));
            directory.mkdirs();
            File file = new File(directory, fileName);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            scanFile(activity, file);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // The file name a video is downloaded under, from its title and id.
    public static String getFileName(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|]", "_") + ".mp4";
    }

    private static String getAppFolderPath(Context context) {
        return Environment.getExternalStorageDirectory() + File.separator + context.getString(R.string.app_name) + File.separator;
    }
}
