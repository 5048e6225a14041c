// Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not served): it never loads, so
// it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd implements AdRequest.ListenerHolder {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * The unit ID is ignored, where the SDK requires one before loading.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.reportNoFill(this);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
