package com.lorrilio.punjabi.video.status.abc;

import android.app.Activity;

import com.bumptech.glide.Glide;

public final class GlideHelper {
    /**
     * The cast holds only when Glide.with returns a GlideRequests for this activity; otherwise it
     * throws ClassCastException.
     */
    public static GlideRequests with(Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
