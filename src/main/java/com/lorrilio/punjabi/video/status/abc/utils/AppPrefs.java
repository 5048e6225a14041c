/*
 * Reads and writes two app settings, the last ad timestamp and a sound toggle, in a private
 * SharedPreferences file. Each setter opens its own editor and calls apply, so the disk write
 * happens asynchronously while later reads in the same process already see the new value.
 */
package com.lorrilio.punjabi.video.status.abc.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    public static String PREF_NAME = "Quotes";
    private static String KEY_LAST_AD_DATE = "last_date_for_ads";
    public static String KEY_SOUND_ON = "is_sound_on";

    public static void setLastAdDate(Context ctx, Long duration) {
        getPrefsEditor(ctx).putLong(KEY_LAST_AD_DATE, duration).apply();
    }

    public static void setSoundOn(Context ctx, boolean duration) {
        getPrefsEditor(ctx).putBoolean(KEY_SOUND_ON, duration).apply();
    }

    public static boolean isSoundOn(Context ctx) {
        // Sound counts as on until it is first set.
        return getPrefs(ctx).getBoolean(KEY_SOUND_ON, true);
    }

    public static Long getLastAdDate(Context context) {
        // Returns 0 when no date has been stored.
        return getPrefs(context).getLong(KEY_LAST_AD_DATE, 0);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getPrefsEditor(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
    }

}
