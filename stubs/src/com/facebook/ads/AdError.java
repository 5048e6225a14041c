// Stand-in for Facebook Audience Network (the served 5.1.0 lacks the 4.x native-ad calls the app makes):
// every load ends in "no fill", told on the main thread as the SDK does.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;

    /**
     * Always the no-fill code and message here, while the SDK reports the error that actually
     * occurred.
     */
    public int getErrorCode() {
        return NO_FILL_ERROR_CODE;
    }

    public String getErrorMessage() {
        return "No fill";
    }

    interface ListenerHolder extends Ad {
        AdListener getAdListener();
    }

    // Told to the listener set by the time the answer arrives.
    static void reportNoFill(final ListenerHolder ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad.getAdListener() != null) {
                    ad.getAdListener().onError(ad, new AdError());
                }
            }
        });
    }
}
