// Stand-in for Facebook Audience Network (the served 5.1.0 lacks the 4.x native-ad calls the app makes):
// it never loads, so it is never shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements AdError.ListenerHolder {
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        adListener = listener;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd() {
        AdError.reportNoFill(this);
    }

    public boolean isAdLoaded() {
        // Always false here; Audience Network returns true once an ad has loaded.
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
