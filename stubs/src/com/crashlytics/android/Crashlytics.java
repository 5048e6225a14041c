// Stand-in for Crashlytics (not served): its log does nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static void log(String msg) {
    }
}
