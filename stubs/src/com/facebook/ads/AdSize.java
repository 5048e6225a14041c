// Stand-in for Facebook Audience Network (the served 5.1.0 lacks the 4.x native-ad calls the app makes).
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
