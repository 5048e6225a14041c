// Stand-in for Facebook Audience Network (the served 5.1.0 lacks the 4.x native-ad calls the app makes).
package com.facebook.ads;

public abstract class AbstractAdListener implements AdListener, InterstitialAdListener {
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
