// Stand-in for Facebook Audience Network (the served 5.1.0 lacks the 4.x native-ad calls the app makes).
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
