// Stand-in for Google Mobile Ads' AdRequest (the SDK is not served): ads never fill here.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    interface ListenerHolder {
        AdListener getAdListener();
    }

    // Every load ends in "no fill", told on the main thread, as the SDK does, to the listener
    // set by then.
    static void reportNoFill(final ListenerHolder ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad.getAdListener() != null) {
                    ad.getAdListener().onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static final class Builder {
        /**
         * The device ID is ignored; requests carry nothing.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
