/*
 * Keeps download records as a JSON array string under one key in a private SharedPreferences file.
 * Readers parse that string into a SparseArray keyed by each record's progress value.
 * saveDownloading reads the whole list, inserts or replaces one record and rewrites everything,
 * while removeDownloading filters the raw JSON by the progress field.
 */
package com.lorrilio.punjabi.video.status.abc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.lorrilio.punjabi.video.status.abc.model.DownloadState;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadStorage {
    public static String KEY_SOUND_ON = "is_sound_on";
    private static String PREF_NAME = "SETTING_PREF";
    private static String KEY_IS_MOVED = "isMoved";
    private static String KEY_IS_NOTIFIED = "isNotified";
    private static String KEY_IS_RATED = "isRated";
    private static String KEY_LINK = "link";

    public static SparseArray<DownloadState> getDownloadingList(Context ctx) {
        SparseArray<DownloadState> list = new SparseArray<>();
        JSONArray array = readDownloadingJson(ctx);
        int length = array.length();
        for (int i = 0; i < length; i++) {
            try {
                DownloadState download = new Gson().fromJson(array.getJSONObject(i).toString(), DownloadState.class);
                // Records that share a progress value collapse into one, and the later one wins.
                list.put(download.getProgress(), download);
            } catch (JSONException e) {

            }

        }
        return list;
    }


    public static DownloadState getDownloading(Context ctx, int id) {
        // Returns null when no record has that progress key.
        return getDownloadingList(ctx).get(id, null);
    }


    public static void saveDownloading(Context ctx, DownloadState download) {
        JSONArray array = new JSONArray();
        SparseArray<DownloadState> downloads = getDownloadingList(ctx);
        // append adds at the end when the key is the largest. Otherwise it falls back to put,
        // which replaces a record with the same key. For example, stored keys 3 and 7 plus a new 7
        // still leave two records.
        downloads.append(download.getProgress(), download);
        for (int i = 0; i < downloads.size(); i++) {
            try {
                JSONObject object = new JSONObject();
                DownloadState state = downloads.get(downloads.keyAt(i));
                // Only these four fields are written, so any other DownloadState field is gone on
                // the next read.
                object.put("progress", state.getProgress());
                object.put("size", state.getSize());
                object.put("path", state.getPath());
                object.put("count", state.getCount());
                array.put(object);

            } catch (JSONException ignored) {

            }
        }
        getPrefsEditor(ctx).putString("DOWNLOADING_DATA", array.toString()).apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void removeDownloading(Context ctx, int id) {
        JSONArray array = readDownloadingJson(ctx);
        // Walks backwards so that removing an element does not shift indexes still to be visited.
        for (int i = array.length() - 1; i >= 0; i--) if (array.optJSONObject(i).optInt("progress") == id) array.remove(i);
        getPrefsEditor(ctx).putString("DOWNLOADING_DATA", array.toString()).apply();

    }

    private static SharedPreferences.Editor getPrefsEditor(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
    }

    private static JSONArray readDownloadingJson(Context ctx) {
        try {
            // Missing or unparseable stored text gives an empty array instead of an error.
            return new JSONArray(getPrefs(ctx).getString("DOWNLOADING_DATA", ""));

        } catch (JSONException ex) {
            return new JSONArray();
        }
    }

}
