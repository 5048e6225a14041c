package com.lorrilio.punjabi.video.status.abc;

import android.app.Activity;

import com.b.a.e_2;

public final class GlideHelper {
    /**
     * The cast holds only when e_2.a returns a GlideRequests for this activity; otherwise it
     * throws ClassCastException.
     */
    public static GlideRequests with(Activity activity) {
        return (GlideRequests) e_2.a(activity);
    }
}
